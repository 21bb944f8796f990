/*
 * Reports app sessions to a remote HTTP tracking endpoint and keeps a small record store holding a
 * server-assigned id in record 1 and the last session length in milliseconds in record 2.
 * showAtStart builds a start request with device and app details plus the stored id and previous
 * duration, and showAtEnd saves the current duration and builds an end request.
 * sendTrackingRequest only queues a request by storing its URL and setting a pending flag. A
 * single worker thread, started by the first request, sends it, follows redirects and stores any
 * returned id. After a request, the worker also rewrites the session duration every 30 seconds
 * until showAtEnd turns that off.
 */
package com.drareto.movieZone;

import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class VservAgent implements Runnable {
    /**
     * Holds only propId, copied from the application property when it is set; its value is the
     * first query parameter and the prefix of the record store name.
     */
    private Hashtable properties = new Hashtable();
    private Thread worker;
    /**
     * lastLoopTime, loopNow and loopElapsed pace the worker so each pass takes at least 80 ms.
     */
    private long lastLoopTime;
    private long loopNow;
    private long loopElapsed;
    /**
     * Set true only when the constructor finishes; the worker loops while it is true and no shown
     * code clears it.
     */
    private boolean running = false;
    /**
     * Either "start" or "end"; it selects which query parameters sendTrackingRequest appends and
     * whether the worker stores a returned id.
     */
    private String eventType = "";
    /**
     * Stays "0" until the server header or record 1 supplies an id; an id not above zero is sent
     * as an empty uId.
     */
    private static String analyticId = "0";
    private RecordStore recordStore = null;
    /**
     * Empty until a start request sets it to propId, an underscore and the app name; it is static,
     * so it outlives any single agent.
     */
    private static String recordStoreName = "";
    
    public MIDlet midlet;
    /**
     * Set by showAtEnd; afterwards the constructor returns early, leaving midlet null and running
     * false, later showAtEnd calls do nothing and the worker no longer enables flushing.
     */
    public static boolean isInstanceAlreadyRunning = false;
    /**
     * Zero means no start event has been sent yet in this VM, which is how showAtStart tells a
     * first call from a later one.
     */
    private static long sessionStart = 0;
    private long sessionDuration = 0;
    private String trackingUrl = "";
    /**
     * Set by sendTrackingRequest once trackingUrl is built and cleared by the worker when its
     * attempt ends, so only one request waits at a time.
     */
    private boolean requestPending = false;
    private static boolean flushEnabled = false;
    private long lastFlushTime;

    public VservAgent(MIDlet midlet) {
        try {
            // A second agent built after a session ended stays inert.
            if (isInstanceAlreadyRunning) {
                return;
            }
            this.midlet = midlet;

            if (this.midlet.getAppProperty("propId") != null) {
                this.properties.put("propId", this.midlet.getAppProperty("propId"));
            }

            // Reached only when setup did not throw, so the worker of a half-built agent exits at
            // once.
            this.running = true;
        } catch (Exception e) {

        }
    }

    public void showAtStart() {
        // Only the first call sends a start event; later calls just restart the clock. Calls at
        // 1000 and 5000 ms followed by an end at 9000 ms save a duration of 4000.
        if (sessionStart == 0) {
            sessionStart = System.currentTimeMillis();
            eventType = "start";

            try {
                sendTrackingRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sessionStart = System.currentTimeMillis();
        }
    }

    public void showAtEnd() {
        if (isInstanceAlreadyRunning) {
            return;
        }
        // flushEnabled is cleared before saveSession so the worker does not also write the
        // duration, and the instance flag is set before queuing so the worker keeps flushing off
        // after this request.
        eventType = "end";
        flushEnabled = false;
        saveSession();
        isInstanceAlreadyRunning = true;
        try {
            sendTrackingRequest();
        } catch (Exception e) {
        }
    }

    private void saveSession() {
        // If showAtStart never ran, sessionStart is 0 and this is the absolute current time in
        // milliseconds.
        sessionDuration = System.currentTimeMillis() - sessionStart;

        try {
            openRecordStore();
            // setRecord only replaces an existing record, so this write is lost, silently, unless
            // a start request already seeded the store.
            updateRecord(sessionDuration + "", 2);
            closeRecordStore();
        } catch (Exception e) {
        }
    }

    private void openRecordStore() {
        try {
            // The store is created when missing; its name comes from recordStoreName, so records
            // are kept per propId and app name.
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
        } catch (Exception e) {
        }
    }

    private void closeRecordStore() {
        try {
            recordStore.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public void writeRecord(String str) {

        // A new record store numbers records from 1, which is why the first-run seeding writes the
        // id first and the duration second.
        byte[] rec = str.getBytes();
        try {
            recordStore.addRecord(rec, 0, rec.length);
        } catch (Exception e) {
        }
    }

    public void updateRecord(String str, int id) {
        byte[] rec = str.getBytes();
        try {
            recordStore.setRecord(id, rec, 0, rec.length);
        } catch (Exception e) {
        }
    }

    public String getRecordFromRMS(int id) {
        String strReturn = "";
        try {
            // The 5-byte buffer is grown to the record size when the record is larger, and the
            // loop runs exactly once for id; any failure, such as a missing record, returns an
            // empty string.
            byte[] record = new byte[5];
            for (int i = id; i < id + 1; i++) {
                if (recordStore.getRecordSize(i) > record.length) {
                    record = new byte[recordStore.getRecordSize(i)];
                }
                int len = recordStore.getRecord(i, record, 0);
                // Only the len bytes read are decoded, using the platform default encoding.
                strReturn = new String(record, 0, len);
            }
        } catch (Exception e) {
        }

        return strReturn;
    }

    private void sendTrackingRequest() {
        // The worker is created lazily on the first request and reused by later ones.
        if (worker == null) {
            worker = new Thread(this);
            worker.start();
        }

        String url = "http://www.vserv.mobi/market/analytic/track.php?propId=" + properties.get("propId");

        if (eventType.equals("start")) {
            String midpVersion = "";
            String javaVersion = "";
            String platformVersion = "";

            if ( System.getProperty("microedition.profiles") != null ) {
                midpVersion = System.getProperty("microedition.profiles");
            }

            if ( System.getProperty("microedition.configuration") != null ) {
                javaVersion = System.getProperty("microedition.configuration");
            }

            if ( System.getProperty("microedition.platform") != null ) {
                platformVersion = System.getProperty("microedition.platform");
            }

            // With platform "X", profiles "MIDP-2.0" and configuration "CLDC-1.1" this gives "X
            // Profile/MIDP-2.0 Configuration/CLDC-1.1", sent as
            // "X%20Profile%2FMIDP%2D2.0%20Configuration%2FCLDC%2D1.1".
            String userAgent = platformVersion + " Profile/" + midpVersion + " Configuration/" + javaVersion;
            url += "&ua=" + urlEncode(userAgent);

            if ( System.getProperty("microedition.locale") != null ) {
                url += "&lc=" + urlEncode(System.getProperty("microedition.locale"));
            }

            if ( System.getProperty("wireless.messaging.sms.smsc") != null) {
                url += "&smsc=" + urlEncode(System.getProperty("wireless.messaging.sms.smsc"));
            }

            // analyticsName is preferred over MIDlet-Name for both mn and the store name; with
            // neither set, recordStoreName keeps its previous value.
            if ( midlet.getAppProperty("analyticsName") != null ) {
                url += "&mn=" + urlEncode(midlet.getAppProperty("analyticsName"));
                recordStoreName = properties.get("propId") + "_" + midlet.getAppProperty("analyticsName");
            } else if ( midlet.getAppProperty("MIDlet-Name") != null ) {
                url += "&mn=" + urlEncode(midlet.getAppProperty("MIDlet-Name"));
                recordStoreName = properties.get("propId") + "_" + midlet.getAppProperty("MIDlet-Name");
            }

            if ( midlet.getAppProperty("MIDlet-Vendor") != null ) {
                url += "&mv=" + urlEncode(midlet.getAppProperty("MIDlet-Vendor"));
            }

            url += "&vr=" + urlEncode("0.0.8");
        }

        if (eventType.equals("end")) {
            // The end event reports the in-memory id; a non-numeric id throws here, so the end
            // request is never queued.
            if (Integer.parseInt(analyticId) > 0) {
                url += "&uId=" + urlEncode(analyticId);
            } else {
                url += "&uId=";
            }
            // Carries the duration that showAtEnd has just saved.
            url += "&st=" + urlEncode((sessionDuration + ""));
        }

        trackingUrl = url;
        
        if (eventType.equals("start")) {
            try {
                openRecordStore();
                // An empty store whose next id is 1 was just created, so it is seeded with the
                // current id as record 1 and the duration, still 0 at the first start, as record
                // 2.
                if (recordStore.getNumRecords() == 0 && recordStore.getNextRecordID() == 1) {
                    // No records available and first time requesting
                    writeRecord(analyticId);
                    writeRecord((sessionDuration + ""));
                    trackingUrl += "&uId=";
                } else {
                    String anId = getRecordFromRMS(1);
                    // An empty string from a failed read makes parseInt throw, and the catch below
                    // leaves trackingUrl without uId and st.
                    if (Integer.parseInt(anId) > 0) {
                        trackingUrl += "&uId=" + urlEncode(anId);
                    } else {
                        trackingUrl += "&uId=";
                    }
                    String lastSession = getRecordFromRMS(2);
                    trackingUrl += "&st=" + urlEncode(lastSession);
                    // The stored id is adopted so the later end event reports it.
                    analyticId = anId;
                }
                closeRecordStore();
            } catch (Exception e) {
            }
        }

        requestPending = true;
    }

    /**
     * Encodes only these nine characters; all others pass through unchanged. For example, "en-IN"
     * becomes "en%2DIN". A null input returns null.
     */
    private static String urlEncode(String str) {
        if (str == null) return null;
        StringBuffer ret = new StringBuffer();
        for (int i=0;i<str.length();i++) {
            char ch = str.charAt(i);
            switch(ch) {
                case '<':
                    ret.append("%3C");
                    break;
                case '>':
                    ret.append("%3E");
                    break;
                case '/':
                    ret.append("%2F");
                    break;
                case '-':
                    ret.append("%2D");
                    break;
                case ' ':
                    ret.append("%20");
                    break;
                case ':':
                    ret.append("%3A");
                    break;
                case '&':
                    ret.append("%26");
                    break;
                case '=':
                    ret.append("%3D");
                    break;
                case '#':
                    ret.append("%23");
                    break;
                default:
                    ret.append(ch);
            }
        }
        return ret.toString();
    }

    public void run() {
        try {
            while (running) {
                // Rewriting the duration every 30 seconds leaves a recent value in record 2 even
                // if showAtEnd is never called.
                if (flushEnabled) {
                    if (System.currentTimeMillis() - lastFlushTime >= 30000) {
                        saveSession();
                        lastFlushTime = System.currentTimeMillis();
                    }
                }

                // Set after the flush, so flush time is not counted in the 80 ms pacing.
                lastLoopTime = System.currentTimeMillis();

                if (requestPending) {
                    // A local copy lets redirects change the target without touching trackingUrl.
                    String url = trackingUrl;
                    HttpConnection connection = null;
                    try {
                        int status;
                        while (true) {
                            // Each 307, 302 or 301 response reopens the URL from its Location
                            // header; any other status ends the loop with that connection still
                            // open.
                            connection = (HttpConnection) Connector.open(url,Connector.READ_WRITE);
                            status = connection.getResponseCode();
                            if (status == HttpConnection.HTTP_TEMP_REDIRECT ||
                                status == HttpConnection.HTTP_MOVED_TEMP ||
                                status == HttpConnection.HTTP_MOVED_PERM) {
                                url = connection.getHeaderField("location");
                                // The redirecting connection is closed before the next one opens;
                                // the final one is closed in the finally block after its headers
                                // are read.
                                connection.close();
                            } else {
                                break;
                            }
                        }

                        if (status == HttpConnection.HTTP_OK) {
                            // A returned id is kept only for start events, in memory and in record
                            // 1, so the end event and later starts report it.
                            if (connection.getHeaderField("X-VSER-ANALYTIC-ID") != null) {
                                if (eventType.equals("start")) {
                                    analyticId = connection.getHeaderField("X-VSER-ANALYTIC-ID");
                                    openRecordStore();
                                    updateRecord(analyticId, 1);
                                    closeRecordStore();
                                }
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        try {
                            if (connection != null) {
                                connection.close();
                            }
                            // Memory is collected after every request attempt, whether it
                            // succeeded or failed.
                            System.gc();
                        } catch (Exception e) {
                        }
                    }

                    // Periodic flushing begins after the first request, whether it succeeded or
                    // failed, unless showAtEnd has saved the final duration.
                    lastFlushTime = System.currentTimeMillis();
                    flushEnabled = !isInstanceAlreadyRunning;
                    requestPending = false;
                }

                loopNow = System.currentTimeMillis();
                loopElapsed = loopNow - lastLoopTime;

                // A pass that took 30 ms sleeps 50 ms; one that took 80 ms or more only yields.
                if (loopElapsed < 80L) {
                    Thread.sleep(80L - loopElapsed);
                } else {
                    Thread.yield();
                }
            }
        } catch (Exception e) {
        }
    }
}
