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
        System.loadLibrary("perpetualcalandar");
    }

    public AesCipher(String passphrase) {
        Source source = new Source();
        byte biv[] = source.foc().getBytes();

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            key = new SecretKeySpec(md.digest(passphrase.getBytes()), "AES");
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            iv = new IvParameterSpec(biv);
        } catch (Exception e) {

        }
    }

    public String encrypt(byte a_toEncrypt[]) {
        String returnString;
        byte[] returnbyte;
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            returnbyte = cipher.doFinal(a_toEncrypt);
            returnString = Base64.encodeToString(returnbyte, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }

        return returnString;
    }

    public String decrypt(String a_toDecrypt) {
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decodedValue = Base64.decode(a_toDecrypt.getBytes(), Base64.DEFAULT);
            byte[] decryptedVal = cipher.doFinal(decodedValue);
            return new String(decryptedVal);
        } catch (Exception e) {
            return "";
        }
    }
}
