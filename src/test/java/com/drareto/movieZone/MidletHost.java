package com.drareto.movieZone;

import static org.junit.Assert.fail;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

import unnamed.CategoryScreen;
import unnamed.DetailScreen;
import unnamed.LanguageScreen;
import unnamed.StartupCanvas;
import unnamed.TextScreen;
import unnamed.WrappedTextScreen;

/**
 * Runs the MIDlet as the host does: MicroEmulator's Headless in this JVM, the content-server
 * stand-in on a free port (also the JVM's HTTP proxy, for the tracker), and a JAD written for it.
 */
public final class MidletHost {

    /**
     * Records every request it receives, tracker hits included, in arrival order.
     */
    public final ContentServer server;

    /** Starts the stand-in on the data folder and the MIDlet with the JAD's settings, some replaced ("key: value"). */
    public MidletHost(File data, String... settings) throws IOException {
        // Port 0 takes a free port, read back through port().
        server = new ContentServer(0, data);
        String base = "http://127.0.0.1:" + server.port();
        // As the JVM-wide HTTP proxy it also receives the tracker's requests to the outside host,
        // so tests can inspect them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        List<String> jad = new ArrayList<String>();
        for (String line : Files.readAllLines(new File("src/main/jad/MovieZone.jad").toPath(), StandardCharsets.UTF_8)) {
            // The JAD's fixed local address becomes this run's port.
            line = line.replace("http://127.0.0.1:8765", base);
            for (String setting : settings) {
                if (line.startsWith(setting.substring(0, setting.indexOf(':') + 1))) {
                    line = setting.replace("BASE", base);
                }
            }
            jad.add(line);
        }
        File file = File.createTempFile("MovieZone", ".jad");
        // The JAD file is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), jad, StandardCharsets.UTF_8);
        // With the system class loader the MIDlet shares this JVM's classes, so tests see its
        // static fields.
        Headless.main(new String[] {"--usesystemclassloader", "com.drareto.movieZone.MZMidlet", "--propertiesjad",
                file.getPath()});
    }

    public static File data() {
        return new File("stubs/data");
    }

    public static Displayable current() {
        // Null until the MIDlet has started.
        return MZMidlet.OBJ_MIDLET == null ? null : Display.getDisplay(MZMidlet.OBJ_MIDLET).getCurrent();
    }

    /** Waits for the current screen to be of the type and pass the check, and returns it. */
    public static <T> T await(final Class<T> type, final Check<T> check) throws Exception {
        // A one-element array, so the anonymous class can hand the screen back.
        final Object[] found = new Object[1];
        waitUntil("a " + type.getSimpleName(), new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Displayable screen = current();
                // A check that throws a RuntimeException counts as not yet; a checked exception
                // ends the wait.
                if (type.isInstance(screen) && check.holds(type.cast(screen))) {
                    found[0] = screen;
                    return true;
                }
                return false;
            }
        });
        return type.cast(found[0]);
    }

    public static <T> T await(Class<T> type) throws Exception {
        return await(type, screen -> true);
    }

    /** Starts the MIDlet again, as the host does, once the last start's splash threads have ended. */
    public static void restart() throws Exception {
        // startApp runs again on the same MIDlet object, so static state carries over to the next
        // start.
        waitUntil("the splash threads to end", new Callable<Boolean>() {
            public Boolean call() {
                return !StartupCanvas.loopRunning;
            }
        });
        // A further second of margin after the loop flag falls.
        Thread.sleep(1000);
        MZMidlet.OBJ_MIDLET.startApp();
    }

    /** Waits for a screen of the type with the title. */
    public static <T extends TextScreen> T await(Class<T> type, final String title) throws Exception {
        // The title must match exactly.
        return await(type, screen -> screen.text.equals(title));
    }

    /** Chooses the picker's first row, English, and waits for the main menu. */
    public static CategoryScreen englishMenu() throws Exception {
        await(LanguageScreen.class);
        // English is the picker's first row and has focus when it opens.
        press(MZMidlet.FIREKEY);
        return await(CategoryScreen.class, "Movie Buff");
    }

    /** The text of a detail screen's item. */
    public static String text(DetailScreen screen, int item) {
        // The cast throws if the item is not text, such as an image item.
        return ((WrappedTextScreen) screen.items.elementAt(item)).text;
    }

    /** The item texts of a list. */
    public static List<String> items(CategoryScreen list) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < list.getLineCount(); i++) {
            items.add(list.getItemText(i));
        }
        return items;
    }

    /** A condition on a screen. */
    public interface Check<T> {
        boolean holds(T screen) throws Exception;
    }

    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Polls every 100 ms for up to 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                // the screen is still being built
            }
            Thread.sleep(100);
        }
        // The message names the screen shown, to tell a wrong screen from a slow one.
        fail("waited 20 s for " + what + "; the screen is " + current());
    }

    /** Delivers a key to the current screen on the display's event thread, as the host's key event does. */
    public static void press(final int keyCode) throws Exception {
        // Taken now, so the key goes to this screen even if another is up by the time it runs.
        final Displayable screen = current();
        final Exception[] failure = new Exception[1];
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(MZMidlet.OBJ_MIDLET).callSerially(new Runnable() {
            public void run() {
                try {
                    // getMethod finds only public methods, so every screen class must make
                    // keyPressed public.
                    screen.getClass().getMethod("keyPressed", int.class).invoke(screen, keyCode);
                } catch (InvocationTargetException e) {
                    // The handler's own exception is rethrown, not the reflection wrapper.
                    failure[0] = (Exception) e.getCause();
                } catch (Exception e) {
                    failure[0] = e;
                } finally {
                    done.countDown();
                }
            }
        });
        // Blocks until the key is handled, so the next step sees its effect.
        if (!done.await(20, TimeUnit.SECONDS)) {
            fail("key " + keyCode + " not handled in 20 s");
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** The paths and queries the stand-in received, but the tracker's, in order. */
    public List<String> contentRequests() {
        List<String> uris = new ArrayList<String>();
        synchronized (server.requests) {
            for (ContentServer.Request request : server.requests) {
                if (!request.uri.contains("track.php")) {
                    uris.add(request.uri);
                }
            }
        }
        return uris;
    }
}
