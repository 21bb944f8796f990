package com.drareto.movieZone;

import com.drareto.lang.Resource;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.CategoryScreen;
import unnamed.ContentFetcher;
import unnamed.DetailScreen;
import unnamed.StartupCanvas;

public class MZMidlet extends MIDlet {

    public static MZMidlet OBJ_MIDLET;
    public static boolean isUnsubscribe;
    public static boolean DEBUG = false;
    public static int SCREEN_ACTIVE_B4_CONN;
    public int cBillingValue;
    public Display display;
    public StartupCanvas splashCanvas;
    public static final int SPLASH = 0,
            MAIN_CATEGORY_MENU = 1,
            SUB_CATEGORY_MENU = 2,
            DATA_SCREEN = 3,
            HELP_LIST = 4,
            HELP_TEXT = 5,
            SMSCHARGE = 7,
            ERROR_SCREEN = 9,
            BILLING_SCREEN = 10,
            DISCLAIMER_SCREEN = 11,
            OPTION_MENU_SCREEN = 12;
    public int activeScreen, categoryNo, subCategoryNo;
    public static Resource cResourceBundle;
    public static String cLangID;
    /*Images*/
    public Image backgroundImage, titleImage, filmReelImgR, filmReelImgL, draretoLogoImg;
    public boolean isSubscribe;
    public ContentFetcher dataRequest;
    public String label, prev_label;
    public int screenActiveB4Error, IdTorequest;
    public CategoryScreen listScreen;
    public DetailScreen infoScreen;
    public String categoryElement[], categoryElementID[], subCategory[], subCategoryDetail[];
    public byte[] sound;
    public static String promoText;
    public Image subCatImg;
    public static int reelImgWdth = 0;
    public String errorMsg;
    public String Url;
    public String charset;
    public static boolean isDestroyed;
    public static String version;
    public static final int LEFTSOFTKEY = -6;
    public static final int RIGHTSOFTKEY = -7;
    public static final int FIREKEY = -5;
    public static final int KEY_NUM_0 = 48;
    public static final int KEY_NUM_1 = 49;
    public static final int KEY_NUM_2 = 50;
    public static final int KEY_NUM_3 = 51;
    public static final int KEY_NUM_4 = 52;
    public static final int KEY_NUM_5 = 53;
    public static final int KEY_NUM_6 = 54;
    public static final int KEY_NUM_7 = 55;
    public static final int KEY_NUM_8 = 56;
    public static final int KEY_NUM_9 = 57;
    public static final int KEY_STAR = 42;
    public static final int KEY_POUND = 35;
    public Image Back;
    public Image Select;
    public Image Exit;
    public Image Ok;
    public Image More;
    public Image Next;
    public Image Go;
    public Image TryAgain;
    public Image Yes;
    public Image No;
    public Image Home;
    public Image Accept;
    public Image Reject;
    public Image Options;
    public static final int REQ_FETCH_LANG_LIST = 501;
    public int serverCount;  //checks for number of servers it have hit, maximum is 3.

    public void requestToFetchLangList() {

        ContentFetcher.requestId = REQ_FETCH_LANG_LIST;
        IdTorequest = REQ_FETCH_LANG_LIST;

        if (dataRequest != null) {
            Thread.yield();
            dataRequest = null;
        }
        // Only reqid is sent here, with no lang parameter, because the language is not known until
        // this list comes back.
        dataRequest = new ContentFetcher(this, Url + "?reqid=" + IdTorequest);
    }

    public void requestToFetchLangListfrm2ndserver() {

        // Changes Url for all later requests, so after a fallback the rest of the session uses
        // url2.
        Url = getAppProperty("url2");
        ContentFetcher.requestId = REQ_FETCH_LANG_LIST;
        IdTorequest = REQ_FETCH_LANG_LIST;

        if (dataRequest != null) {

            Thread.yield();
            dataRequest = null;
        }
        dataRequest = new ContentFetcher(this, Url + "?reqid=" + IdTorequest);
    }

