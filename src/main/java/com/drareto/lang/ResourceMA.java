/*
 * Builds a Marathi lookup table in its constructor by storing each translated string under an
 * English id, and getResource reads entries back from the inherited Hashtable. Only thirteen ids
 * are stored, LangID included.
 */
package com.drareto.lang;

import com.drareto.movieZone.MZMidlet;

import java.util.Hashtable;

/**
 * Marathi string table. It holds far fewer keys than ResourceKN or ResourceML, so getResource
 * returns null for ids such as "send", "exit", "about" and "phonenoerr".
 */
public class ResourceMA extends Hashtable implements Resource {
	/**
	 * Exact-key Hashtable lookup: an id not put by the constructor gives null, and a null name
	 * throws NullPointerException.
	 */
	public final Object getResource(String name) {
		return super.get(name);
	}

	/**
	 * Follows Hashtable.put rules: a later call with a used id replaces the earlier text, and null
	 * keys or values throw.
	 */
	public final void putString(String name, Object value) {
		super.put(name, value);
	}

	public ResourceMA() {
		
		putString("unsubscribe", "सदस्यता रद्द करा");

		putString("apphd", "मूव्ही बफ");
		// The version text is fixed when the constructor runs, as in the other tables.
		putString("vivran1", "मूव्ही बफ\n"+MZMidlet.version);
		putString("vivran2", "Visit us at www.acmemobile.example\nEmail: wireless@acmemobile.example\n(c) AcmeMobile.example\n");

		putString("help", "मदत");
		putString("helphd1", "विषयक");
		putString("helphd2", "अस्वीकरण");
		putString("error", "त्रुटी");
		// English disclaimer, the same text as in the Kannada and Malayalam tables.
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
		putString("back", "मागे");
		putString("load", "लोड होत आहे.");
		putString("uproc", "डेटावर प्रक्रिया करण्यात अक्षम.");
		putString("LangID", "MA");
	}

}
