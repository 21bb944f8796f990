/*
 * Launches the MIDlet on the test data and checks the first run: the splash canvas, then a
 * language picker titled "Select Language" offering EN, HI and ML, which also become the
 * converter's languages; the right soft key there ends the MIDlet.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drareto.lang.UnicodeToIndic;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.LanguageScreen;
import unnamed.StartupCanvas;

public class StartupTest {

    @Test
    public void splashThenLanguageListThenFirstRunPicker() throws Exception {
        MidletHost host = new MidletHost(MidletHost.data());
        MidletHost.await(StartupCanvas.class);
        LanguageScreen picker = MidletHost.await(LanguageScreen.class);
        // The first content request is the language list (reqid 501), carrying the 176x220 screen
        // size.
        assertEquals("/moviezone/MovieZone?reqid=501&res=176x220", host.contentRequests().get(0));
        assertArrayEquals(new String[] {"EN", "HI", "ML"}, picker.languageCodes);
        assertArrayEquals(new String[] {"EN", "HI", "ML"}, UnicodeToIndic.languages);
        assertEquals("Select Language", picker.text);
        // Quitting from the picker must both flag the MIDlet destroyed and detach it as the
        // current MIDlet.
        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        assertTrue(MZMidlet.isDestroyed);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MZMidlet);
    }
}
