/*
 * Opens the English main menu and checks two things. The left soft key opens Reviews from a
 * reqid=10 request, and digit 2 opens Box Office from a reqid=11 request. The right soft key
 * returns to the menu in between.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import unnamed.CategoryScreen;

public class CategoryBrowseTest {

    @Test
    public void categoriesOpenTheirSubCategoriesBySelectOrDigitAndBackReturns() throws Exception {
        MidletHost host = new MidletHost(MidletHost.data());
        CategoryScreen menu = MidletHost.englishMenu();
        assertEquals(Arrays.asList("Reviews", "Box Office", "Star News", "Help"), MidletHost.items(menu));

        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        CategoryScreen list = MidletHost.await(CategoryScreen.class, "Reviews");
        // Indexes 0 and 1 are the language list and the English menu, so the first category
        // request is index 2.
        assertEquals("/moviezone/MovieZone?lang=EN&reqid=10&res=176x220", host.contentRequests().get(2));
        assertEquals(Arrays.asList("Monsoon Wedding Returns", "The Last Express"), MidletHost.items(list));

        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        MidletHost.await(CategoryScreen.class, "Movie Buff");
        // Digit 2 opens the second row directly, without moving the selection.
        MidletHost.press(MZMidlet.KEY_NUM_2);
        list = MidletHost.await(CategoryScreen.class, "Box Office");
        // Returning to the menu made no request, so this one is index 3.
        assertEquals("/moviezone/MovieZone?lang=EN&reqid=11&res=176x220", host.contentRequests().get(3));
        assertEquals(Arrays.asList("Weekend Collections"), MidletHost.items(list));
    }
}
