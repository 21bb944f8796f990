/*
 * Opens Options from the English menu and checks that Change Language offers only the other
 * languages, and that its right soft key leaves without any change. A second visit opens the
 * picker with digit 1 and moves to Malayalam. Choosing it loads Malayalam's menu with a reqid=300
 * request and saves the choice.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.CategoryScreen;
import unnamed.Language;
import unnamed.LanguageScreen;
import unnamed.LanguageStore;

public class OptionsTest {

    @Test
    public void changeLanguageOffersTheOthersAndReloadsTheMenu() throws Exception {
        MidletHost host = new MidletHost(MidletHost.data());
        MidletHost.englishMenu();
        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        CategoryScreen options = MidletHost.await(CategoryScreen.class, "Options");
        assertEquals(Arrays.asList("Change Language", "Exit"), MidletHost.items(options));

        MidletHost.press(MZMidlet.FIREKEY);
        LanguageScreen picker = MidletHost.await(LanguageScreen.class, "Change Language");
        // English, the language in use, is not among the codes offered.
        assertArrayEquals(new String[] {"HI", "ML"}, picker.languageCodes);
        // The right soft key leaves the picker and returns to the English menu unchanged.
        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        MidletHost.await(CategoryScreen.class, "Movie Buff");

        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        MidletHost.await(CategoryScreen.class, "Options");
        // Digit 1 opens Change Language directly, as fire did above.
        MidletHost.press(MZMidlet.KEY_NUM_1);
        picker = MidletHost.await(LanguageScreen.class, "Change Language");
        // Down moves from HI to ML.
        MidletHost.press(picker.getKeyCode(Canvas.DOWN));
        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        CategoryScreen menu = MidletHost.await(CategoryScreen.class, "മൂവി ബഫ്");
        assertTrue(host.contentRequests().contains("/moviezone/MovieZone?lang=ML&reqid=300&res=176x220"));
        assertEquals("സഹായം", menu.getItemText(3));
        // Cleared first, so that only the stored choice can set ML.
        Language.language = "";
        LanguageStore.loadLanguage();
        assertEquals("ML", Language.language);
    }
}
