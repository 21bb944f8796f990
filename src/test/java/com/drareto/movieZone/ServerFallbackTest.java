package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;

import contentserver.ContentServer;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import unnamed.LanguageScreen;

public class ServerFallbackTest {

    @Test
    public void failingServersAreEachTriedOnceThenTheThirdAnswers() throws Exception {
        ContentServer empty = new ContentServer(0, Files.createTempDirectory("empty").toFile());
        String down = "http://127.0.0.1:" + empty.port();
        MidletHost host = new MidletHost(MidletHost.data(), "url1: " + down + "/one", "url2: " + down + "/two",
                "url3: BASE/three");
        LanguageScreen picker = MidletHost.await(LanguageScreen.class);
        assertEquals(3, picker.languageCodes.length);
        assertEquals(2, empty.requests.size());
        assertEquals("/one?reqid=501&res=176x220", empty.requests.get(0).uri);
        assertEquals("/two?reqid=501&res=176x220", empty.requests.get(1).uri);
        assertEquals(Arrays.asList("/three?reqid=501&res=176x220"), host.contentRequests());
    }
}
