// Stand-in for com.mty.codec.binary.StringUtils, the maker's copy of Apache commons-codec's
// StringUtils (not served by any registry): only the null-safe equals that the app calls.
package com.mty.codec.binary;

public class StringUtils {

    /**
     * True when both are null or both hold the same characters.
     */
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        return cs1.toString().contentEquals(cs2);
    }
}
