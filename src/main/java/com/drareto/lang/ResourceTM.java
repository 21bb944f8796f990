/*
 * Builds a fixed table that maps keys to display text for the TM language. The constructor fills
 * it once through putResource, and getResource reads entries back by key. The class is itself a
 * Hashtable, so both methods delegate to the inherited map. It holds the same keys as the TG
 * table, so a caller can switch between them without changing lookups.
 */
package com.drareto.lang;

import com.drareto.movieZone.MZMidlet;

import java.util.Hashtable;

public class ResourceTM extends Hashtable  implements Resource {

    /**
     * Every entry is set here before the object is usable. The vivran1 entry takes
     * MZMidlet.version as it is when construction runs.
     */
    public ResourceTM() {
        putResource("unsubscribe", "சந்தா விலகு");
        putResource("apphd", "மூவி பஃப்");
        putResource("vivran1", "மூவி பஃப்\n" + MZMidlet.version);
        putResource("vivran2", "Visit us at www.examplemedia.example\nEmail: wireless@examplemedia.example\n" +
                "(c) ExampleMedia.example\n");
        // This second put of vivran2 replaces the value stored just above it. Both strings are
        // identical, so the table still ends with one vivran2 entry holding that text.
        putResource("vivran2", "Visit us at www.examplemedia.example\nEmail: wireless@examplemedia.example\n" +
                "(c) ExampleMedia.example\n");
        putResource("help", "உதவி");
        putResource("helphd1", "பற்றி");
        putResource("helphd2", "உரிமை மறுப்பு");
        // "Phone No." and "Phone number" map to the same text here but remain two separate keys.
        // Callers using either spelling get a result.
        putResource("Phone No.", "தொலைபேசி எண்");
        putResource("Phone number","தொலைபேசி எண்");
        putResource("error", "பிழை");
        putResource("phonenoerr", "தயவுசெய்து சரியான தொலைபேசி எண்ணை உள்ளிடவும்.");
        putResource("warning", "எச்சரிக்கை");
        putResource("smsCharge","இந்தப் பயன்பாட்டை குறித்த ஒரு எஸ்எம்எஸ் உங்கள் நண்பருக்கு அனுப்பப்படும். கட்டணம்: உங்கள் ஆபரேட்டரால் விதிப்பட்டுள்ள சாதாரண எஸ்எம்எஸ் கட்டணம் வசூலிக்கப்படும். தொடர விரும்புகிறீர்களா?");
        putResource("msgsent", "செய்தி வெற்றிகரமாக அனுப்பப்பட்டது.");
        putResource("msgnotsent", "செய்தியை அனுப்ப முடியவில்லை.");
        putResource("errmsg", "இந்த வசதி உங்கள் மொபைலில் இல்லை.");
        putResource("disclaimer","By running this application, you ensure that you have carefully read the application "
                + "disclaimer, and you agree to it. While developing this application, we have taken utmost care. "
                + "However, possibilities of errors/mistakes can not be denied. Users are not eligible for any legal"
                + " action or claim, over this application. To the extent permitted by Law, ExampleMedia disclaims all "
                + "the responsibilities regarding the usage, completeness & correctness of Content/Resources in this "
                + "application – express or implied, statutory or otherwise.");
        putResource("send", "அனுப்புக");
        putResource("alert", "விழிப்பூட்டு");
        putResource("yes", "ஆம்");
        putResource("no", "இல்லை");
        putResource("exit", "வெளியேறு");
        putResource("back", "பின்னால்");
        putResource("about", "EXAMPLEMEDIA - மொபைல் தொழில்நுட்பத் தீர்வுகள் வழங்குதல் & உருவாக்குதலில் முன்னணி நிறுவனம். தனிப்பயன்பாட்டு ஒயர்லெஸ் தீர்வுகளுக்கான கருத்தாக்கம், மேம்பாடு மற்றும் செயலாக்கம் போன்றவற்றில் ஈடுபட்டுள்ளது.");
        putResource("tellafriend", "உங்கள் நண்பரின் தொலைபேசி எண்ணை உள்ளிடவும், அவரும் இந்தத் தனித்துவ பயன்பாட்டை பயன்படுத்தி மகிழட்டும்.");
        putResource("load", "நினைவேற்றுகிறது, காத்திருக்கவும்.");
        putResource("uproc", "தகவலை செயற்படுத்த இயலவில்லை.");
        putResource("LangID", "TM");
    }

    public final Object getResource(final String key) {
        // Returns null when the key was never put, so callers must handle a missing entry. A null
        // key throws NullPointerException.
        return super.get(key);
    }

    public final void putResource(final String key, final Object obj) {
        // Because this method is final, the constructor's calls keep this behaviour in any
        // subclass. Hashtable rejects null keys and values with NullPointerException.
        super.put(key, obj);
    }
}
