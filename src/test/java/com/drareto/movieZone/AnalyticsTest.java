/*
 * Runs the MIDlet in the emulator and follows the tracker's start and end requests. The content
 * server is also the JVM's HTTP proxy, so it records those requests. The test reads the id and the
 * session time that the agent keeps in the record store, and it calls the agent's end step
 * directly. It then resets the agent's static fields and restarts the MIDlet, to check that the
 * next start sends both saved values.
 */
package com.drareto.movieZone;

import static org.junit.Assert.assertTrue;

import contentserver.ContentServer;

import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import unnamed.LanguageScreen;

public class AnalyticsTest {

    /**
     * Opens the MIDlet's store without creating it and reads one record as text; finally closes
     * the store after every read.
     */
    private static String record(int id) throws Exception {
        RecordStore store = RecordStore.openRecordStore("1001_MovieZone", false);
        try {
            return new String(store.getRecord(id));
        } finally {
            store.closeRecordStore();
        }
    }

    /**
     * Matches only tracker requests, by URL prefix. The request list is locked while it is walked,
     * as contentRequests also does.
     */
    private static boolean tracked(MidletHost host, String part) {
        synchronized (host.server.requests) {
            for (ContentServer.Request request : host.server.requests) {
                if (request.uri.startsWith("http://www.vserv.mobi/market/analytic/track.php?") && request.uri.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startAndEndEventsCarryTheTrackersIdAndTheSessionTime() throws Exception {
        final MidletHost host = new MidletHost(MidletHost.data());
        MidletHost.await(LanguageScreen.class);
        MidletHost.waitUntil("the start event", () -> tracked(host, "propId=1001&ua=MicroEmulator"));
        assertTrue(tracked(host, "&vr=0.0.8&uId="));
        // Record 1 holds the id the tracker was given; later events send it as uId=1.
        MidletHost.waitUntil("the id in record 1", () -> record(1).equals("1"));

        // Waiting 300 ms makes the session time that showAtEnd stores at least 300, which the next
        // assert relies on.
        Thread.sleep(300);
        // What exitMidlet does for the tracker, short of ending the MIDlet (ExitTest ends it).
        new VservAgent(MZMidlet.OBJ_MIDLET).showAtEnd();
        // Record 2 holds the session time that the end event sends as st.
        final String session = record(2);
        assertTrue(session, Long.parseLong(session) >= 300);
        MidletHost.waitUntil("the end event", () -> tracked(host, "propId=1001&uId=1&st=" + session));

        // The next start is a new process: the agent's per-process state begins anew.
        for (String name : new String[] {"sessionStart", "isInstanceAlreadyRunning", "flushEnabled"}) {
            // These static fields keep their values across starts in the same JVM. They are set by
            // reflection: sessionStart to a long 0, and the two flags to false.
            Field field = VservAgent.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("sessionStart") ? (Object) 0L : (Object) false);
        }
        MidletHost.restart();
        // The next start sends both the saved id and the last session's time.
        MidletHost.waitUntil("the next start event", () -> tracked(host, "&vr=0.0.8&uId=1&st=" + session));
    }
}
