/*
 * Null-or-empty test for strings; a string of only whitespace counts as non-empty.
 */
package co.weldania.core.utils;

public class StringChecker {

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
