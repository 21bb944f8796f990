/*
 * With billing answering paid, choosing the first language opens the main menu with an extra
 * Unsubscribe entry, and the category request carries operator and uid headers. The test then
 * opens Reviews, goes back, moves up once and fires, expecting the menu to drop to four entries
 * ending in Help while isUnsubscribe stays false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.drareto.movieZone.MZMidlet;
import com.drareto.movieZone.MidletHost;

import contentserver.ContentServer;

import java.util.Arrays;

import org.junit.Test;

public class BillingPaidTest {

    @Test
    public void paidBillingAddsUnsubscribeAndSendsTheAppId() throws Exception {
        // paid is static and is not reset here, so it stays set for any later test in the same
        // JVM.
        AppState.paid = true;
        MidletHost host = new MidletHost(MidletHost.data(), "billing: 1");
        MidletHost.await(LanguageScreen.class);
        MidletHost.press(MZMidlet.FIREKEY);
        CategoryScreen menu = MidletHost.await(CategoryScreen.class, "Movie Buff");
        assertEquals(Arrays.asList("Reviews", "Box Office", "Star News", "Help", "Unsubscribe"), MidletHost.items(menu));
        // The newest request seen by the server is the category list for the chosen language.
        ContentServer.Request last = host.server.requests.get(host.server.requests.size() - 1);
        assertEquals("/moviezone/MovieZone?lang=EN&reqid=300&res=176x220", last.uri);
        assertEquals("airtel", last.headers.get("op"));
        assertEquals("919800000000", last.headers.get("uid"));

        MidletHost.press(MZMidlet.KEY_NUM_1);
        MidletHost.await(CategoryScreen.class, "Reviews");
        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        menu = MidletHost.await(CategoryScreen.class, "Movie Buff");
        // The key code is asked of the screen because the mapping from the UP game action to a key
        // depends on the device.
        MidletHost.press(menu.getKeyCode(javax.microedition.lcdui.Canvas.UP));
        MidletHost.press(MZMidlet.FIREKEY);
        menu = MidletHost.await(CategoryScreen.class, screen -> screen.getLineCount() == 4);
        assertEquals("Help", menu.getItemText(3));
        assertEquals(false, MZMidlet.isUnsubscribe);
    }
}
