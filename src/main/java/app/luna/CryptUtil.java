/*
 * Encrypts and decrypts with AES in CBC mode with PKCS7 padding. The key is the SHA-256 digest of
 * a passphrase string, giving a 32-byte key, and a fresh IV is built into each output. Ciphertexts
 * use the framing IV followed by the encrypted bytes, which encrypt produces and decrypt expects.
 * Both public methods log any failure and return null rather than throwing.
 */
package app.luna;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptUtil {
    // The first 16 bytes hold the IV, the rest is the encrypted data.
    public static byte[] decrypt(String secretKey, byte[] bytes) {
        // Input must be at least 16 bytes; for shorter arrays the second copy throws before the
        // try block is reached.
        byte[] ivBytes = Arrays.copyOfRange(bytes, 0, 16);
        byte[] encryptedDataBytes = Arrays.copyOfRange(bytes, 16, bytes.length);
        try {
            return createCipher(Cipher.DECRYPT_MODE, ivBytes, secretKey).doFinal(encryptedDataBytes);
        } catch(Exception e) {
            Log.e("CryptUtil", "encrypting error: " + e);
            e.printStackTrace();
        }
        return null;
    }

    // Returns a random 16-byte IV followed by the encrypted data.
    public static byte[] encrypt(String secretKey, String input) {
        byte[] ivBytes = new byte[16];
        // A new random IV per call means the same input encrypts to different bytes each time.
        new SecureRandom().nextBytes(ivBytes);
        try {
            var outputBytes = createCipher(Cipher.ENCRYPT_MODE, ivBytes, secretKey).doFinal(input.getBytes("UTF-8"));
            // Padding rounds the ciphertext up to a multiple of 16, so a 5-byte input yields 16
            // encrypted bytes and a 32-byte result.
            var result = new byte[outputBytes.length + ivBytes.length];
            System.arraycopy(ivBytes, 0, result, 0, ivBytes.length);
            System.arraycopy(outputBytes, 0, result, ivBytes.length, outputBytes.length);
            return result;
        } catch(Exception e) {
            Log.e("CryptUtil", "encrypting error: " + e);
            e.printStackTrace();
        }
        return null;
    }

    public static Cipher createCipher(int mode, byte[] ivBytes, String secretKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
        // The passphrase is hashed as bytes in the platform default charset, so the same string
        // must yield the same bytes on both ends.
        SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secretKey.getBytes()), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(mode, secretKeySpec, ivSpec);
        return cipher;
    }
}