    public void requestToFetchLangListfrm3rdServer() {

        // Like the second-server fallback, this replaces Url for the rest of the session.
        Url = getAppProperty("url3");
        ContentFetcher.requestId = REQ_FETCH_LANG_LIST;
        IdTorequest = REQ_FETCH_LANG_LIST;

        if (dataRequest != null) {

            Thread.yield();
            dataRequest = null;
        }
        dataRequest = new ContentFetcher(this, Url + "?reqid=" + IdTorequest);
    }

    public static String[] cnvToStringArray(String str) {

        //@param The parameter str indicates the string whose parameters will be separated by a "," and stored in an array.

        String[] strArr; //declare a string array
        int arrLen = 1; //intialize the size of the array as 1
        int startIndex, cutIndex; //declare two integers
        int i, result, j; //declare three more integers
        // A null str throws NullPointerException here; an empty string gives a one-element array
        // holding "".
        result = str.indexOf(','); //store the index of ','

        // Counts the commas to size the array: "a,b,c" has two commas and gives three slots. The
        // loop stops when indexOf returns -1.
        while (result >= 0) {
            result = str.indexOf(',', result + 1); //get the index till the last value has been computed
            arrLen++; //increment array length by 1
        }
        strArr = new String[arrLen]; //allocate memory for the array
        result = 0;
        startIndex = 0; //initialize startIndex to 0
        cutIndex = str.indexOf(',');

        for (i = 0; i < arrLen; i++) {

            // When startIndex sits just past the last comma, the rest of the string is the final
            // element. With no comma at all, lastIndexOf gives -1 and startIndex is 0, so the
            // whole string is returned as the only element.
            if (str.lastIndexOf(',') == (startIndex - 1)) {
                //get the string after last ","
                strArr[i] = str.substring(startIndex);
                break;
            } //get the string between two ","
            // Takes the text between startIndex and the next comma. Two commas in a row give an
            // empty string in that slot, not a skipped element.
            strArr[i] = str.substring(startIndex, cutIndex);
            startIndex = cutIndex + 1;
            cutIndex = str.indexOf(',', cutIndex + 1);
        }
        return strArr; //return the string array
    }

