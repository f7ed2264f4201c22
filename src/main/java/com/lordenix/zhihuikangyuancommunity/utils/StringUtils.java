/*
 * Checks form input strings; every check returns false for null except isEmpty, which treats null
 * as empty.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

/**
 * Input checks of the login, register and profile forms.
 */
public class StringUtils {
    /** Longest accepted name, in characters. */
    private static final int NAME_MAX_LENGTH = 20;

    /** True for a non-empty string of digits only, e.g. a phone number. */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /** True for a name made of letters (any script, e.g. Chinese) and digits only. */
    public static boolean isString(String str) {
        // \p{L} matches letters of any script; spaces, punctuation and non-ASCII digits fail the
        // check.
        return str != null && str.matches("[\\p{L}0-9]+");
    }

    public static boolean isNameLength(String str) {
        // Counts UTF-16 units, so a character outside the Basic Multilingual Plane uses two of the
        // 20.
        return str != null && str.length() <= NAME_MAX_LENGTH;
    }

    public static boolean isEmpty(String str) {
        // A string of only whitespace also counts as empty.
        return str == null || str.trim().length() == 0;
    }
}
