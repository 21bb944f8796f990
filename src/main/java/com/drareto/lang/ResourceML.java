/*
 * Builds a Malayalam lookup table in its constructor, storing each translated string under an
 * English id that getResource later reads from the inherited Hashtable. It holds twenty-eight
 * entries, LangID included, the same ids as the Kannada table.
 */
package com.drareto.lang;

import com.drareto.movieZone.MZMidlet;

import java.util.Hashtable;

/**
 * Malayalam string table. Its ids match ResourceKN, which lets the UI look up the same names in
 * either language.
 */
public class ResourceML extends Hashtable implements Resource{
	/**
	 * Exact, case-sensitive String-key lookup. A null name makes Hashtable.get throw
	 * NullPointerException rather than return null.
	 */
	public final Object getResource(String name) {
		return super.get(name);
	}

	/**
	 * Drops Hashtable.put's return value, so a repeated id replaces the old text without notice; a
	 * null id or value throws.
	 */
	public final void putString(String name, Object value) {
		super.put(name, value);
	}
	public ResourceML() {
		

		putString("unsubscribe", "വരിക്കാരല്ലാതാവുക");
		
		putString("apphd", "മൂവി ബഫ്");
		// Concatenated with MZMidlet.version when the constructor runs, so later changes to that
		// field are not reflected here.
		putString("vivran1", "മൂവി ബഫ്\n"+MZMidlet.version);
		putString("vivran2", "Visit us at www.acmemobile.example\nEmail: wireless@acmemobile.example\n(c) AcmeMobile.example\n");
		putString("help", "സഹായം");
		putString("helphd1", "സംബന്ധിച്ച്");
		putString("helphd2", "നിരാകരണം");

		// Both phone ids map to the same text here, unlike the Kannada table, where the two
		// differ.
		putString("Phone No.", "ഫോണ്\u200d നമ്പര്\u200d");
		putString("Phone number", "ഫോണ്\u200d നമ്പര്\u200d");

		putString("error", "പിശക്");

		putString("phonenoerr",
				"ദയവായി, ശരിയായ ഫോണ്\u200d നമ്പര്\u200d നല്\u200dകുക");

		putString("warning", "മുന്നറിയിപ്പ്");
		putString("smsCharge",
				"ഈ പ്രയോഗത്തെ സംബന്ധിച്ച ഒരു എസ്എംഎസ് നിങ്ങളുടെ സുഹൃത്തിന് അയയ്\u200cക്കുന്നതാണ്. നിരക്ക്: നിങ്ങളുടെ ഓപ്പറേറ്റര്\u200d ഈടാക്കുന്ന സാധാരണ എസ്\u200cഎം\u200cഎസ് നിരക്ക്. തുടരാന്\u200d നിങ്ങള്\u200dക്ക് താത്പര്യമുണ്ടോ?");
		putString("msgsent", "സന്ദേശം വിജയകരമായി അയച്ചിട്ടുണ്ട്.");
		putString("msgnotsent", "സന്ദേശം അയക്കാന്\u200d കഴിഞ്ഞില്ല.");

		putString("errmsg", "ഈ സൌകര്യം നിങ്ങളുടെ മൊബൈലില്\u200d ലഭ്യമല്ല.");

		// English disclaimer, the same text as in the other two tables.
		putString("disclaimer",
				"By running this application, you ensure that "
						+ "you have carefully read the application disclaimer, "
						+ "and you agree to it. "
						+ "While developing this application, we have taken utmost care. "
						+ "However, possibilities of errors/mistakes can not be denied. "
						+ "Users are not eligible for any legal action or claim, over this application. "
						+ "To the extent permitted by Law, Acme Mobile disclaims all the responsibilities "
						+ "regarding the usage, completeness & correctness of Content/Resources "
						+ "in this application – express or implied, statutory or otherwise.");
		
		putString("send", "അയയ്ക്കുക");

		putString("alert", "ജാഗ്രത");

		putString("yes", "അതെ");
		putString("no", "അല്ല");

		putString("exit", "പുറത്തുകടക്കുക");
		putString("back", "പിറകോട്ട്");

		putString("about",
				"മൊബൈല്\u200d സൊലൂഷനുകള്\u200d വികസിപ്പിക്കുകയും പ്രദാനംചെയ്യുകയും ചെയ്യുന്ന ഒരു പ്രമുഖ കമ്പനിയാണ് Acme Mobile. കസ്റ്റെമൈസ്ഡ് വയര്\u200dലെസ് സൊലൂഷനുകളുടെ വികസനം, വിന്യാസം,  ആശയവല്\u200dക്കരണം എന്നിവയാണ് ഇതിന്\u200dറെ പ്രവര്\u200dത്തന മേഖലകള്\u200d.");
		putString("tellafriend",
				"നിങ്ങളുടെ സുഹൃത്തിന്\u200dറെ ഫോണ്\u200d നമ്പര്\u200d നല്\u200dകുക, ഈ വിശിഷ്ട പ്രയോഗം അയാളും ആസ്വദിക്കട്ടെ.");
		putString("load", "ലോഡ് ചെയ്യുന്നു");
		putString("uproc", "ഡാറ്റാ പ്രോസസ് ചെയ്യാനാവുന്നില്ല");
		putString("LangID", "ML");
		
	}
}
