/*
 * Checks getFirstChar, which gives a title's leading letter as a string; for the Myanmar cases the
 * expected letter is not the input's first code point.
 */
package com.velbeno.dhammastream.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyanmarTextManagerTest {

    @Test
    public void firstCharIsTheFirstConsonantWithFoldedLetters() {
        // In each case the result differs from the first code point, so leading characters are
        // mapped or skipped.
        assertEquals("\u101e", MyanmarTextManager.getFirstChar("\u1026\u1038\u101e\u102f"));
        assertEquals("\u1014", MyanmarTextManager.getFirstChar("\u108f\u1031"));
        assertEquals("\u100f", MyanmarTextManager.getFirstChar("\u1091"));
        assertEquals("\u1000", MyanmarTextManager.getFirstChar("\u1023\u1019"));
    }

    @Test
    public void firstCharFallsBackToTheTitleOrADash() {
        // Other text gives its first character, and empty text gives a dash.
        assertEquals("D", MyanmarTextManager.getFirstChar("Dhamma"));
        assertEquals("-", MyanmarTextManager.getFirstChar(""));
    }
}
