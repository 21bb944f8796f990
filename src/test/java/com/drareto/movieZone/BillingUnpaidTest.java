/*
 * Starts the MIDlet with the JAD's billing line set to 1. The test walks the subscribe menu, the
 * payment notice and the language picker, then restarts to check that the MIDlet still stops at
 * the subscribe menu. Every content request seen must be the language-list request, reqid=501.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import unnamed.CategoryScreen;
import unnamed.DetailScreen;
import unnamed.LanguageScreen;
import unnamed.LanguageStore;

public class BillingUnpaidTest {

    private static CategoryScreen subscribeMenu() throws Exception {
        // Among CategoryScreens, the subscribe menu is the one numbered from zero with exactly two
        // lines.
        return MidletHost.await(CategoryScreen.class, screen -> screen.zeroBased && screen.getLineCount() == 2);
    }

    @Test
    public void unpaidBillingNeverReachesTheMainMenu() throws Exception {
        // MidletHost swaps in this setting for the JAD line that begins with "billing:".
        MidletHost host = new MidletHost(MidletHost.data(), "billing: 1");
        MidletHost.await(LanguageScreen.class);
        MidletHost.press(MZMidlet.FIREKEY);
        CategoryScreen menu = subscribeMenu();
        assertEquals("Movie Buff", menu.text);
        assertEquals("Subscribe", menu.getItemText(1));

        MidletHost.press(MZMidlet.FIREKEY);
        DetailScreen notice = MidletHost.await(DetailScreen.class, "Movie Buff");
        assertEquals("The payment was not completed.", MidletHost.text(notice, 0));
        assertEquals(Arrays.asList("Back", "Exit"), Arrays.asList(notice.leftKeyLabel, notice.rightKeyLabel));
        // Back on the payment notice returns to the subscribe menu.
        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        subscribeMenu();
        // On the first start, the right soft key on the subscribe menu goes to the picker without
        // saving a language.
        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        MidletHost.await(LanguageScreen.class, "Select Language");
        assertFalse(LanguageStore.loadLanguage());

        MidletHost.press(MZMidlet.FIREKEY);
        subscribeMenu();
        MidletHost.restart();
        // restart waits for the splash threads before calling startApp; the second start's
        // language list is the second content request.
        MidletHost.waitUntil("the second start's language list", () -> host.contentRequests().size() >= 2);
        subscribeMenu();
        // After the restart, the same key ends the MIDlet instead of opening the picker.
        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        assertTrue(MZMidlet.isDestroyed);
        // Since only reqid=501 was requested, no menu or category was ever loaded.
        for (String request : host.contentRequests()) {
            assertTrue(request, request.contains("reqid=501"));
        }
    }
}
