/*
 * Shows detail content (text, an optional image and a footer) on an item-list canvas, and maps its
 * two soft keys to navigation in the shared MZMidlet. A show method fills the screen and records
 * the left and right labels. keyPressed later dispatches on midlet.activeScreen and partly on
 * those labels, so the labels set when showing decide what a key press does. Paging through
 * subcategory details combines the static moreOffset with midlet.dataRequest.lastIndex, and each
 * More press builds a fresh DetailScreen for the next page. Accepting the disclaimer can start
 * billing, which installs AppState.instance callbacks that later lead to the main menu, messages,
 * the language picker or exit.
 */
package unnamed;

import com.drareto.movieZone.MZMidlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class DetailScreen extends ItemListCanvas {

    /**
     * Shared application object; the constructor and key handling read its images, lists and
     * counters and write its screen state.
     */
    public MZMidlet midlet;
    /**
     * Added as its own text item after the body, and after any promo text, in modes 4 and 6,
     * followed by a newline.
     */
    public String footer;
    /**
     * Compared case-insensitively in keyPressed, so these labels decide what each soft key does;
     * they start empty, which matches no branch until a show method or setLabels sets them.
     */
    public String leftKeyLabel;
    public String rightKeyLabel;
    /**
     * Static, so the page position survives the new DetailScreen that each More press creates; it
     * is added to 1 to pick the detail page, and Next, Back and Home on the data screen reset it
     * to 0.
     */
    public static int moreOffset;
    public int accentColor;

    public DetailScreen(MZMidlet midlet, String title) {
        super(title);
        this.leftKeyLabel = "";
        this.rightKeyLabel = "";
        super.setColors(0, 0, 0);
        final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.midlet = midlet;
        final int color = 16744640;
        super.setColors(color, 16777215);
        // Without a midlet image the canvas keeps its own background.
        if (this.midlet.backgroundImage != null) {
            super.backgroundImage = this.midlet.backgroundImage;
        }
        // A missing Footer property gives "", so modes 4 and 6 never show "null" as the footer.
        try {
            this.footer = MZMidlet.getValueFromJAD("Footer");
        }
        catch (Exception ex) {
            // Any exception while reading the property gives a single space instead.
            this.footer = " ";
        }
        final int white = 16777215;
        this.accentColor = 6225920;
        final int barColor = 16750080;
        // Cleared first so that a failed load below leaves it null rather than a previous image;
        // the same image then serves as both top bar and toolbar.
        midlet.titleImage = null;
        try {
            // sizeMode 2 selects the larger header; the same choice is made again when the
            // disclaimer is accepted.
            if (BitmapFont2.sizeMode == 2) {
                midlet.titleImage = Image.createImage("/header_big.png");
            }
            else {
                midlet.titleImage = Image.createImage("/header.png");
            }
        }
        catch (Exception ex2) {
        }
        super.setTopBarImage(midlet.titleImage);
        super.setToolbarImage(midlet.titleImage);
        super.setBorderImages(midlet.filmReelImgL, midlet.filmReelImgR);
        super.setFonts(smallFont, smallFont, white);
        super.setStyle(white, this.accentColor, barColor);
    }

    /**
     * Unlike showMode, this marks the screen selected and always ends with Back/Home before making
     * it current; an exception is printed, and the screen may be left partly filled.
     */
    public final void showText(final String heading, final Image image, final String body) {
        try {
            this.selected = true;
            this.addTextItem(heading);
            if (image != null) {
                this.addImageItem(image);
            }
            this.addTextItem(body);
            this.leftKeyLabel = "Back";
            this.rightKeyLabel = "Home";
            this.setSoftKeyIcons(midlet.Back, midlet.Home);
            Display.getDisplay(midlet).setCurrent(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the screen according to the mode and sets the soft keys. Modes 1, 2, 4, 5 and 6 also
     * make it current. Mode 3 does not, so the caller must show it. Any other mode adds nothing, and
     * exceptions are swallowed silently.
     */
    public final void showMode(final int mode, final String text, final Image image) {
        // Every mode leaves the screen unselected, the opposite of showText.
        this.selected = false;
        try {
            // Mode 1 is a More page: the label "More" makes keyPressed load the next detail page.
            if (mode == 1) {
                if (image != null) {
                    this.addImageItem(image);
                }
                this.addTextItem(text);
                this.addTextItem("\n");
                this.leftKeyLabel = "More";
                this.rightKeyLabel = "Home";
                this.setSoftKeyIcons(midlet.More, midlet.Home);
                Display.getDisplay(midlet).setCurrent(this);
            }
            else if (mode == 2) {
                if (image != null) {
                    this.addImageItem(image);
                }
                this.addTextItem(text);
                // Only while the disclaimer is active does this mode get Accept/Reject, the labels
                // that keyPressed's disclaimer branch tests for.
                if (midlet.activeScreen == MZMidlet.DISCLAIMER_SCREEN) {
                    this.leftKeyLabel = "Accept";
                    this.rightKeyLabel = "Reject";
                    this.setSoftKeyIcons(midlet.Accept, midlet.Reject);
                }
                else {
                    this.leftKeyLabel = "Back";
                    this.rightKeyLabel = "Home";
                    this.setSoftKeyIcons(midlet.Back, midlet.Home);
                }
                Display.getDisplay(midlet).setCurrent(this);
            }
            else if (mode == 3) {
                this.addTextItem(text);
                this.leftKeyLabel = "Ok";
                this.rightKeyLabel = "";
                // No right soft key in this mode. rightKeyLabel is empty, so no label compare
                // matches it.
                this.setSoftKeyIcons(midlet.Ok, null);
            }
            else if (mode == 4) {
                if (image != null) {
                    this.addImageItem(image);
                }
                this.addTextItem(text);
                // Promo text is added only when non-empty, with its own leading newline.
                if (MZMidlet.promoText.compareTo("") != 0) {
                    this.addTextItem("\n" + MZMidlet.promoText);
                }
                this.addTextItem(this.footer + "\n");
                // Next appears only when another subcategory follows: with itemCount 5,
                // subCategoryNo 3 gives Next and 4 gives Back.
                if (midlet.subCategoryNo < midlet.listScreen.itemCount - 1) {
                    this.leftKeyLabel = "Next";
                    this.rightKeyLabel = "Home";
                    this.setSoftKeyIcons(midlet.Next, midlet.Home);
                }
                else {
                    this.leftKeyLabel = "Back";
                    this.rightKeyLabel = "Home";
                    this.setSoftKeyIcons(midlet.Back, midlet.Home);
                }
                Display.getDisplay(midlet).setCurrent(this);
            }
            else if (mode == 5) {
                this.addTextItem(text);
                this.leftKeyLabel = "Back";
                this.rightKeyLabel = "Home";
                this.setSoftKeyIcons(midlet.Back, midlet.Home);
                Display.getDisplay(midlet).setCurrent(this);
            }
            else if (mode == 6) {
                if (image != null) {
                    this.addImageItem(image);
                }
                this.addTextItem(text);
                this.addTextItem(this.footer + "\n");
                this.leftKeyLabel = "Back";
                this.rightKeyLabel = "Home";
                this.setSoftKeyIcons(midlet.Back, midlet.Home);
                Display.getDisplay(midlet).setCurrent(this);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * This changes key behavior as well as looks, since keyPressed matches on these labels; the
     * icons are set independently of the text.
     */
    public final void setLabels(final String leftLabel, final String rightLabel, final Image softKeyIcons, final Image image) {
        this.leftKeyLabel = leftLabel;
        this.rightKeyLabel = rightLabel;
        this.setSoftKeyIcons(softKeyIcons, image);
    }

    public final void keyPressed(final int keyCode) {
        // Base handling runs first; the dispatch below uses the midlet's active screen, not the
        // mode in which this screen was shown.
        super.keyPressed(keyCode);
        switch (midlet.activeScreen) {
            case MZMidlet.DATA_SCREEN: {
                if (keyCode == MZMidlet.LEFTSOFTKEY) {
                    if (this.leftKeyLabel.toLowerCase().equals("more")) {
                        // With no page left to show, More does nothing.
                        if (midlet.dataRequest.lastIndex <= 0) {
                            break;
                        }
                        if (midlet.infoScreen != null) {
                            midlet.infoScreen = null;
                        }
                        midlet.infoScreen = new DetailScreen(midlet, MZMidlet.OBJ_MIDLET.label);
                        // This reduces to 1 + moreOffset: with moreOffset 0 the first More press
                        // shows subCategoryDetail[1], the next press [2], and so on.
                        final int pageIndex = midlet.dataRequest.lastIndex - (midlet.dataRequest.lastIndex - 1) + DetailScreen.moreOffset;
                        ++DetailScreen.moreOffset;
                        // Clearing the image makes More pages text only.
                        midlet.subCatImg = null;
                        // On the last More page (lastIndex == 1), mode 4 adds Next when more
                        // subcategories follow, and mode 6 ends with Back.
                        if (midlet.subCategoryNo < midlet.listScreen.itemCount - 1) {
                            if (midlet.dataRequest.lastIndex == 1) {
                                midlet.infoScreen.showMode(4, midlet.subCategoryDetail[pageIndex], midlet.subCatImg);
                            }
                            else {
                                midlet.infoScreen.showMode(1, midlet.subCategoryDetail[pageIndex], midlet.subCatImg);
                            }
                        }
                        else if (midlet.subCategoryNo == midlet.listScreen.itemCount - 1) {
                            if (midlet.dataRequest.lastIndex == 1) {
                                midlet.infoScreen.showMode(6, midlet.subCategoryDetail[pageIndex], midlet.subCatImg);
                            }
                            else {
                                midlet.infoScreen.showMode(1, midlet.subCategoryDetail[pageIndex], midlet.subCatImg);
                            }
                        }
                        // Counts pages down: starting at lastIndex 3, the presses show pages 1, 2
                        // and 3, the third in mode 4 or 6. If subCategoryNo is past the last list
                        // item, neither branch runs, yet both counters still change.
                        --midlet.dataRequest.lastIndex;
                        break;
                    }
                    else if (this.leftKeyLabel.toLowerCase().equals("next")) {
                        // The next subcategory starts again at its first More page.
                        DetailScreen.moreOffset = 0;
                        ++midlet.subCategoryNo;
                        // Keeps the screen to return to after the connection, unless that screen
                        // is the error screen.
                        if (MZMidlet.OBJ_MIDLET.activeScreen != MZMidlet.ERROR_SCREEN) {
                            MZMidlet.SCREEN_ACTIVE_B4_CONN = MZMidlet.OBJ_MIDLET.activeScreen;
                        }
                        midlet.activeScreen = MZMidlet.DATA_SCREEN;
                        // From a mode 4 screen this holds, since Next appears there only while
                        // subCategoryNo < itemCount - 1 before the increment; otherwise nothing is
                        // requested and the counter stays advanced.
                        if (midlet.subCategoryNo <= midlet.listScreen.itemCount - 1) {
                            MZMidlet.OBJ_MIDLET.prev_label = MZMidlet.OBJ_MIDLET.label;
                            MZMidlet.OBJ_MIDLET.label = midlet.listScreen.getItemText(midlet.subCategoryNo);
                            // makeConnection builds sno from the incremented subCategoryNo.
                            midlet.makeConnection(midlet.Url, midlet.listScreen.selectedIndex, "1");
                            break;
                        }
                        break;
                    }
                    else if (this.leftKeyLabel.toLowerCase().equals("back")) {
                        DetailScreen.moreOffset = 0;
                        MZMidlet.OBJ_MIDLET.prev_label = MZMidlet.OBJ_MIDLET.label;
                        // Going back to the parent category: the title returns to the category
                        // name, and the subcategory list is rebuilt before switching to it.
                        MZMidlet.OBJ_MIDLET.label = midlet.categoryElement[midlet.categoryNo];
                        if (midlet.listScreen != null) {
                            midlet.listScreen = null;
                        }
                        midlet.listScreen = new CategoryScreen(midlet, MZMidlet.OBJ_MIDLET.label, midlet.subCategory, 2);
                        midlet.setScreen(MZMidlet.SUB_CATEGORY_MENU);
                        break;
                    }
                }
                else if (keyCode == MZMidlet.RIGHTSOFTKEY) {
                    // Home from any detail page also resets paging.
                    DetailScreen.moreOffset = 0;
                    midlet.setScreen(MZMidlet.MAIN_CATEGORY_MENU);
                    break;
                }
                break;
            }
            case MZMidlet.HELP_TEXT: {
                if (keyCode == MZMidlet.RIGHTSOFTKEY) {
                    midlet.setScreen(MZMidlet.MAIN_CATEGORY_MENU);
                }
                else if (keyCode == MZMidlet.LEFTSOFTKEY) {
                    midlet.setScreen(MZMidlet.HELP_LIST);
                }
                break;
            }
            case MZMidlet.ERROR_SCREEN: {
                // After a billing error the left key exits; the right key does nothing on any
                // error screen.
                if (midlet.screenActiveB4Error == MZMidlet.BILLING_SCREEN) {
                    if (keyCode == MZMidlet.LEFTSOFTKEY) {
                        midlet.exitMidlet();
                    }
                }
                else if (keyCode == MZMidlet.LEFTSOFTKEY) {
                    if (midlet.screenActiveB4Error == MZMidlet.SPLASH) {
                        midlet.exitMidlet();
                    }
                    else {
                        // Restores the title saved before the failed action, then returns to the
                        // screen that was active before the error.
                        MZMidlet.OBJ_MIDLET.label = MZMidlet.OBJ_MIDLET.prev_label;
                        midlet.setScreen(midlet.screenActiveB4Error);
                    }
                }
                break;
            }
            case MZMidlet.BILLING_SCREEN: {
                if (keyCode == MZMidlet.LEFTSOFTKEY) {
                    // Billing labels are passed lowercased to the AppState that showBilling
                    // installed.
                    AppState.instance.handleCommand(this.leftKeyLabel.toLowerCase(), -1);
                    break;
                }
                else if (keyCode == MZMidlet.RIGHTSOFTKEY) {
                    AppState.instance.handleCommand(this.rightKeyLabel.toLowerCase(), -1);
                    break;
                }
                break;
            }
            case MZMidlet.DISCLAIMER_SCREEN: {
                if (keyCode == MZMidlet.LEFTSOFTKEY) {
                    // Checks the label as well as the key, so a disclaimer screen not set up with
                    // Accept ignores the key.
                    if (this.leftKeyLabel.toLowerCase().compareTo("accept") == 0) {
                        midlet.titleImage = null;
                        try {
                            if (BitmapFont2.sizeMode == 2) {
                                midlet.titleImage = Image.createImage("/header_big.png");
                            }
                            else {
                                midlet.titleImage = Image.createImage("/header.png");
                            }
                        }
                        catch (Exception ex) {}
                        // A cBillingValue of 1 sends the user through billing before the main
                        // menu; any other value goes straight to it.
                        if (MZMidlet.OBJ_MIDLET.cBillingValue == 1) {
                            this.showBilling();
                            break;
                        }
                        midlet.requestMainMenu();
                        break;
                    }
                    break;
                }
                else if (keyCode == MZMidlet.RIGHTSOFTKEY) {
                    if (this.rightKeyLabel.toLowerCase().compareTo("reject") == 0) {
                        midlet.exitMidlet();
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }

    /**
     * Order matters: activeScreen becomes BILLING_SCREEN so that later soft keys on this screen go
     * to AppState.handleCommand, and the anonymous AppState is installed as AppState.instance
     * before the launch.
     */
    private void showBilling() {
        MZMidlet.OBJ_MIDLET.activeScreen = MZMidlet.BILLING_SCREEN;
        AppState.instance = new AppState() {
            // Stores whether the result was an unsubscribe, then goes to the main menu.
            public final void onBillingResult(final boolean isUnsubscribe) {
                MZMidlet.isUnsubscribe = isUnsubscribe;
                MZMidlet.OBJ_MIDLET.requestMainMenu();
                resetStartup();
            }

            public final void showMainMenu() {
                MZMidlet.OBJ_MIDLET.requestMainMenu();
                resetStartup();
            }

            public final void onBillingClose() {
                MZMidlet.OBJ_MIDLET.exitMidlet();
            }

            public final void showInfoMessage(final String title, final String[] items, final String leftLabel, final String rightLabel) {
                ScreenManager.showMessage(title, items, leftLabel, rightLabel, true);
                resetStartup();
            }

            public final void showListScreen(final String title, final String message, final String leftLabel, final String rightLabel) {
                ScreenManager.showList(title, message, leftLabel, rightLabel);
                resetStartup();
            }

            public final void restartCanvas() {
                // Builds a new startup canvas and shows it at phase 2.
                StartupCanvas startupCanvas = new StartupCanvas(MZMidlet.OBJ_MIDLET, 0);
                startupCanvas.setPhase(2);
                MZMidlet.OBJ_MIDLET.display.setCurrent(startupCanvas);
            }

            // Shared by the callbacks that show another screen; onBillingClose, restartCanvas and
            // the URL openers do not call it.
            private void resetStartup() {
                StartupCanvas.reset();
            }

            public final String getAppTitle() {
                // Reads the title from the resource bundle under the key apphd.
                return (String) MZMidlet.cResourceBundle.getResource("apphd");
            }

            public final void showAlertMessage(final String title, final String[] items, final String leftLabel, final String rightLabel) {
                // Same as showInfoMessage except for the final flag passed to ScreenManager.
                ScreenManager.showMessage(title, items, leftLabel, rightLabel, false);
                resetStartup();
            }

            public final void showLanguagePicker() {
                // Loads resources for the current language before building the picker.
                MZMidlet.OBJ_MIDLET.loadRes(Language.language);
                final LanguageScreen languageScreen = new LanguageScreen("Change Language", MZMidlet.OBJ_MIDLET);
                // The top bar image is set through the class, while the toolbar and borders are
                // set on this instance.
                LanguageScreen.setTopBarImage(MZMidlet.OBJ_MIDLET.titleImage);
                languageScreen.setToolbarImage(MZMidlet.OBJ_MIDLET.titleImage);
                languageScreen.setBorderImages(MZMidlet.OBJ_MIDLET.filmReelImgL, MZMidlet.OBJ_MIDLET.filmReelImgR);
                languageScreen.setSoftKeyIcons(MZMidlet.OBJ_MIDLET.Select, MZMidlet.OBJ_MIDLET.Back);
                languageScreen.loadLanguages(Language.language);
                MZMidlet.OBJ_MIDLET.display.setCurrent(languageScreen);
                resetStartup();
            }

            public final void openBillingUrl2() {
                // Same launch as in showBilling, but with the billingurl2 property.
                AppState.launchBilling(MZMidlet.OBJ_MIDLET.display, MZMidlet.OBJ_MIDLET.getAppProperty("billingurl2"), Language.language, MZMidlet.OBJ_MIDLET.getAppProperty("msisdn"), MZMidlet.OBJ_MIDLET.getAppProperty("op"));
            }

            public final void openBillingUrl3() {
                AppState.launchBilling(MZMidlet.OBJ_MIDLET.display, MZMidlet.OBJ_MIDLET.getAppProperty("billingurl3"), Language.language, MZMidlet.OBJ_MIDLET.getAppProperty("msisdn"), MZMidlet.OBJ_MIDLET.getAppProperty("op"));
            }
        };
        AppState.launchBilling(MZMidlet.OBJ_MIDLET.display, MZMidlet.OBJ_MIDLET.getAppProperty("billingurl3"), Language.language, MZMidlet.OBJ_MIDLET.getAppProperty("msisdn"), MZMidlet.OBJ_MIDLET.getAppProperty("op"));
    }

}
