/*
 * Checks that each random-string helper returns exactly the requested length, using only
 * characters from its own set, by matching 40-character outputs against regular expressions.
 */
package com.common.utils;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class RandomUtilsTest {

    @Test
    public void randomStringsUseTheirCharacterSet() {
        assertTrue(RandomUtils.Rand09String(40).matches("[0-9]{40}"));
        assertTrue(RandomUtils.RandAZString(40).matches("[A-Z]{40}"));
        assertTrue(RandomUtils.RandAZazString(40).matches("[A-Za-z]{40}"));
        assertTrue(RandomUtils.RandAZaz09String(40).matches("[A-Za-z0-9]{40}"));
        // RandString draws whole tokens from the set, and the count 10 is a number of tokens, so a
        // token such as ab makes the string longer than 10.
        assertTrue(RandomUtils.RandString(new HashSet<>(Arrays.asList("ab", "-")), 10).matches("(ab|-){10}"));
    }
}
