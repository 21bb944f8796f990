/*
 * Runs the startup screen: a sprite-strip splash animation followed by a looping four-dot loading
 * indicator shown until the next screen is chosen. setPhase(1) loads the strip and starts a thread
 * that plays it five times, loads app images, sets splashFinished and asks the midlet for the
 * language list. setPhase(2) switches to the loading indicator on a new thread. routeAfterSplash
 * acts only once splashFinished and readyToRoute are both set, and goes to language selection,
 * billing or the main menu according to the saved language and billing setting. State is shared
 * through static flags and a static instance, and reset stops the loops.
 */
package unnamed;

import com.drareto.lang.UnicodeToIndic;
import com.drareto.movieZone.MZMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StartupCanvas extends Canvas implements Runnable {

    /**
     * A horizontal strip of spriteFrameCount equal-width frames, shown one frame at a time through
     * a clip window.
     */
    private Image splashImage;
    /**
     * Read from the noOfFrames application property; 4 when it is missing or not a number.
     */
    private int spriteFrameCount;
    private int splashHeight;
    private int splashWidth;
    /**
     * Zero or negative shift of the strip; each step subtracts frameWidth so the next frame lands
     * in the clip window.
     */
    private int frameOffsetX;
    /**
     * splashWidth divided by spriteFrameCount with integer division.
     */
    private int frameWidth;
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Four 10-pixel dots 20 pixels apart span 70 pixels, so starting 35 pixels left of centre
     * centres the row.
     */
    private int loaderX;
    private int loaderY;
    public static boolean splashFinished = false;
    // set elsewhere; routing after the splash waits for this and splashFinished
    public static boolean readyToRoute = false;
    /**
     * Index of the highlighted dot; it cycles 0 to 4, and at 4 no dot is highlighted.
     */
    private static int loaderStep;
    // false while the splash animation plays, true while the loading indicator shows
    private static boolean loaderActive;
    /**
     * The run loop continues while this is true; setPhase sets it and reset clears it.
     */
    public static boolean loopRunning;
    private MZMidlet midlet;
    private BitmapFont2 textRenderer = null;
    /**
     * Holds only the phase-2 thread; the phase-1 thread is started without a reference.
     */
    private static Thread thread;
    /**
     * The most recently built canvas, used by the static helpers, getInstance, routeAfterSplash
     * and the billing callbacks.
     */
    public static StartupCanvas instance;

    public StartupCanvas(MZMidlet midlet, int i) {
        try {
            setFullScreenMode(true);

            // Set first so the static helpers reach this object even if a later step throws.
            instance = this;
            this.midlet = midlet;
            loaderStep = 0;

            canvasWidth = getWidth();
            canvasHeight = getHeight();
            loaderX = getWidth() / 2 - 35;
            loaderY = getHeight() / 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs instance, which is the last canvas constructed, not necessarily the caller.
     */
    private static void startThread() {
        (new Thread(instance)).start();
    }

    public final void setPhase(int phase) {
        // Set before any thread starts; otherwise the new thread's run loop would end at once.
        loopRunning = true;
        switch (phase) {
            case 1:
                try {
                    spriteFrameCount = Integer.parseInt(MZMidlet.getValueFromJAD("noOfFrames"));
                } catch (Exception exception) {
                    spriteFrameCount = 4;
                }
                try {
                    splashImage = Image.createImage("/splash.png");
                } catch (Exception exception) {
                }
                splashHeight = splashImage.getHeight();
                splashWidth = splashImage.getWidth();
                // A 400-pixel strip of 4 frames gives a frameWidth of 100, so offsets 0, -100,
                // -200 and -300 are shown and -400 ends a cycle.
                frameWidth = splashWidth / spriteFrameCount;
                frameOffsetX = 0;
                loaderActive = false;
                startThread();
                break;

            case 2:
                // The renderer is taken only once the language list exists; without it, paint
                // draws no loading text.
                if (UnicodeToIndic.languages != null) {
                    textRenderer = TextScreen.renderer;
                }
                loaderActive = true;
                // The previous thread reference is dropped, not stopped, so an earlier thread
                // keeps running while loopRunning is true.
                thread = null;
                thread = new Thread(this);
                thread.start();
                break;
        }
        System.gc();
    }

    /**
     * True when the current language matches an entry in the offered list; it requires that list
     * to be loaded.
     */
    private static boolean languageSelected() {
        for (int i = 0; i < UnicodeToIndic.languages.length; i++) {
            if (Language.language.equals(UnicodeToIndic.languages[i])) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Builds the canvas lazily with the application's midlet when none exists yet.
     */
    public static StartupCanvas getInstance() {
    	if(instance == null)
    		instance = new StartupCanvas(MZMidlet.OBJ_MIDLET, 0);
    	return instance;
    }

    /**
     * Installs billing callbacks in AppState.instance, then opens the first billing URL.
     */
    public final void showBilling(final boolean flag) {
        MZMidlet.OBJ_MIDLET.activeScreen = MZMidlet.BILLING_SCREEN;
        AppState.instance = new AppState() {

            // Records whether the billing result was an unsubscribe before going to the main menu.
            public void onBillingResult(boolean isUnsubscribe) {
                MZMidlet.isUnsubscribe = isUnsubscribe;
                MZMidlet.OBJ_MIDLET.requestMainMenu();
            }

            public void showMainMenu() {
                MZMidlet.OBJ_MIDLET.requestMainMenu();
            }

            public void onBillingClose() {
                // With flag true, closing billing returns to language selection; with false, it
                // exits the app.
                if (flag) {
                    StartupCanvas.onBillingBack(StartupCanvas.this);
                    return;
                } else {
                    MZMidlet.OBJ_MIDLET.exitMidlet();
                    return;
                }
            }

            public void showInfoMessage(String title, String items[], String leftLabel, String rightLabel) {
                ScreenManager.showMessage(title, items, leftLabel, rightLabel, true);
            }

            public void showListScreen(String title, String message, String leftLabel, String rightLabel) {
                ScreenManager.showList(title, message, leftLabel, rightLabel);
            }

            // Rebuilds the canvas if needed, switches it to the loading phase and shows it.
            public void restartCanvas() {
                if (StartupCanvas.instance == null) {
                    StartupCanvas.instance = new StartupCanvas(MZMidlet.OBJ_MIDLET, 0);
                }
                StartupCanvas.instance.setPhase(2);
                MZMidlet.OBJ_MIDLET.display.setCurrent(StartupCanvas.instance);
            }

            public String getAppTitle() {
                return (String) MZMidlet.cResourceBundle.getResource("apphd");
            }

            public void showAlertMessage(String title, String items[], String leftLabel, String rightLabel) {
                ScreenManager.showMessage(title, items, leftLabel, rightLabel, false);
            }

            // The "Change Language" variant uses a Back soft key and passes the current language
            // to loadLanguages, whereas first-time selection passes an empty string and uses Exit.
            public void showLanguagePicker() {
                MZMidlet.OBJ_MIDLET.loadRes(Language.language);
                LanguageScreen languagescreen = new LanguageScreen("Change Language", MZMidlet.OBJ_MIDLET);
                LanguageScreen.setTopBarImage(MZMidlet.OBJ_MIDLET.titleImage);
                languagescreen.setToolbarImage(MZMidlet.OBJ_MIDLET.titleImage);
                languagescreen.setBorderImages(MZMidlet.OBJ_MIDLET.filmReelImgL, MZMidlet.OBJ_MIDLET.filmReelImgR);
                languagescreen.setSoftKeyIcons(MZMidlet.OBJ_MIDLET.Select, MZMidlet.OBJ_MIDLET.Back);
                languagescreen.loadLanguages(Language.language);
                MZMidlet.OBJ_MIDLET.display.setCurrent(languagescreen);
            }

            // The second and third billing URLs come from their own application properties but
            // reuse the same msisdn and op values.
            public void openBillingUrl2() {
                AppState.launchBilling(MZMidlet.OBJ_MIDLET.display, MZMidlet.getValueFromJAD("billingurl2"), Language.language, MZMidlet.getValueFromJAD("msisdn"), MZMidlet.getValueFromJAD("op"));
            }

            public void openBillingUrl3() {
                AppState.launchBilling(MZMidlet.OBJ_MIDLET.display, MZMidlet.getValueFromJAD("billingurl3"), Language.language, MZMidlet.getValueFromJAD("msisdn"), MZMidlet.getValueFromJAD("op"));
            }

        };
        // The callbacks are installed before the first billing URL opens.
        AppState.launchBilling(MZMidlet.OBJ_MIDLET.display, MZMidlet.getValueFromJAD("billingurl1"), Language.language, MZMidlet.getValueFromJAD("msisdn"), MZMidlet.getValueFromJAD("op"));
    }

    private static void showLanguageSelection() {
        // The stored language is deleted first, so the user has to choose again.
        LanguageStore.deleteLanguage();
        MZMidlet.OBJ_MIDLET.loadRes(Language.language);
        LanguageScreen languagescreen = new LanguageScreen("Select Language", MZMidlet.OBJ_MIDLET);
        MZMidlet.OBJ_MIDLET.titleImage = null;
        try {
            // sizeMode 2 selects the larger header image; a missing image leaves titleImage null.
            if (BitmapFont2.sizeMode == 2) {
                MZMidlet.OBJ_MIDLET.titleImage = Image.createImage("/header_big.png");
            } else {
                MZMidlet.OBJ_MIDLET.titleImage = Image.createImage("/header.png");
            }
        } catch (Exception exception) {
        }
        LanguageScreen.setTopBarImage(MZMidlet.OBJ_MIDLET.titleImage);
        languagescreen.setToolbarImage(MZMidlet.OBJ_MIDLET.titleImage);
        languagescreen.setBorderImages(MZMidlet.OBJ_MIDLET.filmReelImgL, MZMidlet.OBJ_MIDLET.filmReelImgR);
        languagescreen.setSoftKeyIcons(MZMidlet.OBJ_MIDLET.Select, MZMidlet.OBJ_MIDLET.Exit);
        languagescreen.loadLanguages("");
        MZMidlet.OBJ_MIDLET.display.setCurrent(languagescreen);
        // Read after the screen is built and shown.
        MZMidlet.cLangID = LanguageScreen.getLanguageCode();
    }

    public final void routeAfterSplash() {
        try {
            // Routing needs both the splash thread and the other side to be done; otherwise this
            // call only drops the splash reference.
            if (readyToRoute && splashFinished) {
                instance.splashImage = null;
                if (!MZMidlet.isDestroyed) {
                    new LanguageStore();

                    // A stored language that is no longer in the offered list is deleted before
                    // the check below.
                    if (LanguageStore.loadLanguage()) {
                        if (!languageSelected()) {
                            LanguageStore.deleteLanguage();
                        }
                    }
                    MZMidlet.isUnsubscribe = false;
                    // With no stored language, this builds the same selection screen as
                    // showLanguageSelection, without the extra delete.
                    if (!LanguageStore.loadLanguage()) {
                        MZMidlet.OBJ_MIDLET.loadRes(Language.language);
                        LanguageScreen languagescreen = new LanguageScreen("Select Language", MZMidlet.OBJ_MIDLET);
                        MZMidlet.OBJ_MIDLET.titleImage = null;
                        try {
                            if (BitmapFont2.sizeMode == 2) {
                                MZMidlet.OBJ_MIDLET.titleImage = Image.createImage("/header_big.png");
                            } else {
                                MZMidlet.OBJ_MIDLET.titleImage = Image.createImage("/header.png");
                            }
                        } catch (Exception exception1) {
                        }
                        LanguageScreen.setTopBarImage(MZMidlet.OBJ_MIDLET.titleImage);
                        languagescreen.setToolbarImage(MZMidlet.OBJ_MIDLET.titleImage);
                        languagescreen.setBorderImages(MZMidlet.OBJ_MIDLET.filmReelImgL, MZMidlet.OBJ_MIDLET.filmReelImgR);
                        languagescreen.setSoftKeyIcons(MZMidlet.OBJ_MIDLET.Select, MZMidlet.OBJ_MIDLET.Exit);
                        languagescreen.loadLanguages("");
                        MZMidlet.OBJ_MIDLET.display.setCurrent(languagescreen);
                        MZMidlet.cLangID = LanguageScreen.getLanguageCode();
                    } else {
                        MZMidlet.OBJ_MIDLET.titleImage = null;
                        try {
                            if (BitmapFont2.sizeMode == 2) {
                                MZMidlet.OBJ_MIDLET.titleImage = Image.createImage("/header_big.png");
                            } else {
                                MZMidlet.OBJ_MIDLET.titleImage = Image.createImage("/header.png");
                            }
                        } catch (Exception exception2) {
                        }
                        // A stored language is applied and its resources loaded before billing or
                        // the main menu.
                        MZMidlet.cLangID = Language.language;
                        LanguageScreen.applyLanguage(Language.language);
                        MZMidlet.OBJ_MIDLET.loadRes(Language.language);
                        // A billing value of 1 opens billing with flag false, so closing it exits
                        // the app.
                        if (MZMidlet.OBJ_MIDLET.cBillingValue == 1) {
                            showBilling(false);
                        } else {
                            midlet.requestMainMenu();
                        }
                    }
                }
            }
            // The splash reference is dropped on every call, routed or not.
            if (MZMidlet.OBJ_MIDLET.splashCanvas != null) {
                MZMidlet.OBJ_MIDLET.splashCanvas = null;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void paint(Graphics graphics1) {
        try {
            graphics1.setColor(0xffffff);
            graphics1.setColor(255, 255, 255);
            canvasWidth = getWidth();
            canvasHeight = getHeight();
            graphics1.fillRect(0, 0, getWidth(), getHeight());
            if (!loaderActive) {
                graphics1.setColor(0, 0, 0);
                graphics1.fillRect(0, 0, getWidth(), getHeight());
                // The clip is a frameWidth by splashHeight window centred on screen; drawing the
                // strip shifted by frameOffsetX shows exactly one frame, with anchor 20 being TOP
                // | LEFT.
                graphics1.setClip((getWidth() - frameWidth) / 2,
                        (getHeight() - splashHeight) / 2, frameWidth, splashHeight);
                if (splashImage != null) {
                    graphics1.drawImage(splashImage,
                            (getWidth() - frameWidth) / 2 + frameOffsetX,
                            (getHeight() - splashHeight) / 2, 20);
                }
                graphics1.setClip(0, 0, getHeight(), getHeight());
                return;
            } else {
                // Loader view: a dark red fill, then the midlet's background image or, if it is
                // unset, the resource loaded again on every paint.
                graphics1.setColor(83, 0, 0);
                graphics1.fillRect(0, 0, getWidth(), getHeight());
                if (MZMidlet.OBJ_MIDLET.backgroundImage != null) {
                    graphics1.drawImage(MZMidlet.OBJ_MIDLET.backgroundImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                }else {
                	try {
                		graphics1.drawImage(Image.createImage("/background.png"), getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                	}catch (Exception e) {
                	}
                }
                if (MZMidlet.OBJ_MIDLET.draretoLogoImg != null) {
                    // The logo is right-aligned, 20 pixels from the top.
                    graphics1.drawImage(MZMidlet.OBJ_MIDLET.draretoLogoImg, getWidth() - MZMidlet.OBJ_MIDLET.draretoLogoImg.getWidth(), 20, Graphics.TOP | Graphics.LEFT);
                }
                graphics1.setColor(255, 255, 255);
                // The loading text is drawn only when the language list and renderer are both
                // present.
                if (UnicodeToIndic.languages != null && UnicodeToIndic.languages.length > 0 && textRenderer != null) {
                    String text;
                    int textWidth;
                    int lineWidth;
                    text = (String) MZMidlet.cResourceBundle.getResource("load");
                    textWidth = textRenderer.measureString(text, graphics1);
                    // Text that fits goes on one line at 75% of the height, so y is 240 on a
                    // 320-pixel screen. Otherwise it splits at the last space: the head goes one
                    // font height higher and the tail, with its leading space, goes on the 75%
                    // line.
                    if (textWidth < getWidth()) {
                        textRenderer.drawRun(text, (getWidth() - textWidth) / 2, 75 * getHeight() / 100, Graphics.TOP | Graphics.LEFT, graphics1);
                    } else {
                        lineWidth = textRenderer.measureString(text.substring(0, text.lastIndexOf(32)), graphics1);
                        textRenderer.drawRun(text.substring(0, text.lastIndexOf(32)), (getWidth() - lineWidth) / 2, 75 * getHeight() / 100 - BitmapFont2.fontHeight(), 0, graphics1);
                        lineWidth = textRenderer.measureString(text.substring(text.lastIndexOf(32)), graphics1);
                        textRenderer.drawRun(text.substring(text.lastIndexOf(32)), (getWidth() - lineWidth) / 2, 75 * getHeight() / 100, 0, graphics1);
                    }
                }
                graphics1.setColor(83, 0, 0);
                // Dot l is drawn at loaderX + 20 * l; only the one matching loaderStep is drawn in
                // red, the rest light orange.
                for (int l = 0; l < 4; l++) {
                    if (l == loaderStep) {
                        graphics1.setColor(198, 0, 0);
                    } else {
                        graphics1.setColor(255, 190, 108);
                    }
                    graphics1.fillArc(loaderX + l * 20, loaderY, 10,
                    		10, 0, 360);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void run() {
        while (loopRunning) {
            try {
                // While the app is destroyed, each pass skips straight back to the loop test.
                if (MZMidlet.isDestroyed) {
                    continue;
                }

                // animate logo
                if (!loaderActive) {
                    // Five cycles of a 4-frame strip make 20 repaints at 150 ms each, about 3
                    // seconds.
                    for (int i = 0; i < 5; i++) {
                        while (- frameOffsetX != splashWidth) {
                            try {
                                repaint();
                                Thread.sleep(150L);
                            } catch (Exception exception) {
                            }
                            frameOffsetX -= frameWidth;
                        }
                        frameOffsetX = 0;
                    }

                    // App images are loaded on this thread after the animation, before routing
                    // becomes possible.
                    MZMidlet.OBJ_MIDLET.loadImages();
                    splashImage = null;
                    if (!MZMidlet.isDestroyed) {
                        splashFinished = true;
                        loaderActive = true;
                        MZMidlet.OBJ_MIDLET.requestToFetchLangList();
                    }
                    // The next pass sees loaderActive set and enters the dot loop.
                    continue;
                }

                while (loaderActive) {
                    try {
                        // Steps 0, 1, 2, 3, 4 and then back to 0, advancing every 500 ms.
                        if (loaderStep > 3) {
                            loaderStep = 0;
                        } else {
                            loaderStep++;
                        }
                        Thread.sleep(500L);
                        repaint();
                    } catch (Exception exception1) {
                    }
                }

                // Reached only after reset() clears loaderActive.
                releaseResources();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseResources() {
        // Drops the midlet reference; with loopRunning cleared by reset, the thread then exits.
        midlet = null;
        System.gc();
    }
    
    /**
     * Clearing loaderActive ends the dot loop, and clearing loopRunning ends run after
     * releaseResources; loaderStep restarts at 0 for the next phase.
     */
    public static void reset() {
    	loopRunning = false;
    	loaderActive = false;
    	loaderStep = 0;
    }

    /**
     * Returns to language selection, which first clears the stored language.
     */
    public static void onBillingBack(StartupCanvas canvas) {
        showLanguageSelection();
    }

}
