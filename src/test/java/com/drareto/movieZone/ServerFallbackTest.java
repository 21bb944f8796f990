/*
 * Points the JAD's three server URLs at three servers: a server that sends a short list, a content
 * server with an empty folder, and the main content server. The test checks that the MIDlet asks
 * each server once for the language list and shows the picker from the third server's answer.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import unnamed.LanguageScreen;

public class ServerFallbackTest {

    @Test
    public void failingServersAreEachTriedOnceThenTheThirdAnswers() throws Exception {
        // The first server lists three languages but sends the code of one.
        HttpServer shortList = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Counts hits, to show that the first server was asked only once.
        AtomicInteger shortListRequests = new AtomicInteger();
        shortList.createContext("/", exchange -> {
            shortListRequests.incrementAndGet();
            byte[] body = {0, 'S', 0, 0, 0, 3, 0, 0, 0, 1};
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        shortList.start();
        // A content server on an empty folder, which has no file to answer from.
        ContentServer empty = new ContentServer(0, Files.createTempDirectory("empty").toFile());
        // MidletHost replaces BASE in url3 with the main content server's address.
        MidletHost host = new MidletHost(MidletHost.data(), "url1: http://127.0.0.1:" + shortList.getAddress().getPort() + "/one",
                "url2: http://127.0.0.1:" + empty.port() + "/two", "url3: BASE/three");
        LanguageScreen picker = MidletHost.await(LanguageScreen.class);
        assertEquals(3, picker.languageCodes.length);
        assertEquals(1, shortListRequests.get());
        assertEquals(1, empty.requests.size());
        // Each server gets its own URL path followed by the same query.
        assertEquals("/two?reqid=501&res=176x220", empty.requests.get(0).uri);
        // The main content server saw only this single list request.
        assertEquals(Arrays.asList("/three?reqid=501&res=176x220"), host.contentRequests());
    }
}
