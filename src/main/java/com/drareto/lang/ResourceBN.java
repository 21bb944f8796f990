package com.drareto.lang;

import com.drareto.movieZone.MZMidlet;

import java.util.Hashtable;

public class ResourceBN extends Hashtable implements Resource {

    /**
     * Delegates to Hashtable.get: an absent key returns null, and a null key throws
     * NullPointerException, so callers should check the result before showing it.
     */
    public final Object getResource(String key)
    {
        return super.get(key);
    }

    /**
     * Delegates to Hashtable.put, so a second call with the same key replaces the earlier value. A
     * null key or value throws NullPointerException. Being final, subclasses cannot change this
     * behaviour.
     */
    public final void setResource(String key ,Object value)
    {
        super.put(key,value);
    }

    /**
     * Runs every setResource call in sequence. A caller therefore sees the full table as soon as
     * the constructor returns, and no entries are loaded lazily later.
     */
    public ResourceBN()
    {
		setResource("unsubscribe","\u09B8\u09A6\u09B8\u09CD\u09AF\u09A4\u09BE \u09B0\u09A6 \u0995\u09B0\u09C1\u09A8\u09F7");
        setResource("apphd","\u09ae\u09c1\u09ad\u09bf \u09ac\u09be\u09ab" );
        // Starts with the same text as "apphd". Because the left operand is a String, the char
        // '\n' is appended as a newline. MZMidlet.version is then appended as it stands at
        // construction time.
        setResource("vivran1","\u09ae\u09c1\u09ad\u09bf \u09ac\u09be\u09ab" + '\n' + MZMidlet.version  );

        setResource("vivran2","Visit us at www.kestrelmedia.example\nEmail: wireless@kestrelmedia.example\n(c) kestrelmedia.example\n" );

        setResource("help" ,"\u09b8\u09be\u09b9\u09be\u09af\u09cd\u09af");
        setResource("helphd1" ,"\u09b8\u09ae\u09cd\u09ac\u09a8\u09cd\u09a7\u09c0\u09df");
        setResource("helphd2" ,"\u09a6\u09be\u09ac\u09bf \u09aa\u09b0\u09bf\u09a4\u09cd\u09af\u09be\u0997");
        // Keys are matched exactly and are case-sensitive, so lookups must include the space and
        // the trailing dot as written here.
        setResource("Phone No.", "\u09ab\u09cb\u09a8 \u09a8\u0982");
        setResource("Phone number", "\u09ab\u09cb\u09a8 \u09a8\u09ae\u09cd\u09ac\u09b0");
        setResource("error" ,"\u09A4\u09CD\u09B0\u09C1\u099F\u09BF");
        setResource("phonenoerr" ,"\u09A6\u09df\u09BE \u0995\u09B0\u09C7 \u09B8\u09A0\u09BF\u0995 \u09AB\u09CB\u09A8 \u09A8\u09AE\u09CD\u09AC\u09B0\u09C7 \u09AA\u09CD\u09B0\u09AC\u09C7\u09B6 \u0995\u09B0\u09C1\u09A8.");
        setResource("warning" ,"\u09B8\u09A4\u09B0\u09CD\u0995\u09C0\u0995\u09B0\u09A3");
        // Several literals are joined with + into one value. Only the spaces and dots inside the
        // pieces separate the sentences, and unlike the Hindi table there are no '\n' breaks.
        setResource("smsCharge" ,"\u098F\u0987 \u0986\u09AC\u09C7\u09A6\u09A8 "
            + "\u09b8\u09ae\u09cd\u09aa\u09b0\u09cd\u0995\u09c7 \u0986\u09aa\u09A8\u09BE\u09B0 "
            + "\u09AC\u09A8\u09CD\u09A7\u09C1\u0995\u09C7 \u098F\u0995\u099F\u09BF "
            + "\u098F\u09B8\u098F\u09AE\u098F\u09B8 \u09aa\u09cd\u09b0\u09c7\u09b0\u09A3 "
            + "\u0995\u09B0\u09BE \u09b9\u09AC\u09C7.\u09AC\u09CD\u09AF\u09df: \u0986\u09AA\u09A8\u09BE\u09B0 "
            + "\u0985\u09AA\u09BE\u09B0\u09C7\u099F\u09BE\u09B0 \u09A6\u09CD\u09AC\u09BE\u09B0\u09BE"
            + " \u09A8\u09BF\u09B0\u09CD\u09A7\u09BE\u09B0\u09BF\u09A4 \u09B8\u09CD\u09AC\u09BE\u09AD\u09BE\u09AC\u09BF\u0995 "
            + "\u098F\u09B8\u098F\u09AE\u098F\u09B8 \u099A\u09BE\u09B0\u09CD\u099C."
            + "\u0986\u09AA\u09A8\u09BF \u0995\u09BF \u099A\u09BE\u09B2\u09BF\u09df\u09c7 \u09af\u09c7\u09A4\u09c7 \u099A\u09BE\u09A8?" );
        setResource("msgsent" ,"\u09AC\u09BE\u09B0\u09CD\u09A4\u09BE \u09B8\u09AB\u09B2\u09AD\u09BE\u09AC\u09C7 \u09aa\u09cd\u09b0\u09c7\u09b0\u09A3 \u09B9\u09df\u09C7\u099B\u09C7." );
        setResource("msgnotsent" ,"\u09AC\u09BE\u09B0\u09CD\u09A4\u09BE \u09AA\u09cd\u09b0\u09c7\u09b0\u09A3 \u0995\u09B0\u09A4\u09c7 \u09AA\u09BE\u09B0\u09BE \u09AF\u09BE\u09df\u09A8\u09BF." );
        setResource("errmsg" ,"\u098F\u0987 \u09B8\u09C1\u09AC\u09BF\u09A7\u09BE \u0986\u09AA\u09A8\u09BE\u09B0 \u09AE\u09CB\u09AC\u09BE\u0987\u09B2\u09c7 \u09A8\u09c7\u0987." );
        setResource("disclaimer" ,"By running this application, you ensure that you have carefully read the application disclaimer, and you agree to it. While developing this application, we have taken utmost care. However, possibilities of errors/mistakes can not be denied. Users are not eligible for any legal action or claim, over this application. To the extent permitted by Law, Kestrel Media disclaims all the responsibilities regarding the usage, completeness & correctness of Content/Resources in this application \u2013 express or implied, statutory or otherwise." ) ;
        setResource("send" ,"\u09aa\u09cd\u09b0\u09c7\u09b0\u09A3" );
        setResource("alert" ,"\u09B8\u099C\u09BE\u0997" );
        setResource("yes" ,"\u09B9\u09cd\u09AF\u09BE\u0981" );
        setResource("no" ,"\u09A8\u09BE" );

        setResource("exit" ,"\u09aC\u09bE\u09B9\u09BF\u09b0" );
        setResource("back" ,"\u09AA\u09BF\u099B\u09A8\u09C7" );
        setResource("about" ,"\u0995\u09c7\u09b8\u09cd\u099f\u09cd\u09b0\u09c7\u09b2 \u09ae\u09bf\u09a1\u09bf\u09df\u09be \u09B9\u09b2 \u09AE\u09CB\u09AC\u09BE\u0987\u09B2 \u09B8\u09B2\u09BF\u0989\u09B6\u09A8\u09B8\u09C7\u09B0 \u0985\u0997\u09CD\u09B0\u09A3\u09C0 \u09B8\u09B0\u09AC\u09B0\u09BE\u09B9\u0995\u09BE\u09B0\u09C0 \u098F\u09AC\u0982 \u09B8\u0995\u09cd\u09b7\u09AE\u0995\u09BE\u09B0\u09C0.  " + "\u098F\u0987 \u09B8\u0982\u09b8\u09cd\u09a5\u09BE \u0985\u09A8\u09C1\u0995\u09C2\u09B2\u09BF\u09A4 \u0993\u09df\u09cd\u09AF\u09be\u09B0\u09B2\u09C7\u09B8 \u09B8\u09B2\u09BF\u0989\u09B6\u09A8\u09B8\u09C7\u09B0 \u09A7\u09BE\u09B0\u09A3\u09BE \u09A8\u09bf\u09B0\u09cd\u09ae\u09BE\u09A3, \u09AC\u09bf\u0995\u09BE\u09B6 \u098F\u09AC\u0982 \u09a8\u09bf\u09df\u09cb\u099c\u09A8\u09C7 \u09AA\u09CD\u09B0\u09A4\u09BF\u09B6\u09CD\u09B0\u09C1\u09A4\u09BF\u09AC\u09A6\u09CD\u09A7." );
        setResource("tellafriend" ,"\u0986\u09AA\u09A8\u09BE\u09B0 \u09AC\u09A8\u09CD\u09A7\u09C1\u09b0 \u09aB\u09CB\u09A8 \u09A8\u09AE\u09CD\u09AC\u09B0 \u09AA\u09CD\u09B0\u09AC\u09C7\u09B6 \u0995\u09B0\u09BE\u09A8 \u098F\u09AC\u0982 \u09A4\u09BE\u0995\u09c7\u0993 \u098F\u0987 \u0985\u09A8\u09A8\u09CD\u09af \u09AA\u09CD\u09B0\u09df\u09CB\u0997 \u0989\u09AA\u09AD\u09CB\u0997 \u0995\u09B0\u09A4\u09c7 \u09A6\u09bf\u09a8." );
        setResource("load" ,"\u09B2\u09CB\u09A1\u09BF\u0982" );
        setResource("uproc" ,"\u09a1\u09BE\u099F\u09BE \u09AA\u09cd\u09B0\u0995\u09cd\u09B0\u09BF\u09df\u09BE \u0989\u09AA\u09b2\u09AC\u09CD\u09A7 \u09A8\u09df." );
        // Set last and holds the language code "BN", which tells which table an instance is
        // without reading any translated text.
        setResource("LangID","BN");
    }
}
