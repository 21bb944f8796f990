/*
 * A Gujarati string table. It uses the same Hashtable-backed get and put wrappers as the other
 * language tables. It fills fewer keys than the Bengali or Hindi tables, so some lookups find
 * nothing here.
 */
package com.drareto.lang;

import com.drareto.movieZone.MZMidlet;

import java.util.Hashtable;

public class ResourceGU extends Hashtable implements Resource {

    public final Object getResource(String key)
    {
        return super.get(key);
    }

    public final void setResource(String key ,Object value)
    {
        super.put(key,value);
    }

    /**
     * Only a subset of keys is set. Keys such as "send", "yes", "exit", "smsCharge" and "Phone
     * number" are absent, so getResource returns null for them on this table.
     */
    public ResourceGU()

    {
        setResource("unsubscribe","સદસ્યતા રદ્દ કરો" );
        setResource("apphd","મૂવી બફ" );
        setResource("vivran1","મૂવી બફ" + '\n' + MZMidlet.version );
        setResource("vivran2","Visit us at www.kestrelmedia.example\nEmail: wireless@kestrelmedia.example\n(c) kestrelmedia.example\n" );
        setResource("help" ,"મદદ");
        setResource("helphd1" ,"વિગત");
        setResource("helphd2" , "અસ્વીકરણ");
        setResource("error" ,"ત્રુટી" );
        setResource("disclaimer" ,"By running this application, you ensure that you have carefully read the application disclaimer, and you agree to it. While developing this application, we have taken utmost care. However, possibilities of errors/mistakes can not be denied. Users are not eligible for any legal action or claim, over this application. To the extent permitted by Law, Kestrel Media disclaims all the responsibilities regarding the usage, completeness & correctness of Content/Resources in this application \u2013 express or implied, statutory or otherwise." ) ;
        setResource("back" ,"પાછળ");
        setResource("load","લોડ થઈ રહ્યું છે");
        setResource("uproc" ,"ડેટા પર પ્રક્રિયા કરવામાં અસમર્થ." );
        setResource("LangID","GU");
    }
}
