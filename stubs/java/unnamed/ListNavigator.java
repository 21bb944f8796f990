package unnamed;

/**
 * STAND-IN for the billing SDK's navigator: going back shows the subscribe menu again.
 */
public class ListNavigator {

    public static ListNavigator instance = new ListNavigator();

    public void goBack() {
        AppState.showMenu();
    }
}
