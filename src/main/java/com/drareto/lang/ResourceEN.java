/*
 * Holds the English strings in a Hashtable under short keys. The constructor puts every entry
 * once, and getResource reads them back through the inherited get. The About text reads
 * MZMidlet.version while the constructor runs, so that version is fixed into the table when it is
 * built.
 */
package com.drareto.lang;

import com.drareto.movieZone.MZMidlet;

import java.util.Hashtable;

/**
 * English string table: the default language, and the fallback when no list came from the server.
 */
public class ResourceEN extends Hashtable implements Resource {

    /**
     * Returns null for any key the constructor did not put, because Hashtable.get does.
     */
    public final Object getResource(String key)
    {
        return super.get(key);
    }

    /**
     * Hashtable.put throws NullPointerException on a null key or value, and a second put under the
     * same key replaces the first value.
     */
    public final void setResource(String key ,Object value)
    {
        super.put(key,value);
    }

    public ResourceEN()
    {
        setResource("unsubscribe","Unsubscribe" );
        setResource("apphd","Movie Buff" );
        // The title and the version are joined by a newline; HelpTest expects "Movie Buff\n1.0" on
        // the About page.
        setResource("vivran1","Movie Buff" + '\n' + MZMidlet.version );
        setResource("vivran2","Visit us at www.kestrelmedia.example\nEmail: wireless@kestrelmedia.example\n(c) kestrelmedia.example\n" );
        setResource("help" ,"Help" );
        setResource("helphd1" ,"About" );
        setResource("helphd2" ,"Disclaimer" );
        setResource("error" ,"Error" );
        setResource("disclaimer" ,"By running this application, you ensure that you have carefully read the application disclaimer, and you agree to it. While developing this application, we have taken utmost care. However, possibilities of errors/mistakes can not be denied. Users are not eligible for any legal action or claim, over this application. To the extent permitted by Law, Kestrel Media disclaims all the responsibilities regarding the usage, completeness & correctness of Content/Resources in this application \u2013 express or implied, statutory or otherwise." ) ;
        setResource("load" ,"Loading..." );
        // The error screen shows this text when a request fails, as ErrorScreenTest checks.
        setResource("uproc","Unable to process data." );
    }
}
