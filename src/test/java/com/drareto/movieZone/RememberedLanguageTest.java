/*
 * Copies the data folder so that a file can be removed, chooses a language and restarts. While the
 * saved language is still in the server's list, the next start requests the list and then that
 * language's menu, skipping the picker. Once that language's file is deleted, the next start shows
 * the picker with two codes, and no saved language loads.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import unnamed.CategoryScreen;
import unnamed.LanguageScreen;
import unnamed.LanguageStore;

public class RememberedLanguageTest {

    @Test
    public void aSavedLanguageSkipsThePickerUntilTheServerDropsIt() throws Exception {
        File data = Files.createTempDirectory("data").toFile();
        for (File file : MidletHost.data().listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        MidletHost host = new MidletHost(data);
        LanguageScreen picker = MidletHost.await(LanguageScreen.class);
        // Up from the first row wraps to the last one, ML, as the later lang=ML request shows.
        MidletHost.press(picker.getKeyCode(javax.microedition.lcdui.Canvas.UP));
        MidletHost.press(MZMidlet.FIREKEY);
        MidletHost.await(CategoryScreen.class);

        // Cleared so that request indexes below count from the restart.
        host.server.requests.clear();
        MidletHost.restart();
        // The check also waits for both requests, because a CategoryScreen left over from the
        // first start would pass on type alone.
        CategoryScreen menu = MidletHost.await(CategoryScreen.class, screen -> host.contentRequests().size() >= 2);
        List<String> requests = host.contentRequests();
        assertEquals("/moviezone/MovieZone?reqid=501&res=176x220", requests.get(0));
        assertEquals("/moviezone/MovieZone?lang=ML&reqid=300&res=176x220", requests.get(1));
        assertEquals(4, menu.getLineCount());

        // Without ML.txt the server's list has two codes, and the saved ML is dropped.
        new File(data, "ML.txt").delete();
        MidletHost.restart();
        picker = MidletHost.await(LanguageScreen.class);
        assertEquals(2, picker.languageCodes.length);
        assertFalse(LanguageStore.loadLanguage());
    }
}
