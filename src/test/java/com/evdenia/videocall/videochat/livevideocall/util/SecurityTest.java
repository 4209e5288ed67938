/*
 * Signs a sample purchase JSON with a fresh RSA key pair and checks the purchase verifier. A
 * Base64 X.509 public key with a SHA1withRSA signature must verify. A changed payload or an empty
 * signature must fail, and the literal key text that is not a key must throw IOException.
 */
package com.evdenia.videocall.videochat.livevideocall.util;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void onlyDataSignedWithTheKeysPartnerVerifies() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // NO_WRAP keeps the encoded key, and later the signature, as one Base64 line with no
        // newline characters.
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"productId\":\"one_week\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(Security.verifyPurchase(key, data, signature));
        // Swapping the product id changes the signed bytes, so the same signature must no longer
        // verify.
        assertFalse(Security.verifyPurchase(key, data.replace("one_week", "one_month"), signature));
        // An empty signature is expected to return false rather than throw.
        assertFalse(Security.verifyPurchase(key, data, ""));
        assertThrows(IOException.class, () -> Security.verifyPurchase("YOUR_BASE64_PUBLIC_KEY", data, signature));
    }
}
