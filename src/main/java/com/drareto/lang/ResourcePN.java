/*
 * Builds a fixed table that maps keys to display text for the PN language. The constructor fills
 * it once through putResource, and callers read entries back by key with getResource. The class is
 * itself a Hashtable, so both methods just delegate to the inherited map.
 */
package com.drareto.lang;

import com.drareto.movieZone.MZMidlet;

import java.util.Hashtable;

/**
 * Class ResourcePN which implements Resource.
 */
public class ResourcePN extends Hashtable implements Resource{

    public ResourcePN() {
        putResource("unsubscribe", "ਮੈਂਬਰਸ਼ਿਪ ਰੱਦ ਕਰੋ");
        putResource("apphd", "ਮੂਵੀ ਬੱਫ");
        // The vivran1 text reads MZMidlet.version when this constructor runs, so a later change to
        // that field does not reach this entry.
        putResource("vivran1", "ਮੂਵੀ ਬੱਫ\n" + MZMidlet.version);
        putResource("vivran2", "Visit us at www.examplemedia.example\nEmail: wireless@examplemedia.example\n" +
                "(c) ExampleMedia.example\n");
        putResource("help", "ਮਦਦ");
        putResource("helphd1", "ਵਿਵਰਨ");
        putResource("helphd2", "ਅਸਵੀਕਰਨ");
        putResource("error", "ਤਰੁਟੀ");
        putResource("disclaimer","By running this application, you ensure that you have carefully read the application "
                + "disclaimer, and you agree to it. While developing this application, we have taken utmost care. "
                + "However, possibilities of errors/mistakes can not be denied. Users are not eligible for any legal"
                + " action or claim, over this application. To the extent permitted by Law, ExampleMedia disclaims all "
                + "the responsibilities regarding the usage, completeness & correctness of Content/Resources in this "
                + "application – express or implied, statutory or otherwise.");
        putResource("back", "ਪਿਛਲਾ");
        putResource("load", "ਲੋਡ ਕਰ ਰਿਹਾ");
        putResource("uproc", "ਡਾਟਾ ਦੀ ਪ੍ਰਕਿਰੀਆ ਵਿੱਚ ਅਸਮਰਥ");
        putResource("LangID", "PN");
    }

    /**
     * To get the values of Resource for the key specified.
     */
    public final Object getResource(final String key) {
        // Returns null for any key not put in the constructor. For example, send and yes are set
        // in the other tables but not in this one. A null key makes Hashtable throw
        // NullPointerException.
        return super.get(key);
    }

    /**
     * To push the resource values to this hastable against the Key.
     */
    public final void putResource(final String key, final Object obj) {
        // Because this method is final, the constructor's calls to it cannot be redirected by a
        // subclass. Hashtable rejects a null key or value with NullPointerException, and putting
        // an existing key replaces its earlier value.
        super.put(key, obj);
    }
}
