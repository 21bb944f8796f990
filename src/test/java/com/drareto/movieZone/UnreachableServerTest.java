/*
 * With url1 pointed at a closed local port, the MIDlet shows an error screen in Hindi, makes no
 * content request, and exits on the left soft key.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.DetailScreen;

public class UnreachableServerTest {

    @Test
    public void noServerShowsTheErrorInTheDefaultLanguageAndOkExits() throws Exception {
        MidletHost host = new MidletHost(MidletHost.data(), "url1: http://127.0.0.1:1/one", "url2: BASE/two",
                "url3: BASE/three");
        DetailScreen error = MidletHost.await(DetailScreen.class, "त्रुटि");
        assertEquals("डेटा संसाधित करने में असमर्थ।", MidletHost.text(error, 0));
        assertTrue(host.contentRequests().isEmpty());
        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        assertTrue(MZMidlet.isDestroyed);
    }
}
