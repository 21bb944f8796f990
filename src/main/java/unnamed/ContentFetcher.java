/*
 * Fetches one HTTP reply on a background thread that the constructor starts, copies it into
 * memory, and turns it into menu data, a language list or an error screen on the midlet. run shows
 * the startup canvas, opens the static url with the screen size appended, and hands any 2xx–300
 * reply to readResponse. readResponse picks a parse path from the static requestId and the
 * midlet's active screen. A reply starts with a two-byte type char: 'S' or 's' is followed by an
 * int count and entries, and 'F' or 'f' by a UTF message. Because url and requestId are static,
 * each new instance overwrites what earlier ones used.
 */
package unnamed;

import com.drareto.lang.UnicodeToIndic;
import com.drareto.movieZone.MZMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

/**
 * Single use: each instance starts its own thread in the constructor and clears its connection
 * fields when run ends, so every request needs a new instance.
 */
public final class ContentFetcher implements Runnable {

    public MZMidlet midlet;
    public Thread thread;
    private HttpConnection connection = null;
    private InputStream inputStream = null;
    public DataInputStream dataInput = null;
    /**
     * Filled only when the server sends no content length; a reply of known length is buffered
     * locally instead.
     */
    public byte responseBytes[] = null;
    /**
     * Shared by all instances: the constructor replaces it, and run then appends the resolution
     * parameter to that value.
     */
    public static String url;
    /**
     * Read by readResponse to choose the language-list path, so it must hold the current request's
     * id by the time the reply is parsed.
     */
    public static int requestId;

    /**
     * Index of the last detail string from the latest data-screen reply, which is size - 1, or -1
     * for an empty list.
     */
    public int lastIndex;

    /**
     * Seconds, taken from the JAD "timeout" property.
     */
    public int timeout;

    /**
     * Plain fetch with no post data; the request starts as soon as this returns.
     */
    public ContentFetcher(MZMidlet midlet, String url) {
        this(midlet, url, null);
    }

    private ContentFetcher(MZMidlet midlet, String url, String postData) {
        this.midlet = midlet;
        ContentFetcher.url = url;
        try {
            // Any exception while reading or parsing the property, such as a missing or
            // non-numeric value, leaves the 30-second default.
            timeout = Integer.parseInt(MZMidlet
                    .getValueFromJAD("timeout"));
        } catch (Exception ex) {
            timeout = 30;
        }

        // url and timeout are assigned before start, so the new thread sees them.
        thread = new Thread(this);
        thread.start();

    }

