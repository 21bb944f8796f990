/*
 * Opens Help with digit 4 and checks its two rows. About shows the title with the version, an
 * image and the visit text; Disclaimer shows the disclaimer text. The left soft key on About
 * returns to Help, and the right soft key on Disclaimer goes to the main menu.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import unnamed.CategoryScreen;
import unnamed.DetailScreen;
import unnamed.ImageItem;

public class HelpTest {

    @Test
    public void helpListsAboutAndDisclaimerWithBackAndHome() throws Exception {
        new MidletHost(MidletHost.data());
        MidletHost.englishMenu();
        // Digit 4 opens the fourth menu row, Help.
        MidletHost.press(MZMidlet.KEY_NUM_4);
        CategoryScreen help = MidletHost.await(CategoryScreen.class, "Help");
        assertEquals(Arrays.asList("About", "Disclaimer"), MidletHost.items(help));

        MidletHost.press(MZMidlet.FIREKEY);
        DetailScreen about = MidletHost.await(DetailScreen.class, "About");
        // This is the vivran1 string, which includes MZMidlet.version.
        assertEquals("Movie Buff\n1.0", MidletHost.text(about, 0));
        assertTrue(about.items.elementAt(1) instanceof ImageItem);
        assertTrue(MidletHost.text(about, 2).startsWith("Visit us"));

        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        help = MidletHost.await(CategoryScreen.class, "Help");
        // Down selects Disclaimer; here the left soft key opens it, as fire opened About.
        MidletHost.press(help.getKeyCode(javax.microedition.lcdui.Canvas.DOWN));
        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        DetailScreen disclaimer = MidletHost.await(DetailScreen.class, "Disclaimer");
        assertTrue(MidletHost.text(disclaimer, 0).startsWith("By running this application"));
        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        MidletHost.await(CategoryScreen.class, "Movie Buff");
    }
}
