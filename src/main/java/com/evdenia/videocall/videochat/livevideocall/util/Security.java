/*
 * Verifies a purchase by decoding the Base64 public key into an RSA key from its X.509 encoding,
 * then checking the Base64 signature over the UTF-8 bytes of signedData with SHA1withRSA. Empty
 * inputs and failed checks return false and are logged. Only a key that cannot be decoded or
 * parsed is thrown as IOException, so callers can tell a bad key from a bad purchase.
 */
package com.evdenia.videocall.videochat.livevideocall.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature (SHA1withRSA) against the app's Base64 RSA public key.
 */
public class Security {
    private static final String TAG = "IABUtil/Security";

    /**
     * False for missing data or a signature that does not verify; IOException for a key that
     * cannot be read.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // TextUtils.isEmpty treats null and "" alike, so a null argument returns false here
        // instead of throwing later.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is why that
            // exception is caught along with the key-spec errors.
            key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            // A malformed signature string throws IllegalArgumentException from decode, which the
            // catch below turns into a false result.
            if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                Log.w(TAG, "Signature verification failed.");
                return false;
            }
            return true;
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            Log.w(TAG, "Signature verification failed: " + e);
            return false;
        }
    }
}