    public void run() {
        try {

            // A canvas is created if none exists yet so its size can be read below.
            if (StartupCanvas.instance == null)
                StartupCanvas.instance = new StartupCanvas(midlet, 0);

            // For a 240x320 canvas this appends "&res=240x320"; the leading '&' assumes the given
            // url already has a query string.
            url = url + "&res=" + StartupCanvas.instance.canvasWidth + "x"
                    + StartupCanvas.instance.canvasHeight;
            System.out.println("Url:- " + url);

            // update the instance
            StartupCanvas.instance.setPhase(2);
            // The canvas is made current before Connector.open, which can block until the
            // connection is made or times out.
            midlet.display.setCurrent(StartupCanvas.instance);
            // The final true asks the connection to throw an exception on timeout instead of
            // blocking forever.
            connection = (HttpConnection) Connector.open(url, Connector.READ_WRITE,
                    true);
            
           
            // Headers are sent only for billing values 1 and 2, and they must be set before either
            // stream is opened, because HttpConnection accepts request properties only in its
            // setup state.
            if (midlet.cBillingValue == 1
                    || midlet.cBillingValue == 2) {
                setRequestHeaders(connection);
            }
            
            // The output stream is opened and closed with nothing written before the reply is
            // read.
            connection.openOutputStream().close();

            boolean proceed = true;
           if ("s".toLowerCase().equals("s")) {
                long startTime = System.currentTimeMillis();
                long newtime = System.currentTimeMillis();

                timeout = timeout * 1000;
                proceed = false;
                inputStream = connection.openInputStream();

                // Any status from 200 to 300 inclusive is parsed; for example, 404 leaves proceed
                // false.
                if ((connection.getResponseCode() >= 200)
                        && (connection.getResponseCode() <= 300)) {
                    proceed = true;
                    readResponse();
                }

                // A plain Exception sends a rejected status to the generic handler below, which
                // forces the fallback language.
                if (proceed == false) {

                    throw new Exception();
                }

               
           
            } else {
            	midlet.errorMsg = (String) MZMidlet.cResourceBundle
                        .getResource("uproc");
            	midlet.setScreen(MZMidlet.ERROR_SCREEN);
            }
        } catch (IOException ex) {
            // Open, timeout and stream failures land here; readResponse handles its own parse
            // errors, so they do not reach this handler.
            ex.printStackTrace();

        	// The error text comes from the resource bundle, so a language is loaded from the
        	// store first if none was ever fetched.
        	if (UnicodeToIndic.languages == null) {
        		  new LanguageStore();
                LanguageStore.loadLanguage();
                UnicodeToIndic.languages = new String[1];
                UnicodeToIndic.languages[0] = Language.language;
                midlet.loadRes(Language.language);
        	}
    		 if(!MZMidlet.isDestroyed){
            midlet.errorMsg = (String) MZMidlet.cResourceBundle
                    .getResource("uproc");
            midlet.screenActiveB4Error = MZMidlet.SCREEN_ACTIVE_B4_CONN;
            midlet.activeScreen = MZMidlet.ERROR_SCREEN;
            midlet.serverCount=3;
            midlet.setScreen(MZMidlet.ERROR_SCREEN);
    		 }
        } catch (SecurityException es) {
        	 // Connector.open throws this when the platform denies network permission; handled
        	 // like an I/O failure but without a stack trace.
        	 if (UnicodeToIndic.languages == null) {
        		  new LanguageStore();
                  LanguageStore.loadLanguage();
                  UnicodeToIndic.languages = new String[1];
                  UnicodeToIndic.languages[0] = Language.language;
                  midlet.loadRes(Language.language);
        	}
   		 if(!MZMidlet.isDestroyed){
           midlet.errorMsg = (String) MZMidlet.cResourceBundle
                   .getResource("uproc");
           midlet.screenActiveB4Error = MZMidlet.SCREEN_ACTIVE_B4_CONN;
           midlet.activeScreen = MZMidlet.ERROR_SCREEN;
           midlet.serverCount=3;
           midlet.setScreen(MZMidlet.ERROR_SCREEN);
   		 }
        } catch (Exception ex) {
            ex.printStackTrace();
        	// Unlike the other two handlers, this one resets the canvas and forces "HI" through
        	// LanguageScreen.applyLanguage instead of reading the stored language.
        	if (UnicodeToIndic.languages == null) {
        		StartupCanvas.reset();
        		Language.language = "HI";
                UnicodeToIndic.languages = new String[1];
                UnicodeToIndic.languages[0] = Language.language;
                LanguageScreen.applyLanguage(Language.language);
                midlet.loadRes(Language.language);
        	}
    		 if(!MZMidlet.isDestroyed){
            midlet.errorMsg = (String) MZMidlet.cResourceBundle
                    .getResource("uproc");
            midlet.screenActiveB4Error = MZMidlet.SCREEN_ACTIVE_B4_CONN;
            midlet.activeScreen = MZMidlet.ERROR_SCREEN;
            midlet.serverCount=3;
            midlet.setScreen(MZMidlet.ERROR_SCREEN);
    		 }
        } finally {
            {
                try {
                    // Runs on success and failure alike; any exception during cleanup is dropped.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (dataInput != null) {
                        dataInput.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                    if (thread != null) {
                        // Clearing the thread reference lets the finished thread be collected;
                        // this instance cannot be restarted.
                        thread = null;
                    }
                    inputStream = null;
                    dataInput = null;
                    connection = null;
                    // The canvas is repainted only while its loop runs, so it redraws with the
                    // state set above.
                    if (StartupCanvas.loopRunning) {
                        StartupCanvas.instance.repaint();
                        StartupCanvas.instance.serviceRepaints();
                    }

                } catch (Exception E) {

                }
            }
        }
    }

