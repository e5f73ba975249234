/*
 * Encrypts a string with an RSA public key using PKCS#1 v1.5 padding and returns the ciphertext as
 * Base64 text. The three numbered variants follow the same steps: decode the key text, build an
 * X.509 public key, and encrypt a single block. They differ only in which Base64 codec decodes the
 * key and encodes the result. encryptWithPublicKeyRSA calls variant 3 and trims its output. Each
 * call builds a new KeyFactory and Cipher, so no state is shared between calls.
 */
package com.nortenix.app.payment.profile.models;

import android.util.Base64;

import com.nortenix.common.MyBase64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import timber.log.Timber;

public class RSAEncryptionHelper {

    private static final String TAG = "RSAEncryptionHelper";

    /**
     * key must be text that MyBase64's RFC4648 decoder accepts, and any exception from variant 3
     * reaches the caller.
     */
    public static String encryptWithPublicKeyRSA(String str, String key) throws Exception {
        String encryptedInfo = RSAEncryptionHelper.encryptWithPublicKeyRSA3(str, key);

        Timber.tag(TAG).v("encryptedCardNumber : %s", encryptedInfo);

        return encryptedInfo.trim();

    }


    public static String encryptWithPublicKeyRSA1(String str, String publicKeyText) throws Exception {

        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(
                Base64.decode(publicKeyText, Base64.DEFAULT));

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.ENCRYPT_MODE, pubKey);

        // PKCS#1 padding limits the input to the modulus size minus 11 bytes. With a 2048-bit key,
        // str may encode to at most 256 − 11 = 245 bytes, and longer input makes doFinal throw.
        byte[] bytePublicKey = cipher.doFinal(str.getBytes());

        // These flags give URL-safe text with no '=' and no line breaks. For example, 256
        // ciphertext bytes become 342 characters, with '-' and '_' in place of '+' and '/'.
        String encryptedInfo = Base64.encodeToString(bytePublicKey, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_CLOSE);

        Timber.tag(TAG).v("encryptedCardNumber : %s", encryptedInfo);

        return encryptedInfo.trim();
    }


    public static String encryptWithPublicKeyRSA2(String str, String publicKeyText) throws Exception {

        // The basic decoder throws IllegalArgumentException on line breaks or a PEM header, so
        // publicKeyText must be bare Base64.
        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(
                java.util.Base64.getDecoder().decode(publicKeyText));

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.ENCRYPT_MODE, pubKey);

        byte[] bytePublicKey = cipher.doFinal(str.getBytes());

        // Standard padded encoding turns 256 ciphertext bytes into 344 characters ending in '=='.
        String encryptedInfo = java.util.Base64.getEncoder().encodeToString(bytePublicKey);

        Timber.tag(TAG).v("encryptedCardNumber : %s", encryptedInfo);

        return encryptedInfo;
    }

    public static String encryptWithPublicKeyRSA3(String str, String publicKeyText) throws Exception {

        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(MyBase64.Decoder.RFC4648.decode(publicKeyText));

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.ENCRYPT_MODE, pubKey);

        byte[] bytePublicKey = cipher.doFinal(str.getBytes());

        return MyBase64.Encoder.RFC4648.encodeToString(bytePublicKey);
    }
}
