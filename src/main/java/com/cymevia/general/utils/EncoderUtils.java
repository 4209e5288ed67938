/*
 * Turns strings into hex digests: uppercase SHA-1 through SHA1, computeSha1OfByteArray and
 * toHexString, and lowercase MD5 through the two MD5 methods, which render a BigInteger and
 * zero-pad it. Every public method returns null rather than throwing when hashing fails.
 */
package com.cymevia.general.utils;

import com.yandex.mobile.ads.impl.Y0_2;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncoderUtils {
    private static final int HEX_DIGIT_BITS = 4;

    private static final int BYTE_MSK = 0xFF;
    private static final int HEX_DIGIT_MASK = 0xF;

    private static final String HEX_DIGITS = "0123456789ABCDEF";
    public static final String TAG = EncoderUtils.class.getSimpleName();

    /**
     * Returns a 40-character uppercase hex string. It returns null when text is null or hashing
     * fails, because every exception is caught here, including the unchecked one from
     * computeSha1OfByteArray.
     */
    public static String SHA1(String text) {
        String result = null;
        try {
            byte[] textBytes = text.getBytes("UTF-8");
            result = computeSha1OfByteArray(textBytes);
        } catch (Exception e) {
            Y0_2.n(e, new StringBuilder("Error when trying to convert string to SHA1: "), TAG);
        }
        return result;
    }

    private static String computeSha1OfByteArray(byte[] input) throws UnsupportedOperationException {
        try {
            final MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(input);
            return toHexString(md.digest());
        } catch (final NoSuchAlgorithmException e) {
            // Wrapping the checked exception lets the method avoid a throws clause for
            // NoSuchAlgorithmException.
            throw new UnsupportedOperationException(e);
        }
    }

    public static String encryptWithMD5(String password) {
        String encryptedPassword = null;
        if (password != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.reset();
                // getBytes() uses the platform default charset, unlike SHA1, which fixes UTF-8.
                md.update(password.getBytes());
                byte[] bytes = md.digest();
                // Signum 1 reads the digest as non-negative, so toString(16) has no minus sign but
                // drops leading zero digits. A digest starting 0x0A renders 31 characters, and the
                // loop restores the one '0'.
                BigInteger bi = new BigInteger(1, bytes);
                String encryptedKey = bi.toString(16);
                // 16 bytes give 32 hex chars, pad with leading zeros
                while (encryptedKey.length() < 32) {
                    encryptedKey = "0" + encryptedKey;
                }
                encryptedPassword = encryptedKey;
            } catch (Exception ex) {
                KPLogger.e("Can't create MD5: " + ex.getMessage());
            }
        }
        return encryptedPassword;
    }


    private static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (final byte b : bytes) {
            // Emits the high nibble first: byte 0xA5 (-91) masks to 165, shifts to 10 giving 'A',
            // and its low nibble 5 gives '5'. Masking with 0xFF before the shift stops sign
            // extension.
            hex.append(HEX_DIGITS.charAt((b & BYTE_MSK) >>> HEX_DIGIT_BITS)).append(HEX_DIGITS.charAt(b & HEX_DIGIT_MASK));
        }
        return hex.toString();
    }

    /**
     * Computes the same lowercase 32-character MD5 as encryptWithMD5 and returns null for null
     * input; only the failure reporting differs.
     */
    public static String toMD5(final String input) {
        String encryptedPassword = null;
        if (input != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.reset();
                md.update(input.getBytes());
                byte[] bytes = md.digest();
                BigInteger bi = new BigInteger(1, bytes);
                String encryptedKey = bi.toString(16);
                // 16 bytes give 32 hex chars, pad with leading zeros
                while (encryptedKey.length() < 32) {
                    encryptedKey = "0" + encryptedKey;
                }
                encryptedPassword = encryptedKey;
            } catch (Exception ex) {
                Y0_2.n(ex, new StringBuilder("Can't create MD5: "), TAG);
            }
        }
        return encryptedPassword;
    }
}
