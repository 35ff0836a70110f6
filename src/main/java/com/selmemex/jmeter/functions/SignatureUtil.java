/*
 * Turns four request values into a lowercase hex SHA-256 signature, the same for equal inputs.
 */
package com.selmemex.jmeter.functions;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes the signature used by __CustomEncrypt.
 */
public class SignatureUtil {

    /**
     * SHA-256 over the UTF-8 bytes of request, appId, noncestr and timestamp joined in that order
     * with no separator, returned as 64 lowercase hex characters.
     */
    public static String doSecurity(String request, String appId, String noncestr, long timestamp)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The timestamp joins as plain decimal digits, and with no separator, fields split
        // differently but with equal concatenation hash alike.
        byte[] hash = digest.digest((request + appId + noncestr + timestamp).getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // %02x keeps two digits per byte: 10 gives 0a, -1 gives ff.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
