// Stand-in for com.mty.codec.binary.Base64, the maker's copy of Apache commons-codec's Base64 (not
// served by any registry): standard Base64 without line breaks, as commons-codec's
// encodeBase64String gives it.
package com.mty.codec.binary;

public class Base64 {

    public static String encodeBase64String(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        return java.util.Base64.getEncoder().encodeToString(binaryData);
    }

    public byte[] decode(String base64String) {
        return decodeBase64(base64String);
    }

    public static byte[] decodeBase64(String base64String) {
        if (base64String == null) {
            return null;
        }
        return java.util.Base64.getMimeDecoder().decode(base64String);
    }
}
