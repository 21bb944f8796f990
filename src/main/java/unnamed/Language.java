/*
 * Holds the current language code as one shared static string.
 */
package unnamed;

public final class Language {
    public static String language = "";
}
