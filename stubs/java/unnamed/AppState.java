package unnamed;

import javax.microedition.lcdui.Display;

/**
 * STAND-IN for the billing SDK, which cannot be had here. It always answers unpaid: its subscribe
 * menu and its notice go through the app's own callbacks, and no key or setting completes a
 * payment. Only a test's own call may set {@link #paid}.
 */
public abstract class AppState {

    /** The app's callbacks for the billing run under way. */
    public static AppState instance;
    public static String appId;
    /** Set by tests only: billing then answers paid. */
    static boolean paid = false;

    public abstract void onBillingResult(boolean subscribed);

    public abstract void showMainMenu();

    public abstract void onBillingClose();

    public abstract void showInfoMessage(String title, String[] items, String leftLabel, String rightLabel);

    public abstract void showListScreen(String title, String message, String leftLabel, String rightLabel);

    public abstract void restartCanvas();

    public abstract String getAppTitle();

    public abstract void showAlertMessage(String title, String[] items, String leftLabel, String rightLabel);

    public abstract void showLanguagePicker();

    public abstract void openBillingUrl2();

    public abstract void openBillingUrl3();

    public static void launchBilling(Display display, String url, String lang, String msisdn, String op) {
        if (paid) {
            appId = msisdn;
            AppIdStore.saveAppId();
            instance.onBillingResult(true);
        } else {
            showMenu();
        }
    }

    static void showMenu() {
        instance.showInfoMessage(instance.getAppTitle(), new String[] {"Subscribe to continue", "Subscribe"}, "Select", "Exit");
    }

    public static String getUid() {
        AppIdStore.loadAppId();
        return appId;
    }

    /** Ends the subscription. */
    public static void Subscribe() {
        instance.onBillingResult(false);
    }

    public void handleCommand(String command, int index) {
        if (command.equals("select")) {
            showListScreen(getAppTitle(), "The payment was not completed.", "Back", "Exit");
        } else if (command.equals("back")) {
            showMenu();
        } else if (command.equals("exit")) {
            onBillingClose();
        }
    }
}
