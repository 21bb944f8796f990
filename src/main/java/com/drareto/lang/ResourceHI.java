package com.drareto.lang;

import com.drareto.movieZone.MZMidlet;

import java.util.Hashtable;

public class ResourceHI extends Hashtable implements Resource {

    public final Object getResource(String key)
    {
        return super.get(key);
    }

    public final void setResource(String key ,Object value)
    {
        super.put(key,value);
    }

    /**
     * Fills the table in one pass. "back" and the other keys are each set once, so no later call
     * overwrites an earlier value.
     */
    public ResourceHI()
    {
        setResource("unsubscribe","सदस्यता रद्द करें" );
        setResource("apphd","मूवी बफ़" );
        setResource("vivran1","मूवी बफ़" + '\n' + MZMidlet.version );
        setResource("vivran2","Visit us at www.kestrelmedia.example\nEmail: wireless@kestrelmedia.example\n(c) kestrelmedia.example\n" );
        setResource("help" ,"मदद" );
        setResource("helphd1" ,"विवरण" );
        setResource("helphd2" ,"अस्वीकरण" );
        setResource("Phone No." ,"फोन नं." );
        setResource("Phone number" ,"फोन नंबर" );
        setResource("error" ,"त्रुटि" );
        setResource("phonenoerr" ,"कृपया सही फोन नंबर दर्ज करें।" );
        setResource("warning" ,"चेतावनी" );
        // Joins three sentences with '\n' chars, so the message shows as three lines.
        setResource("smsCharge" ,"इस अनुप्रयोग के बारे में आपके मित्र को एक SMS भेजा जाएगा।"
            + '\n' + "शुल्क: मानक SMS शुल्क आपके प्रदाता द्वारा लागू।"
            + '\n' + "क्या आप जारी रखना चाहते हैं?" );
        setResource("msgsent" ,"संदेश सफलतापूर्वक भेजा गया।" );
        setResource("msgnotsent" ,"संदेश नहीं भेजा जा सका।" );
        setResource("errmsg" ,"आपके मोबाइल पर यह सुविधा उपलब्ध नहीं है।" );
        setResource("disclaimer" ,"By running this application, you ensure that you have carefully read the application disclaimer, and you agree to it. While developing this application, we have taken utmost care. However, possibilities of errors/mistakes can not be denied. Users are not eligible for any legal action or claim, over this application. To the extent permitted by Law, Kestrel Media disclaims all the responsibilities regarding the usage, completeness & correctness of Content/Resources in this application \u2013 express or implied, statutory or otherwise." ) ;
        setResource("send" ,"भेजें" );
        // Holds the same text as "warning", so both keys show identical titles.
        setResource("alert" ,"चेतावनी" );
        setResource("yes" ,"हाँ" );
        setResource("no" ,"नहीं" );

        setResource("exit" ,"बाहर निकलें" );
        setResource("back" ,"पीछे" );
        setResource("about" ,"केस्ट्रेल मीडिया मोबाइल के लिए समाधान प्रदान करने और उन्हें सक्षम करने वाली अग्रणी प्रदाता कंपनी है. यह \u0959ास तौर पर तैयार किए गए वायरलेस समाधान उसके विचार, विकास और  उसे लागू करने का कार्य करती है. केस्ट्रेल मीडिया प्राइवेट लिमिटेड. सर्वाधिकार सुरक्षित. “केस्ट्रेल मीडिया” केस्ट्रेल मीडिया प्राइवेट लिमिटेड का पंजीकृत ट्रेडमार्क है." );
        setResource("tellafriend" ,"अपने मित्र का फोन नंबर दर्ज करें और उसे भी इस अनुप्रयोग का आनंद लेने दें।" );
        setResource("load" ,"लोड हो रहा है" );
        setResource("uproc","डेटा संसाधित करने में असमर्थ।" );
        // The final entry is the code "HI", so the loaded table can be identified without
        // comparing translated strings.
        setResource("LangID","HI");
    }


}
