package com.drareto.lang;

/**
 * Converts one script's Unicode text to the glyph codes of its bitmap font.
 */
public interface UniToLang {

    /**
     * g carries state from character to character; convert passes the same instance on every call.
     */
    String transliterate(String input, UnicodeToIndic.GlobalVariable g);
}
