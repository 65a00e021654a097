/*
 * Encrypts bytes to Base64 text and decrypts Base64 text back to a string, using AES in CBC mode
 * with PKCS7 padding. The constructor derives the key from the MD5 digest of a passphrase and
 * takes the IV bytes from Source.foc(). key, cipher and iv are static, so each construction
 * replaces them for every instance, and encrypt or decrypt need at least one constructor call
 * first. Both methods return an empty string on any failure.
 */
package app.calendar2;

import android.util.Base64;

import com.syritra.job.perp.perpetualcalandar.utk.Source;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static SecretKey key;
    public static Cipher cipher;
    public static IvParameterSpec iv;

    static {
        // Runs once, when the class is first loaded, before any constructor.
        System.loadLibrary("perpetualcalandar");
    }

    public AesCipher(String passphrase) {
        Source source = new Source();
        byte ivBytes[] = source.foc().getBytes();

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // An MD5 digest is 16 bytes, so the key is always AES-128.
            key = new SecretKeySpec(md.digest(passphrase.getBytes()), "AES");
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // CBC needs a 16-byte IV. IvParameterSpec accepts any length, but cipher.init rejects
            // a wrong one, and encrypt and decrypt then return "".
            iv = new IvParameterSpec(ivBytes);
        } catch (Exception e) {

        }
    }

    public String encrypt(byte plain[]) {
        String encoded;
        byte[] cipherBytes;
        try {
            // The cipher is re-initialised with the same fixed IV on every call, so equal
            // plaintexts always give equal Base64 output.
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            cipherBytes = cipher.doFinal(plain);
            // With Base64.DEFAULT, the output is wrapped with line breaks. decrypt accepts them
            // because it decodes with the same flag.
            encoded = Base64.encodeToString(cipherBytes, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }

        return encoded;
    }

    public String decrypt(String encoded) {
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decodedValue = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
            byte[] decryptedVal = cipher.doFinal(decodedValue);
            // Uses the platform default charset, as passphrase.getBytes() does for the key.
            return new String(decryptedVal);
        } catch (Exception e) {
            return "";
        }
    }
}