    public void VSERV_BCI_orgApp_Start_001() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        isDestroyed = true;
    }

    /**
     * isDestroyed is set before the end-of-run screens, so no new connection can start while they
     * are showing.
     */
    public void exitMidlet() {
        destroyApp(true);
        new VservAgent(this).showAtEnd();
        new VSERV_BCI_CLASS_000(this).showAtEnd();
    }

    public void makeConnection(int isFullText) {
        makeConnection(Url, isFullText, "0");
    }

    /**
     * Turns a missing JAD key, or a null OBJ_MIDLET, into "". Callers therefore cannot tell an
     * absent key from an empty one.
     */
    public static String getValueFromJAD(String key) {
        try {
            if ((OBJ_MIDLET.getAppProperty(key)) == null) {
                return "";
            }
            return (OBJ_MIDLET.getAppProperty(key));
        } catch (Exception e) {
            return "";
        }
    }

    /*Function to build the request url and start the connection*/
    public void makeConnection(String url, int isFullText, String bSpm) {

        // requestId is static and shared. It is set before the fetcher is built so the fetcher
        // sees which request is active.
        ContentFetcher.requestId = IdTorequest;
        String showImg = "";
        /*If not destroyed the construct the url else exit*/
        if (!isDestroyed) {
            // Only the detail screen asks for the image segment. sno is 1-based, so subCategoryNo
            // 0 sends sno=1.
            if (activeScreen == DATA_SCREEN) {
                showImg = "&sno=" + (subCategoryNo + 1) + "&IsImage=1";  //get image segement
            }
            // The old fetcher reference is dropped and a new one is started. The yield only gives
            // the running thread a chance to proceed; it does not wait for that thread to finish.
            if (dataRequest != null) {
                /*If data request not null leave the control then set the data request as null*/
                Thread.yield();
                dataRequest = null;
            }
            dataRequest = new ContentFetcher(this, url + "?lang=" + cLangID + "&reqid=" + IdTorequest + showImg);
        }
    }

    /*Function to load the language resource files*/
    public void loadRes(String str) {
        try {
            /*create the object of that class for loading the language files*/
            cResourceBundle = (Resource) Class.forName("com.drareto.lang.Resource" + str).newInstance();
            // Asks for collection right after the new bundle is created, since the previous bundle
            // is no longer referenced.
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*Function to load images*/
    public final void loadImages() {

        // All images are loaded in one try block. If any one fails, the images after it in the
        // list stay null.
        try {
            backgroundImage = Image.createImage("/background.png");
            draretoLogoImg = Image.createImage("/Drareto_Logo.png");
            Select = Image.createImage("/select.png");
            Back = Image.createImage("/back.png");
            Exit = Image.createImage("/exit.png");
            More = Image.createImage("/more.png");
            Next = Image.createImage("/next.png");
            Yes = Image.createImage("/yes.png");
            No = Image.createImage("/no.png");
            Home = Image.createImage("/home.png");
            TryAgain = Image.createImage("/tryagain.png");
            Go = Image.createImage("/go.png");
            Ok = Image.createImage("/ok.png");
            Accept = Image.createImage("/accept.png");
            Reject = Image.createImage("/reject.png");
            Options = Image.createImage("/options.png");

        } catch (Exception e) {
        }

        // The reel images are loaded only if either one is missing. reelImgWdth comes from the
        // left image, so both images are assumed to have the same width.
        if (filmReelImgL == null || filmReelImgR == null) {
            try {
                /*Load the images*/
                filmReelImgL = Image.createImage("/filmReel_left.png");
                filmReelImgR = Image.createImage("/filmReel_right.png");
                /*get the width of image*/
                reelImgWdth = filmReelImgL.getWidth();
            } catch (Exception e) {
            }
        }
    }

    /*Function to set the active screen based on the screen specified*/
    public void setScreen(int scrNo) {
        /*Assign the active screen*/
        
        try {
        activeScreen = scrNo;
        switch (activeScreen) {
                /*If the screen to be displayed is splash screen*/
           case SPLASH:

                try {
                    /*Create the splash screen*/
                    splashCanvas = new StartupCanvas(this, 3000);
                } catch (Exception e) {
                }

                try {
                    /*Set the splash screen phase*/
                    splashCanvas.setPhase(1);
                } catch (Exception e) {
                }

                display.setCurrent(splashCanvas);
            break;

            case MAIN_CATEGORY_MENU:
            /*If the screen to be displayed is mail menu*/
                subCategoryNo = 0;  //store sub category no
                /*If the splash screen is wrapped with control, is so clear the control*/
                if (splashCanvas != null) {
                    splashCanvas = null;
                }

                /*If information screen is wrapped with control, if wrapped clear the control*/
                if (infoScreen != null) {
                    infoScreen = null;
                }

                /*Clear the cached data*/
                System.gc();

                // The same lazy load as in loadImages is repeated here, because the menu can be
                // reached before loadImages has run.
                if (filmReelImgL == null || filmReelImgR == null) {
                    /*If the images are null*/
                    try {
                        /*Create images for the film reel*/
                        filmReelImgL = Image.createImage("/filmReel_left.png");
                        filmReelImgR = Image.createImage("/filmReel_right.png");
                        /*Obtain the width of the image*/
                        reelImgWdth = filmReelImgL.getWidth();
                    } catch (Exception e) {
                    }
                }
                if (listScreen != null) {
                    listScreen = null;
                }

                /*Create a new screenn*/
                listScreen = new CategoryScreen(this, (String) cResourceBundle.getResource("apphd"), categoryElement, 3);
                // selectIndex is called with a 1-based value, so categoryNo 0 selects the first
                // entry.
                listScreen.selectItem(categoryNo + 1);
                display.setCurrent(listScreen);
            break;

            case SUB_CATEGORY_MENU:
            /*If the screen to be displayed is sub category */
                if (listScreen != null) {
                    listScreen = null;
                }
                listScreen = new CategoryScreen(this, label, subCategory, 2);

                display.setCurrent(listScreen);
            break;

            case DATA_SCREEN:
            /*if content to be displayed for the corresponding list item*/
                if (infoScreen != null) {
                    infoScreen = null;
                }
                infoScreen = new DetailScreen(this, label);
                String fileSizeinfo = "";

                if (subCategoryDetail != null && subCategoryDetail[0] != null) {
                    fileSizeinfo = subCategoryDetail[0];
                }
                // The detail mode depends on the fetcher's lastIndex. dataRequest must be non-null
                // here or the outer catch shows the "Ex1-" alert.
                if (dataRequest.lastIndex > 0) {
                    infoScreen.showMode(1, fileSizeinfo, subCatImg);
                } else {
                    infoScreen.showMode(4, fileSizeinfo, subCatImg);
                }
            break;

            case HELP_LIST:
            /*If the hlp screen is to be displayed*/
                if (listScreen != null) {
                    listScreen = null;
                }

                if (infoScreen != null) {
                    infoScreen = null;
                }
                System.gc();
                String helpStr[] = null;
                helpStr = new String[2];  //store the hlp option
                for (int i = 0; i < 2; i++) {
                    helpStr[i] = (String) cResourceBundle.getResource("helphd" + (i + 1));
                }

                listScreen = new CategoryScreen(this, (String) cResourceBundle.getResource("help"), helpStr, 2);
                // chosenIndex plus one is passed, following the same 1-based convention as the
                // other selectIndex calls.
                listScreen.selectItem(listScreen.chosenIndex + 1);
                listScreen.show();
            break;

            case HELP_TEXT:
            /*If the help content is to be displayed*/
                label = listScreen.getItemText(listScreen.selectedIndex);
                // The index is saved before listScreen is cleared, because the branches below need
                // it after the list is gone.
                int tmpIndex = listScreen.selectedIndex;  //store the selected index
                listScreen = null;

                if(infoScreen!=null){
                    infoScreen  = null;
                }
                if (tmpIndex == 0) {                    //on selecting the first temlate
                    infoScreen = new DetailScreen(this, label);
                    if (draretoLogoImg == null) {
                        try {
                            /*creare image for the logo*/
                            draretoLogoImg = Image.createImage("/Drareto_Logo.png");
                        } catch (Exception e) {
                        }
                    }
                    /*Display the title as "vivran1" and its content and the logo"*/
                    infoScreen.showText((String) cResourceBundle.getResource("vivran1"), draretoLogoImg, (String) cResourceBundle.getResource("vivran2"));
                } else if (tmpIndex == 1) {

                    infoScreen = new DetailScreen(this, label);
                    infoScreen.showMode(2, (String) cResourceBundle.getResource("disclaimer") + "\n", null);
                }
            break;

            case ERROR_SCREEN:

                try {
                    loadImages();  //loads the images and display the error

                    // The post-increment compares the old count with 3 and then bumps it. After
                    // the first failure serverCount is 1 and url2 is tried; after the second it is
                    // 2 and url3 is tried. Only failures that happen during the language-list
                    // fetch from the splash screen take part in this retry chain.
                    if (screenActiveB4Error == SPLASH && ContentFetcher.requestId == REQ_FETCH_LANG_LIST && serverCount++ < 3) { //serverCount is to check the no of servers it connects, it should not more than 3.
                        // serverCount is never reset in the code shown, so once three lang-list
                        // failures have counted, later ones go straight to the error screen.
                        if (serverCount == 1) {
                            // Keeps screenActiveB4Error at SPLASH so that a failure on the next
                            // server comes back into this retry path.
                            screenActiveB4Error = SPLASH;
                            requestToFetchLangListfrm2ndserver();

                        } else if (serverCount == 2) {
                            screenActiveB4Error = SPLASH;
                            requestToFetchLangListfrm3rdServer();

                        } else {
                            if (listScreen != null && screenActiveB4Error == SUB_CATEGORY_MENU) {
                                /*If cateogry menu screen wraped then obtain the label and teh  corresponding sub category*/
                                MZMidlet.OBJ_MIDLET.label = MZMidlet.OBJ_MIDLET.prev_label;
                                label = listScreen.getItemText(categoryNo);
                            }

                            infoScreen = new DetailScreen(this, (String) cResourceBundle.getResource("error"));
                            infoScreen.showMode(3, errorMsg, null);
                            display.setCurrent(infoScreen);
                            break;
                        }
                    } else {   //this else is executed when no other server is to be tried

                        if (listScreen != null && screenActiveB4Error == SUB_CATEGORY_MENU) {
                            MZMidlet.OBJ_MIDLET.label = MZMidlet.OBJ_MIDLET.prev_label;
                            label = listScreen.getItemText(categoryNo);
                        }

                        infoScreen = new DetailScreen(this, (String) cResourceBundle.getResource("error"));
                        infoScreen.showMode(3, errorMsg,null);
                        /*Set the static current object to info segment*/
                        display.setCurrent(infoScreen);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            break;

            case DISCLAIMER_SCREEN:

                infoScreen = new DetailScreen(this, (String) cResourceBundle.getResource("discTitle"));

                // If the rbillingCharge property is missing, the text shows "null" in its place.
                infoScreen.showMode(2, (String) cResourceBundle.getResource("rDisclaimer1") + getAppProperty("rbillingCharge") + "\n" +
                        (String) cResourceBundle.getResource("rDisclaimer2"), null);


                display.setCurrent(infoScreen);
            break;

            case OPTION_MENU_SCREEN:

                // These labels are fixed in English and are not taken from cResourceBundle.
                String optionArray[] = {"Change Language", "Exit"};  //oprion list
                listScreen = new CategoryScreen(this, "Options", optionArray, 2);
                /*Select the first index*/
                listScreen.selectItem(1);
                display.setCurrent(listScreen);
            break;
        }
        } catch (Exception e) {
            // Any exception in any screen ends up here and is shown as an alert, replacing the
            // current screen.
            Alert a = new Alert("midlet");
            a.setString("Ex1-" + e);
            MZMidlet.OBJ_MIDLET.display.setCurrent(a);
        }
    }

    /*Function to request for the main menu*/
    public void requestMainMenu() {

        // 300 is the request id used for the main menu; the fetch starts from the first category.
        IdTorequest = 300;
        categoryNo = 0;
        makeConnection(Url, 0, "1");
    }

    /*Function to initialise the state and start the application with splash screen*/
    public void VSERV_BCI_orgApp_Start_000() {

        new VservAgent(this).showAtStart();

        categoryNo = 0;
        subCategoryNo = 0;
        isSubscribe = false;
        backgroundImage = null;
        titleImage = null;
        filmReelImgR = null;
        filmReelImgL = null;
        draretoLogoImg = null;
        dataRequest = null;
        label = "label";
        prev_label = "label";
        categoryElement = null;
        categoryElementID = null;
        subCategory = null;
        subCategoryDetail = null;
        sound = null;
        subCatImg = null;
        errorMsg = "";

        OBJ_MIDLET = this;
        display = Display.getDisplay(this);

        isDestroyed = false;
        screenActiveB4Error = SPLASH;

        // Falls back to "1.0" when the JAD has no MIDlet-Version.
        version = getAppProperty("MIDlet-Version") == null ? "1.0" : getAppProperty("MIDlet-Version");
        charset = getAppProperty("charset") == null ? "Cp1252,utf-8" : getAppProperty("charset");

        // A missing or non-numeric billing property leaves cBillingValue at 0.
        try {
            cBillingValue = Integer.parseInt(getAppProperty("billing"));
        } catch (Exception ex) {
            cBillingValue = 0;
        }
        IdTorequest = 300;
        try {
            Url = getAppProperty("url1");
            if (Url == null) {
                Url = "http://apps.example/moviezone/MovieZone";
            }
        } catch (Exception e) {
            Url = "http://apps.example/moviezone/MovieZone";
        }
        setScreen(SPLASH);
        try {
            // A missing debug property makes equals throw NullPointerException, which the catch
            // turns into DEBUG false.
            if (getAppProperty("debug").equals("1")) {
                DEBUG = true;
            }
        } catch (Exception e) {
            DEBUG = false;
        }
    }

    protected void startApp() {
        new VservAgent(this).showAtStart();
        new VSERV_BCI_CLASS_000(this).showAtStart();

    }
}
