package com.drareto.lang;

/**
 * Turns Unicode text of the current language into the glyph codes of that language's bitmap font.
 */
public class UnicodeToIndic {

    /** The language codes the server sent, in its order. */
    public static String[] languages;
    /**
     * Start of the current script's Unicode block; it stays 0x0900 until setLanguage picks
     * another.
     */
    static int unicodeBase = 0x0900;
    /**
     * The virama of the current block, at base + 0x4D; it must always move together with
     * unicodeBase.
     */
    static char halant = (char) (0x0900 + 0x4D);

    /**
     * CODES[i] pairs with BASES[i], so both arrays must keep the same order and length; HI and MA
     * share the 0x0900 block.
     */
    private static final String[] CODES = {"HI", "MA", "BN", "PN", "GU", "TM", "TG", "KN", "ML"};
    private static final int[] BASES = {0x0900, 0x0900, 0x0980, 0x0A00, 0x0A80, 0x0B80, 0x0C00, 0x0C80, 0x0D00};
    /** Line heights in pixels of the fonts for size mode 1 and size mode 2 (HI, MA, TG). */
    private static final int SMALL_HEIGHT = 14, BIG_HEIGHT = 18;

    /**
     * The last instance built; calling new UnicodeToIndic() replaces the one getInstance returns.
     */
    private static UnicodeToIndic instance;
    private String language = "";
    private UniToLang malayalam;
    private final GlobalVariable state = new GlobalVariable();

    /**
     * The state one transliteration run carries from character to character.
     */
    public static final class GlobalVariable {
        public StringBuffer output = new StringBuffer();
        /** The glyphs last written, and how many they are; marks written later go in front. */
        public String piece = "";
        public int pieceLength;
        /** Set when a following vowel sign must step one glyph further back. */
        public boolean getSpaceCount;
        public char current;
    }

    public UnicodeToIndic() {
        instance = this;
    }

    public static UnicodeToIndic getInstance() {
        if (instance == null) {
            instance = new UnicodeToIndic();
        }
        return instance;
    }

    /**
     * An unknown code still sets language but keeps the previous block and halant.
     */
    public final void setLanguage(String lang) {
        language = lang;
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(lang)) {
                unicodeBase = BASES[i];
                halant = (char) (unicodeBase + 0x4D);
            }
        }
    }

    /**
     * Malayalam goes through its glyph tables; any other script maps each character of its block to
     * 32 plus its offset, drops ZWJ and ZWNJ, and gives a space for anything else.
     */
    public final String convert(String text) {
        // The Malayalam converter is built on first use, and every call reuses the one state
        // object.
        if (language.equals("ML")) {
            if (malayalam == null) {
                malayalam = new UniToML();
            }
            return malayalam.transliterate(text, state);
        }
        StringBuffer glyphs = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Zero-width joiner and non-joiner have no glyph of their own.
            if (c == '\u200d' || c == '\u200c') {
                continue;
            }
            // Example with base 0x0900: U+0915 gives offset 0x15 and glyph 32 + 0x15 = 0x35.
            int offset = c - unicodeBase;
            // Only the 128 codes of the block map, to 32..0x9F; anything else, ASCII included,
            // becomes a space.
            glyphs.append(offset >= 0 && offset < 0x80 ? (char) (32 + offset) : ' ');
        }
        return glyphs.toString();
    }

    public final int getFontHeight() {
        return language.equals("HI") || language.equals("MA") || language.equals("TG") ? BIG_HEIGHT : SMALL_HEIGHT;
    }

    /** Ends a run: nothing of it is carried into the next. */
    static void finishTransliteration(GlobalVariable g) {
        g.piece = "";
        g.pieceLength = 0;
        g.getSpaceCount = false;
        g.current = 0;
    }
}
