/*
 * Walks the review detail pages. The first item's page comes from a request with sno=1 and
 * IsImage=1 and shows an image and then text, and More steps through its later pages. Next on the
 * last page loads the item with sno=2. That item's last page offers Back, which returns to the
 * list. The right soft key on a page goes to the main menu.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import unnamed.CategoryScreen;
import unnamed.DetailScreen;
import unnamed.ImageItem;

public class DetailPagesTest {

    private static DetailScreen next(final DetailScreen shown) throws Exception {
        // Waits for a different DetailScreen object; a page change is detected only by the
        // instance changing.
        return MidletHost.await(DetailScreen.class, screen -> screen != shown);
    }

    @Test
    public void pagesFollowMoreThenNextLoadsTheNextSubCategoryAndBackHomeLeave() throws Exception {
        MidletHost host = new MidletHost(MidletHost.data());
        MidletHost.englishMenu();
        MidletHost.press(MZMidlet.FIREKEY);
        MidletHost.await(CategoryScreen.class, "Reviews");
        MidletHost.press(MZMidlet.FIREKEY);
        DetailScreen page = MidletHost.await(DetailScreen.class, "Monsoon Wedding Returns");
        List<String> requests = host.contentRequests();
        // sno counts the list's items from 1, so the first review is sno=1.
        assertEquals("/moviezone/MovieZone?lang=EN&reqid=10&sno=1&IsImage=1&res=176x220", requests.get(requests.size() - 1));
        assertTrue(page.items.elementAt(0) instanceof ImageItem);
        assertTrue(MidletHost.text(page, 1).startsWith("A warm family drama"));
        assertEquals("More", page.leftKeyLabel);

        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        page = next(page);
        assertTrue(MidletHost.text(page, 0).startsWith("The music"));
        assertEquals("More", page.leftKeyLabel);
        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        page = next(page);
        assertTrue(MidletHost.text(page, 0).startsWith("Verdict"));
        // The last page carries two more text items after the page text, and its key label changes
        // from More to Next.
        assertEquals("\nSend MOVIE to 5555 for daily updates", MidletHost.text(page, 1));
        assertEquals("Drareto Mobile\n", MidletHost.text(page, 2));
        assertEquals("Next", page.leftKeyLabel);

        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        page = MidletHost.await(DetailScreen.class, "The Last Express");
        requests = host.contentRequests();
        assertEquals("/moviezone/MovieZone?lang=EN&reqid=10&sno=2&IsImage=1&res=176x220", requests.get(requests.size() - 1));
        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        // The second item's second page is already its last, and since no item follows it the
        // label is Back, not Next.
        page = next(page);
        assertTrue(MidletHost.text(page, 0).startsWith("The second half"));
        assertEquals("Back", page.leftKeyLabel);

        // Back on that page returns to the Reviews list, not to the menu.
        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        MidletHost.await(CategoryScreen.class, "Reviews");
        MidletHost.press(MZMidlet.FIREKEY);
        page = MidletHost.await(DetailScreen.class, "Monsoon Wedding Returns");
        // The right soft key on a detail page goes straight to the main menu.
        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        MidletHost.await(CategoryScreen.class, "Movie Buff");
    }
}
