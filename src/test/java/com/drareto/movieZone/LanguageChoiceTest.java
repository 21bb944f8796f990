/*
 * Moves from the picker's first row to Hindi and confirms with the left soft key. The test checks
 * the menu request, the Hindi titles and soft-key icon, the string table's type and the font size
 * mode. It then clears the language and reloads it from the store, to show that the choice was
 * saved.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drareto.lang.ResourceHI;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.BitmapFont2;
import unnamed.CategoryScreen;
import unnamed.Language;
import unnamed.LanguageScreen;
import unnamed.LanguageStore;

public class LanguageChoiceTest {

    @Test
    public void choosingOnThePickerSavesTheLanguageAndShowsItsMainMenu() throws Exception {
        MidletHost host = new MidletHost(MidletHost.data());
        LanguageScreen picker = MidletHost.await(LanguageScreen.class);
        // Down moves from English, the first row, to Hindi.
        MidletHost.press(picker.getKeyCode(Canvas.DOWN));
        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        CategoryScreen menu = MidletHost.await(CategoryScreen.class);
        assertTrue(host.contentRequests().contains("/moviezone/MovieZone?lang=HI&reqid=300&res=176x220"));
        assertEquals("मूवी बफ़", menu.text);
        assertEquals(4, menu.getLineCount());
        assertEquals("समीक्षा", menu.getItemText(0));
        assertEquals("मदद", menu.getItemText(3));
        assertEquals(MZMidlet.OBJ_MIDLET.Options, menu.rightIcon);
        assertTrue(MZMidlet.cResourceBundle instanceof ResourceHI);
        // Size mode 2 is the mode whose font UnicodeToIndic gives the 18-pixel line height for HI.
        assertEquals(2, BitmapFont2.sizeMode);
        // Cleared first, so that only loadLanguage can set HI again.
        Language.language = "";
        assertTrue(LanguageStore.loadLanguage());
        assertEquals("HI", Language.language);
    }
}
