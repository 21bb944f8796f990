/*
 * Builds a fixed Kannada lookup table in its constructor, where each putString call stores one
 * display string under an English id. getResource later reads those strings back through the
 * inherited Hashtable. The inherited Hashtable methods stay public, so other code can still add or
 * replace entries after construction.
 */
package com.drareto.lang;

import com.drareto.movieZone.MZMidlet;

import java.util.Hashtable;

/**
 * Kannada string table keyed by English ids. Lookups go straight to the Hashtable, so an id
 * missing here yields null from getResource and callers must handle that.
 */
public class ResourceKN extends Hashtable implements Resource {
	/**
	 * Plain delegation to Hashtable.get, so ids match only by exact, case-sensitive String
	 * equality: "Phone No." and "Phone number" are separate keys. A null name makes Hashtable
	 * throw NullPointerException instead of returning null.
	 */
	public final Object getResource(String name) {
		return super.get(name);
	}

	/**
	 * Wraps Hashtable.put and discards the previous value it returns. A repeated id silently
	 * replaces the earlier text, and a null id or value makes Hashtable throw
	 * NullPointerException.
	 */
	public final void putString(String name, Object value) {
		super.put(name, value);
	}
	public ResourceKN() {
		
		putString("unsubscribe","ಚಂದಾದಾರಿಕೆ ರದ್ದು ಮಾಡು");
		
		putString("apphd", "ಮೂವಿ ಬಫ್");
		// The version is concatenated when the constructor runs, so this entry keeps whatever
		// MZMidlet.version held at that moment.
		putString("vivran1", "ಮೂವಿ ಬಫ್\n"+MZMidlet.version);
		putString("vivran2", "Visit us at www.acmemobile.example\nEmail: wireless@acmemobile.example\n(c) AcmeMobile.example\n");
		putString("help", "ನೆರವು");
		putString("helphd1", "ಕುರಿತು");
		putString("helphd2", "ಹಕ್ಕುನಿರಾಕರಣೆ");
		putString("Phone No.", "ಫೋ. ಸಂ.");
		putString("Phone number", "ಫೋನ್\u200c ಸಂಖ್ಯೆ");
		putString("error", "ದೋಷ");
		putString("phonenoerr", "ದಯವಿಟ್ಟು ನಿಖರ ಫೋನ್\u200c ಸಂಖ್ಯೆಯನ್ನು ದಾಖಲಿಸು.");
		putString("warning", "ಎಚ್ಚರಿಕೆ");
		putString("smsCharge", "ಈ ಎಪ್ಲಿಕೇಷನ್\u200c ಕುರಿತು ನಿಮ್ಮ ಮಿತ್ರನಿಗೆ  ಒಂದು SMS ರವಾನಿಸಬಹುದು. ವೆಚ್ಚ: ಮಾದರಿ SMS ದರವನ್ನು ನಿಮ್ಮ ಆಪರೇಟರ್\u200c ವಿಧಿಸುವರು. ನೀವು ಮುಂದುವರಿಯಲು ಇಚ್ಛಿಸುವಿರಾ?");
		putString("msgsent", "ಸಂದೇಶವನ್ನು ಯಶಸ್ವಿಯಾಗಿ ರವಾನಿಸಲಾಗಿದೆ");
		putString("msgnotsent", "ಸಂದೇಶ ರವಾನೆ ಅಸಾಧ್ಯ.");
		putString("errmsg", "ಈ ಸೌಲಭ್ಯ ನಿಮ್ಮ ಮೊಬೈಲ್\u200cನಲ್ಲಿ  ಲಭ್ಯವಿಲ್ಲ");
		// The disclaimer stays in English, with text identical to the other two tables.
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
		putString("send", "ಕಳುಹಿಸು");
		// Same text as "warning", so either id shows the same title in Kannada.
		putString("alert", "ಎಚ್ಚರಿಕೆ");
		putString("yes", "ಹೌದು");
		putString("no", "ಅಲ್ಲ");
		putString("exit", "ನಿರ್ಗಮನ ");
		putString("back","ಹಿಂದಕ್ಕೆ");
		putString("about","ACME MOBILEವು ಒಂದು ಮುಂಚೂಣಿ ಪ್ರೊವೈಡರ್\u200c & ಮೊಬೈಲ್\u200c ಸೊಲ್ಯೂಷನ್\u200cಗಳನ್ನು ಒದಗಿಸುತ್ತಿದೆ. ಇದು ಪರಿಕಲ್ಪನೆ, ಅಭಿವೃದ್ಧಿ & ಬೇಡಿಕೆಯಾಧರಿತ ಮೊಬೈಲ್\u200c ಸೊಲ್ಯೂಷನ್\u200c ಅಭಿವೃದ್ಧಿಪಡಿಸುವುದರಲ್ಲಿ ತೊಡಗಿಸಿಕೊಂಡಿದೆ.");
		putString("tellafriend","ನಿಮ್ಮ ಮಿತ್ರನ ಫೋನ್\u200cಸಂಖ್ಯೆ ದಾಖಲಿಸಿ & ಆತ ಕೂಡ ಈ ಅನನ್ಯ ಅಪ್ಲಿಕೇಷನ್\u200cನ್ನು ಆಸ್ವಾದಿಸಲಿ.");
		putString("load", "ಹೊರೆ");
		putString("uproc", "ಡೇಟಾ ಸಂಸ್ಕರಿಸಲು ಸಾಧ್ಯವಾಗಲಿಲ್ಲ.");
		// Language code stored as an ordinary entry, read with the same getResource call.
		putString("LangID", "KN");
		
	}
}
