/*
 * Checks both paths of UnicodeToIndic.convert: Malayalam goes through UniToML's tables, and other
 * scripts go through the block-offset mapping.
 */
package com.drareto.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnicodeToIndicTest {

    @Test
    public void malayalamGoesThroughTheGlyphTables() {
        // getInstance hands back one shared converter, so each test sets its own language before
        // converting.
        UnicodeToIndic converter = UnicodeToIndic.getInstance();
        converter.setLanguage("ML");
        UniToML tables = new UniToML();
        // pa + vowel sign e + the conjunct tta-tta + vowel sign i: the sign e is written in front.
        String expected = tables.singleCharTable[0x46] + tables.singleCharTable[0x2A]
                + tables.lookupConjunct("\u0d1f\u0d4d\u0d1f") + tables.singleCharTable[0x3F];
        assertEquals(expected, converter.convert("\u0d2a\u0d46\u0d1f\u0d4d\u0d1f\u0d3f"));
        // Pins the table output itself, so a change to UniToML's tables fails here even if convert
        // still agrees with them.
        assertEquals("\u00e6\u00c9G\u00df", expected);
    }

    @Test
    public void devanagariMapsBlockOffsetsAndDropsJoiners() {
        UnicodeToIndic converter = UnicodeToIndic.getInstance();
        converter.setLanguage("HI");
        String word = "\u0915\u094d\u200d\u0937a";
        // Trace: 0x0915 gives 32+0x15, halant 0x094D gives 32+0x4D, the ZWJ is dropped, 0x0937
        // gives 32+0x37, and the Latin a lies below base 0x0900, so it becomes a space.
        assertEquals("" + (char) (32 + 0x15) + (char) (32 + 0x4d) + (char) (32 + 0x37) + ' ', converter.convert(word));
    }
}
