/*
 * Builds a data folder that holds only the English file and a poster that is not an image, so
 * opening a review fails. It then deletes the English file, so the next English request fails too.
 * Each time, the error screen's Ok returns to the screen the request came from.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import unnamed.CategoryScreen;
import unnamed.DetailScreen;

public class ErrorScreenTest {

    @Test
    public void aFailedRequestShowsTheErrorAndOkReturnsToTheListItCameFrom() throws Exception {
        File data = Files.createTempDirectory("data").toFile();
        Files.copy(new File(MidletHost.data(), "EN.txt").toPath(), new File(data, "EN.txt").toPath());
        // With text in place of an image, the first review cannot be shown and the error screen
        // appears.
        Files.write(new File(data, "poster.png").toPath(), "not an image".getBytes());
        new MidletHost(data);
        MidletHost.englishMenu();
        MidletHost.press(MZMidlet.FIREKEY);
        MidletHost.await(CategoryScreen.class, "Reviews");
        // Digit 1 opens the first review.
        MidletHost.press(MZMidlet.KEY_NUM_1);
        MidletHost.await(DetailScreen.class, "Error");
        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        MidletHost.await(CategoryScreen.class, "Reviews");
        MidletHost.press(MZMidlet.RIGHTSOFTKEY);
        MidletHost.await(CategoryScreen.class, "Movie Buff");

        // With the English file gone, there is nothing to answer the next English request.
        new File(data, "EN.txt").delete();
        MidletHost.press(MZMidlet.FIREKEY);
        DetailScreen error = MidletHost.await(DetailScreen.class, "Error");
        // The message comes from the uproc entry of the string table.
        assertEquals("Unable to process data.", MidletHost.text(error, 0));
        assertEquals("Ok", error.leftKeyLabel);
        MidletHost.press(MZMidlet.LEFTSOFTKEY);
        MidletHost.await(CategoryScreen.class, "Movie Buff");
    }
}
