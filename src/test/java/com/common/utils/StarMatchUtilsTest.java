/*
 * Checks StarMatchUtils.starMatch, where * matches any run of characters, including none, and
 * every other character must match literally across the whole input.
 */
package com.common.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class StarMatchUtilsTest {

    @Test
    public void starStandsForAnyRun() {
        assertTrue(StarMatchUtils.starMatch("/api/*/list", "/api/user/list"));
        assertTrue(StarMatchUtils.starMatch("fsdf*.j*", "fsdf.jpg"));
        assertFalse(StarMatchUtils.starMatch("*.txt", "a.doc"));
        assertFalse(StarMatchUtils.starMatch("abc", "abcd"));
    }

    @Test
    public void finalLiteralSitsAtTheEnd() {
        // The text after the last star must end the input, so a repeated suffix still matches.
        // Because the literals cannot overlap, ab*b needs at least three characters.
        assertTrue(StarMatchUtils.starMatch("*.txt", "a.txt.txt"));
        assertTrue(StarMatchUtils.starMatch("a*b", "abab"));
        assertTrue(StarMatchUtils.starMatch("a*b", "ab"));
        assertFalse(StarMatchUtils.starMatch("ab*b", "ab"));
    }

    @Test
    public void runOfStarsIsOneStar() {
        // Consecutive stars act as one, so ** matches any string.
        assertTrue(StarMatchUtils.starMatch("a**b", "axb"));
        assertTrue(StarMatchUtils.starMatch("**", "x"));
    }
}
