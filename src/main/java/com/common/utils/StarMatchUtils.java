package com.common.utils;

import java.util.ArrayList;
import java.util.List;

public class StarMatchUtils {
    /*
     * Checks whether text matches pattern, where pattern consists of
     * literals (without '*') and '*'s, and a '*' stands for zero, one or
     * more characters.
     * A '*' is matched up to the first following occurrence of the next
     * literal; before the final literal it is matched up to the end of the
     * text less that literal, so the final literal sits at the end.
     * Two or more '*'s in a row count as one.
     */
    public static boolean starMatch(String pattern, String text) {
        // Example: "fsdf*.j*" gives [fsdf, *, .j, *].
        List<String> toks = tokenize(pattern);
        int xpos = 0;
        for (int i = 0; i < toks.size(); i++) {
            String tok = toks.get(i);
            if (tok.equals("*")) {
                //if a star is the last token in pattern then it matches
                if (i == toks.size() - 1) {
                    return true;
                }
                // Advances only to the start of the next literal, which the next iteration then
                // matches and steps past. For "fsdf.jpg", xpos goes 4, 4, 6, then the final star
                // returns true.
                xpos = i + 2 == toks.size() ? Math.max(xpos, text.length() - toks.get(i + 1).length())
                        : text.indexOf(toks.get(i + 1), xpos);
                if (xpos == -1) {
                    return false;
                }
            } else {
                if (!matchesAt(tok, text, xpos)) {
                    return false;
                }
                // A literal must sit exactly at xpos; only a preceding star lets the text skip
                // ahead.
                xpos = xpos + tok.length();
            }
        }
        //Did we get to the end of text or does text have more than one character left
        //and the last token == "*"
        if (xpos < text.length() - 1 && !toks.isEmpty() && toks.get(toks.size() - 1).equals("*")) {
            return true;
        }
        if (xpos != text.length()) {
            return false;
        } else {
            return true;
        }
    }

    private static boolean matchesAt(String tok, String text, int xpos) {
        if (xpos + tok.length() > text.length()) {
            return false;
        }
        return text.substring(xpos, xpos + tok.length()).equals(tok);
    }

    private static List<String> tokenize(String cp) {
        List<String> toks = new ArrayList<String>();
        int x = 0;
        for (int i = 0; i < cp.length(); i++) {
            if (cp.charAt(i) == '*') {
                // Empty literals between adjacent stars, or at either end, are not added.
                if (!cp.substring(x, i).equals("")) toks.add(cp.substring(x, i));
                x = i + 1;
                if (toks.isEmpty() || !toks.get(toks.size() - 1).equals("*")) toks.add("*");
            }
        }
        if (x < cp.length()) {
            toks.add(cp.substring(x));
        }
        return toks;
    }

    public static void main(String[] args) {
        System.out.println(starMatch("fsdf*.j*", "fsdf.jpg"));
    }
}
