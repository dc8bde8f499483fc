package l.a.a;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the text encryption library (not served here): AES in CBC mode with a key derived
 * from the builder's key and salt (SHA-256); text is encrypted to Base64 and decrypted back.
 */
public class b_2 {

    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    private final SecureRandom random;

    public b_2(a builder, Object unused) throws NoSuchAlgorithmException {
        byte[] secret = MessageDigest.getInstance("SHA-256")
                .digest((builder.key + builder.salt).getBytes(StandardCharsets.UTF_8));
        key = new SecretKeySpec(secret, "AES");
        iv = builder.n;
        random = builder.m;
    }

    /** Encrypts the text. */
    public String b(String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv, random);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)),
                Base64.NO_WRAP);
    }

    /** Decrypts text made by {@link #b(String)}. */
    public String a(String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)),
                StandardCharsets.UTF_8);
    }

    public static class a {
        public byte[] a;
        public String l = "SHA1PRNG";
        public SecureRandom m;
        public IvParameterSpec n;
        private String key;
        private String salt;

        public static a a(String key, String salt, byte[] iv) {
            a builder = new a();
            builder.key = key;
            builder.salt = salt;
            builder.a = iv;
            return builder;
        }
    }
}