    /**
     * Adds the "op" app property and the user id as headers; a failure is printed and the request
     * goes on without them.
     */
    private void setRequestHeaders(HttpConnection http) {
        try {
            http.setRequestProperty("op", midlet
                    .getAppProperty("op"));
            // Concatenating with "" turns whatever getUid returns into a string.
            http.setRequestProperty("uid", "" + AppState.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses an 'S' reply into UnicodeToIndic.languages and then lets the splash canvas route; any
     * other type char falls back to the stored language and shows the error screen.
     */
    private void loadLanguages(DataInputStream dataInput) throws IOException {
        try {
        	char dataType;
            // readChar reads two bytes big-endian, so the server writes the type as a 16-bit char.
            if (((dataType = dataInput.readChar()) == 'S') || (dataType == 's')) {
            	
                int count = dataInput.readInt();
                // A negative count, or one larger than the bytes left, is rejected before the
                // array is allocated, so a corrupt length cannot cause a huge allocation.
                if (count < 0 || count > dataInput.available()) {
                    throw new IOException();
                }
                UnicodeToIndic.languages = new String[count];

                for (int i = 0; i < UnicodeToIndic.languages.length; ++i) {
                    // Codes 1 to 10 map to the codes below; any other value leaves that entry
                    // null.
                    switch (dataInput.readInt()) {

                    case 1: {
                        UnicodeToIndic.languages[i] = "EN";
                        break;
                    }
                    case 2: {
                        UnicodeToIndic.languages[i] = "HI";
                        break;
                    }
                    case 3: {
                        UnicodeToIndic.languages[i] = "BN";
                        break;
                    }
                    case 4: {
                        UnicodeToIndic.languages[i] = "GU";
                        break;
                    }
                    case 5: {
                        UnicodeToIndic.languages[i] = "KN";
                        break;
                    }
                    case 6: {
                        UnicodeToIndic.languages[i] = "ML";
                        break;
                    }
                    case 7: {
                        UnicodeToIndic.languages[i] = "MA";
                        break;
                    }
                    case 8: {
                        UnicodeToIndic.languages[i] = "PN";
                        break;
                    }
                    case 9: {
                        UnicodeToIndic.languages[i] = "TM";
                        break;
                    }
                    case 10: {
                        UnicodeToIndic.languages[i] = "TG";
                        break;
                    }
                    }
                }
                // Routing runs only after the whole list has been read.
                StartupCanvas.readyToRoute = true;
                StartupCanvas.getInstance().routeAfterSplash();
            } else {
            	
            	// A non-S reply keeps an existing list, or else loads one entry from the language
            	// store.
            	if (UnicodeToIndic.languages == null) {
            		  new LanguageStore();
                  LanguageStore.loadLanguage();
                  UnicodeToIndic.languages = new String[1];
                  UnicodeToIndic.languages[0] = Language.language;
                  midlet.loadRes(Language.language);
            	}
         		 if(!MZMidlet.isDestroyed){
               midlet.screenActiveB4Error = MZMidlet.SPLASH;
               midlet.errorMsg = (String) MZMidlet.cResourceBundle
                       .getResource("uproc");
               midlet.setScreen(MZMidlet.ERROR_SCREEN);
         		 }
            }
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
        } catch (IOException e) {
            // A short or bad list is dropped and goes on to readResponse, which shows the error.
            UnicodeToIndic.languages = null;
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ee) {
            ee.printStackTrace();
        } finally {
            // This runs before a rethrown IOException leaves, so readResponse's handler already
            // sees the one-entry "EN" list and skips its stored-language fallback.
            if (UnicodeToIndic.languages == null) {
                
                Language.language = "EN";

                UnicodeToIndic.languages = new String[1];
                UnicodeToIndic.languages[0] = "EN";
                midlet.loadRes(Language.language);

            }
        }
    }

    /**
     * Copies the whole body into dataInput, then parses it by request type and active screen;
     * every path ends with StartupCanvas.reset in the finally block.
     */
    private void readResponse() {
        try {

            // getLength gives the Content-Length value, or -1 when the header is absent; the long
            // is cast to int.
            int contentLength = (int) connection.getLength();
            if (contentLength > 0) {
                int availableBytes = 0;
                int bytesRead = 0;
                // The buffer is at most 4096 bytes; for a 10000-byte body, each read asks for at
                // most 4096, 4096 and then 1808 bytes.
                byte[] chunk = new byte[Math.min(contentLength, 4096)];
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                // The loop stops at the declared length or at end of stream; a body that ends
                // early leaves a shorter buffer, and the later typed reads then hit end of data
                // and take the IOException path.
                while (bytesRead < contentLength
                        && (availableBytes = inputStream.read(chunk, 0,
                                Math.min(chunk.length, contentLength - bytesRead))) != -1) {
                    received.write(chunk, 0, availableBytes);
                    bytesRead += availableBytes;
                }
                byte[] buffer = received.toByteArray();

                dataInput = new DataInputStream(new ByteArrayInputStream(
                        buffer));
            } else if (contentLength == -1) {

                // With no declared length, bytes are read one at a time until end of stream.
                int value = -1;
                ByteArrayOutputStream byteOs = new ByteArrayOutputStream();
                while ((value = inputStream.read()) != -1) {
                    byteOs.write(value);
                }
                responseBytes = byteOs.toByteArray();
                dataInput = new DataInputStream(new ByteArrayInputStream(
                        responseBytes));

            } else {

            	
                // A declared length of zero, or a negative value other than -1, shows the error at
                // once; the finally block still resets the canvas.
                midlet.screenActiveB4Error = MZMidlet.SCREEN_ACTIVE_B4_CONN;
                if (requestId == MZMidlet.REQ_FETCH_LANG_LIST) {
                	midlet.screenActiveB4Error = MZMidlet.SPLASH;
                	
                }
                midlet.errorMsg = (String) MZMidlet.cResourceBundle
                        .getResource("uproc");
                midlet.setScreen(MZMidlet.ERROR_SCREEN);
                return;
            }
            // A language-list reply is parsed by loadLanguages; an IOException it rethrows reaches
            // the handler below.
            if (requestId == MZMidlet.REQ_FETCH_LANG_LIST) {

                loadLanguages(dataInput);
                StartupCanvas.reset();
            } else {
            	char dataType;
                // The rest of the reply is read only after the type char matches.
                if (((dataType = dataInput.readChar()) == 'S') || (dataType == 's')) {
                    int size = dataInput.readInt();
                    // Same sanity bound as the language list: the count may not exceed the bytes
                    // left.
                    if (size < 0 || size > dataInput.available()) {
                        throw new IOException();
                    }
                    // Any active screen other than the sub-category menu or the data screen takes
                    // this reply as the main category list and clears older sub-level data.
                    if ((midlet.activeScreen != MZMidlet.SUB_CATEGORY_MENU)
                            && (midlet.activeScreen != MZMidlet.DATA_SCREEN)) {
                        midlet.subCategory = null;
                        midlet.subCategoryDetail = null;
                        // One extra slot for Help: with size 3 the array has 4 entries and index 3
                        // is Help; with billing value 1 and unsubscribe on it has 5, and index 4
                        // is Unsubscribe.
                        midlet.categoryElement = new String[size + 1];

                        // Room for both Help and Unsubscribe entries when unsubscribe is enabled
                        if ((midlet.cBillingValue == 1)
                                && (MZMidlet.isUnsubscribe)) {
                            midlet.categoryElement = new String[size + 2];
                        }

                        // Ids match the name array's length, so the static entries keep null ids.
                        midlet.categoryElementID = new String[midlet.categoryElement.length];
                        for (int i = 0; i < size; i++) {
                            midlet.categoryElement[i] = dataInput.readUTF();
                            midlet.categoryElementID[i] = dataInput.readUTF();
                            // Each entry carries a short after its name and id that is read and
                            // dropped to keep the stream aligned.
                            dataInput.readShort();
                        }

                        // Add static Menu ContentCategory
                        if ((midlet.cBillingValue == 1)
                                && (MZMidlet.isUnsubscribe)) {

                            midlet.categoryElement[size] = (String) MZMidlet.cResourceBundle
                                    .getResource("help");
                            midlet.categoryElementID[size] = null;
                            midlet.categoryElement[size + 1] = (String) MZMidlet.cResourceBundle
                                    .getResource("unsubscribe");
                            midlet.categoryElementID[size + 1] = null;
                        } else {
                            midlet.categoryElement[size] = (String) MZMidlet.cResourceBundle
                                    .getResource("help");
                            midlet.categoryElementID[size] = null;
                        }

                        if (!MZMidlet.isDestroyed)
                        	midlet.setScreen(MZMidlet.MAIN_CATEGORY_MENU);

                    } else {
                        // A sub-category reply holds only names, then one UTF promo text after the
                        // list.
                        if (midlet.activeScreen == MZMidlet.SUB_CATEGORY_MENU) {

                            
                            midlet.subCategoryDetail = null;
                            
                            midlet.subCategory = new String[size];
                            for (int i = 0; i < size; i++) {
                                midlet.subCategory[i] = dataInput.readUTF();
                            }
                            MZMidlet.promoText = dataInput.readUTF();
                            if (!MZMidlet.isDestroyed)
                            	midlet.setScreen(MZMidlet.SUB_CATEGORY_MENU);
                        } else {
                            // A data-screen reply holds the detail strings, an int image length
                            // with its bytes, a short text length with its bytes, and a closing
                            // UTF promo text.
                            if (midlet.activeScreen == MZMidlet.DATA_SCREEN) {

                                
                                try {
                                    midlet.subCategoryDetail = new String[size];
                                    lastIndex = size - 1;
                                    
                                    for (int i = 0; i < size; i++) {
                                        midlet.subCategoryDetail[i] = dataInput
                                                .readUTF();
                                    }

                                    int imglen = 0;
                                    
                                    try {
                                        // If the length cannot be read, imglen stays 0 and no
                                        // image is shown.
                                        imglen = dataInput.readInt();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // An image length past the remaining bytes fails the whole
                                    // reply; a zero or negative length means no image.
                                    if (imglen > dataInput.available()) {
                                        throw new IOException();
                                    }
                                    if (imglen > 0) {
                                        // read the image data from data input
                                        // and create image
                                        byte[] img = new byte[imglen];
                                        
                                        // The bound check above ensures the in-memory stream holds
                                        // all imglen bytes, so this one read fills the array.
                                        dataInput.read(img);
                                        midlet.subCatImg = Image
                                                .createImage(img, 0, img.length);
                                    } else {
                                        midlet.subCatImg = null;
                                    }

                                    short textLen = 0;
                                    try {
                                        // A failed read leaves textLen 0; otherwise that many
                                        // bytes are read and dropped to reach the promo text.
                                        textLen = dataInput.readShort();
                                    } catch (Exception e) {
                                        
                                    }
                                    if (textLen > 0) {
                                        byte text[] = new byte[textLen];
                                        dataInput.read(text);
                                    }

                                    try {
                                        // The promo text is optional: a missing or bad value
                                        // becomes an empty string.
                                        MZMidlet.promoText = dataInput.readUTF();
                                    } catch (Exception e) {
                                        MZMidlet.promoText = "";

                                    }

                                    // The data screen is shown again so it draws the new details
                                    // and image.
                                    if (!MZMidlet.isDestroyed) {
                                        midlet
                                                .setScreen(midlet.activeScreen);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A bad image or detail shows the error, as a failed read does.
                                    throw new IOException();
                                }
                            }
                        }
                    }
                } else if ((dataType == 'F' || dataType == 'f') && midlet.activeScreen != MZMidlet.DISCLAIMER_SCREEN) {

                	// The failure message is stored as promo text before the error screen is
                	// shown; a language-list request returns to the splash, others to the
                	// connection screen.
                	if (!MZMidlet.isDestroyed) {
                        MZMidlet.promoText = dataInput.readUTF();
                        midlet.screenActiveB4Error = MZMidlet.SCREEN_ACTIVE_B4_CONN;
                        if (requestId == MZMidlet.REQ_FETCH_LANG_LIST) {
                        	midlet.screenActiveB4Error = MZMidlet.SPLASH;
                        	
                        }
                        midlet.errorMsg = (String) MZMidlet.cResourceBundle
                                .getResource("uproc");
                        midlet.setScreen(MZMidlet.ERROR_SCREEN);
    				 }
                }else if (dataType == 'S' && dataType == 's' || midlet.activeScreen == MZMidlet.DISCLAIMER_SCREEN) {
                    
                  	// Any non-S reply while the disclaimer screen is active ends here and returns
                  	// to the disclaimer after the error.
                  	midlet.screenActiveB4Error = MZMidlet.DISCLAIMER_SCREEN;
          		    midlet.errorMsg = (String) MZMidlet.cResourceBundle
          		            .getResource("uproc");
          		    midlet.setScreen(MZMidlet.ERROR_SCREEN);
                } else {
                	// Any other type char shows the plain error without changing the return
                	// screen.
                	if (!MZMidlet.isDestroyed) {
                		midlet.errorMsg = (String) MZMidlet.cResourceBundle
    		                    .getResource("uproc");
    		            midlet.setScreen(MZMidlet.ERROR_SCREEN);
			 }
                }
            }
        } catch (IOException e) {
            
        	 // Short or bad data lands here, including the wrapped data-screen failures; a
        	 // language is loaded first so the error text can be found.
        	 if (UnicodeToIndic.languages == null) {
        		  new LanguageStore();
                  LanguageStore.loadLanguage();
                  UnicodeToIndic.languages = new String[1];
                  UnicodeToIndic.languages[0] = Language.language;
                  midlet.loadRes(Language.language);
        	}
    		 if(!MZMidlet.isDestroyed){
            midlet.errorMsg = (String) MZMidlet.cResourceBundle
                    .getResource("uproc");
            // The connection screen is the return target unless the disclaimer is active or
            // requestId is 501, in which case the splash is.
            if ((midlet.activeScreen != MZMidlet.DISCLAIMER_SCREEN)
                    && (requestId != 501)) {
                midlet.screenActiveB4Error = MZMidlet.SCREEN_ACTIVE_B4_CONN;
            } else {
            	midlet.screenActiveB4Error = MZMidlet.SPLASH;
            	
            }
            midlet.setScreen(MZMidlet.ERROR_SCREEN);
    		 }
        } catch (Exception e) {
        	 // Runtime failures during parsing land here and fall back to the stored language in
        	 // the same way.
        	 if (UnicodeToIndic.languages == null) {
        		  new LanguageStore();
                  LanguageStore.loadLanguage();
                  UnicodeToIndic.languages = new String[1];
                  UnicodeToIndic.languages[0] = Language.language;
                  midlet.loadRes(Language.language);
        		 }
    		 if(!MZMidlet.isDestroyed){
            midlet.errorMsg = (String) MZMidlet.cResourceBundle
                    .getResource("uproc");
            // Outside the disclaimer, return goes to the splash; on the disclaimer, the earlier
            // return screen is kept.
            if (midlet.activeScreen != MZMidlet.DISCLAIMER_SCREEN) {
            	midlet.screenActiveB4Error = MZMidlet.SPLASH;
            	
            }
            midlet.setScreen(MZMidlet.ERROR_SCREEN);
    		 }
        } finally {
            // The canvas is reset on every exit, including the early return for a bad content
            // length.
            StartupCanvas.reset();
        }

    }

}
