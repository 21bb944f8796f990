/*
 * Builds a fixed table that maps keys to display text for the TG language. The constructor fills
 * it once through putResource, and getResource reads entries back by key. The class is itself a
 * Hashtable, so both methods delegate to the inherited map. Its key set is wider than the PN
 * table's, adding keys such as send, yes, no and tellafriend.
 */
package com.drareto.lang;

import com.drareto.movieZone.MZMidlet;

import java.util.Hashtable;

/**
 * Class ResourceTG that extends Hastable and implements Resource.
 */
public class ResourceTG extends Hashtable implements Resource{

    /**
     * All entries are stored before the constructor returns. The vivran1 entry keeps the value
     * MZMidlet.version had at that moment, not a live link to the field.
     */
    public ResourceTG() {
        putResource("unsubscribe", "చందాకట్టని");
        putResource("apphd", "మూవీ బఫ్");
        putResource("vivran1", "మూవీ బఫ్\n" + MZMidlet.version);
        putResource("vivran2", "Visit us at www.examplemedia.example\nEmail: wireless@examplemedia.example\n" +
                "(c) ExampleMedia.example\n");
        putResource("help", "సహాయం");
        putResource("helphd1", "వివరణ");
        putResource("helphd2", "నిరాకరణ");
        // Keys like "Phone No." contain a space and a dot, and Hashtable matches keys with equals.
        // A lookup must therefore use exactly this case-sensitive string, or it gets null.
        putResource("Phone No.", "ఫోన్ నం.");
        putResource("Phone number","ఫోన్ నంబరు");
        putResource("error", "సమస్య");
        putResource("phonenoerr", "దయచేసి ఖచ్చితమైన ఫోన్ నంబరును ప్రవేశపెట్టండి.");
        putResource("warning", "హెచ్చరిక");
        putResource("smsCharge","ఈ అప్లికేషన్\u200cకు సంబంధించి మీ మిత్రునికి ఓ  ఎస్ఎమ్ఎస్ పంపబడుతోంది. ధర: మీ ఆపరేటర్ చేత ఎస్ఎమ్ఎస్ ప్రామాణిక రుసుము చార్జి చేయబడుతుంది. మీరు కొనసాగించదలిచారా?");
        putResource("msgsent", "సందేశం విజయవంతంగా పంపబడింది");
        putResource("msgnotsent", "సందేశం పంపబడలేదు.");
        putResource("errmsg", "ఈ సౌకర్యం మీ మొబైల్ ఫోనులో లేదు.");
        putResource("disclaimer","By running this application, you ensure that you have carefully read the application "
                + "disclaimer, and you agree to it. While developing this application, we have taken utmost care. "
                + "However, possibilities of errors/mistakes can not be denied. Users are not eligible for any legal"
                + " action or claim, over this application. To the extent permitted by Law, ExampleMedia disclaims all "
                + "the responsibilities regarding the usage, completeness & correctness of Content/Resources in this "
                + "application – express or implied, statutory or otherwise.");
        putResource("send", "పంపు");
        putResource("alert", "సంకేతం");
        putResource("yes", "అవును");
        putResource("no", "కాదు");
        putResource("exit", "నిష్క్రమణ");
        putResource("back", "వెనుకకు");
        putResource("about", "మొబైల్ సొల్యూషన్స్ రూపకల్పన మరియు కార్యాచరణలో అగ్రగామి సంస్థ EXAMPLEMEDIA. ప్రత్యేకించబడిన వైర్\u200cలెస్ సాధనాల సేవలకు సంబంధించి పరికల్పన, అభివృద్ధి మరియు విస్తరణ సేవలలో ఈ సంస్థ నిమగ్నమై ఉంది.");
        putResource("tellafriend", "మీ మిత్రుని ఫోన్ నంబరు ప్రవేశపెట్టి ఈ ప్రముఖమైన అప్లికేషన్ ద్వారా అతనిని కూడా ఆనందింపజేయండి.");
        putResource("load", "లోడింగ్\u200c");
        putResource("uproc", "డేటా కార్యాచరణ ప్రక్రియ సాధ్యం కాలేదు.");
        // LangID is stored like any other entry, so it is read back through getResource rather
        // than through a separate field.
        putResource("LangID", "TG");
    }
    /**
     * To get the values of Resource for the key specified.
     */
    public final Object getResource(final String key) {
        // Returns the stored text, or null when the key was never put. Hashtable throws
        // NullPointerException for a null key.
        return super.get(key);
    }
    /**
     * To push the resource values to this hastable against the Key.
     */
    public final void putResource(final String key, final Object obj) {
        // Because this method is final, the constructor's calls cannot be overridden by a
        // subclass. A null key or value throws NullPointerException, and putting the same key
        // again replaces the earlier value.
        super.put(key, obj);
    }
}
