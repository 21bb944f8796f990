/*
 * Chooses Exit from Options. The test checks that the MIDlet is destroyed, that the tracker's end
 * event is sent, that the emulator no longer runs MZMidlet, and that no content request follows.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.CategoryScreen;

public class ExitTest {

    @Test
    public void optionsExitSendsTheEndEventAndEndsTheMidlet() throws Exception {
        final MidletHost host = new MidletHost(MidletHost.data());
        MidletHost.englishMenu();
        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        CategoryScreen options = MidletHost.await(CategoryScreen.class, "Options");
        // Down moves to the second row, Exit.
        MidletHost.press(options.getKeyCode(Canvas.DOWN));
        // The count is taken before exiting, so the final comparison shows that nothing was
        // requested afterwards.
        int requests = host.contentRequests().size();
        MidletHost.press(MZMidlet.FIREKEY);
        assertTrue(MZMidlet.isDestroyed);
        MidletHost.waitUntil("the end event", () -> host.server.requests.get(host.server.requests.size() - 1).uri.contains("&uId=1&st="));
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MZMidlet);
        // Gives any late request a second to arrive before the count is compared.
        Thread.sleep(1000);
        assertEquals(requests, host.contentRequests().size());
    }
}
