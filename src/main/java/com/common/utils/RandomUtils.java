/*
 * Builds random strings by drawing len symbols, with replacement, from a set of one-character
 * strings. Ready-made sets cover uppercase letters, mixed-case letters, letters plus digits, and
 * digits. All methods share one java.util.Random seeded with the clock time in milliseconds when
 * the class loads.
 */
package com.common.utils;

import java.util.Date;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class RandomUtils {
    static Random rand = new Random(new Date().getTime());

    public static String RandString(Set<String> set, int len) {

        StringBuilder str = new StringBuilder();

        // The set is copied to an array so a symbol can be picked by index. Each pick is uniform
        // over the set's size, so an empty set with len above 0 makes nextInt throw, while len 0
        // or less returns an empty string.
        String[] strs = set.toArray(new String[set.size()]);

        for (int i = 0; i < len; i++) {
            str.append(strs[rand.nextInt(set.size())]);
        }

        return str.toString();
    }

    public static String RandAZString(int len) {

        Set<String> set = new TreeSet<String>();

        for (char i = 'A'; i <= 'Z'; i++) {
            set.add(String.valueOf(i));
        }

        return RandString(set, len);
    }

    public static String RandAZazString(int len) {

        Set<String> set = new TreeSet<String>();

        for (char i = 'A'; i <= 'Z'; i++) {
            set.add(String.valueOf(i));
        }

        for (char i = 'a'; i <= 'z'; i++) {
            set.add(String.valueOf(i));
        }

        return RandString(set, len);
    }

    public static String RandAZaz09String(int len) {

        Set<String> set = new TreeSet<String>();

        for (char i = 'A'; i <= 'Z'; i++) {
            set.add(String.valueOf(i));
        }

        for (char i = 'a'; i <= 'z'; i++) {
            set.add(String.valueOf(i));
        }

        // Adding the 10 digits brings the pool to 26 + 26 + 10 = 62 symbols, so an 8-character
        // result is one of 62^8 strings.
        for (int i = 0; i <= 9; i++) {
            set.add(String.valueOf(i));
        }

        return RandString(set, len);
    }

    public static String Rand09String(int len) {

        Set<String> set = new TreeSet<String>();

        for (int i = 0; i <= 9; i++) {
            set.add(String.valueOf(i));
        }

        return RandString(set, len);
    }
}
