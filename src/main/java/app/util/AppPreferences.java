/*
 * Stores app settings in one private SharedPreferences file through static helpers that share a
 * single lazily created instance. Plain values such as splash version, parent name and logo,
 * referral phone, login flag and user name are written directly with apply(), which saves
 * asynchronously. Only the token passes through a cipher object that createCipher builds anew on
 * each call. setToken stores the cipher's output, and getToken passes the stored string back
 * through the cipher's other call. Any failure is printed, and null is stored or returned.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.spec.IvParameterSpec;

import l.a.a.b_2;

public class AppPreferences {

    /**
     * Created on the first getInstance call and reused afterwards, so the preferences come from
     * the first Context passed in.
     */
    private static AppPreferences instance;
    private SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("quadelin.konnect", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new cipher object on each call from fixed inputs and a 16-byte IV array. Returns
     * null if the named SecureRandom algorithm is unavailable.
     */
    private static b_2 createCipher() {
        b_2 aesCipher = null;
        byte[] ivByte = new byte[16];
        try {
            b_2.a builder = b_2.a.a("SERVICE_LIVE_KEY", "SERVICE_LIVE_SALT", ivByte);
            builder.m = SecureRandom.getInstance(builder.l);
            builder.n = new IvParameterSpec(builder.a);
            aesCipher = new b_2(builder, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return aesCipher;
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public static int getSplashVersion(Context context) {
        // Returns 0 when no version has been saved yet.
        return getInstance(context).preferences.getInt("PREFS_SPLASH_VERSION", 0);
    }

    public static void setSplashVersion(Context context, int version) {
        getInstance(context).preferences.edit().putInt("PREFS_SPLASH_VERSION", version).apply();
    }

    public static String getParentName(Context context) {
        return getInstance(context).preferences.getString("PREFS_PARENT_NAME", "Konnect");
    }

    public static void setParentName(Context context, String parentName) {
        getInstance(context).preferences.edit().putString("PREFS_PARENT_NAME", parentName).apply();
    }

    public static void setParentLogo(Context context, String parentLogo) {
        getInstance(context).preferences.edit().putString("PREFS_PARENT_LOGO", parentLogo).apply();
    }

    public static String getReferralPhone(Context context) {
        // Stored under the key PREFS_IS_REFERRAL_DONE; returns a built-in default number when
        // nothing is stored.
        return getInstance(context).preferences.getString("PREFS_IS_REFERRAL_DONE", "5550100001");
    }

    public static void setReferralPhone(Context context, String phone) {
        getInstance(context).preferences.edit().putString("PREFS_IS_REFERRAL_DONE", phone).apply();
    }

    public static void setLoggedIn(Context context, boolean isLoggedIn) {
        getInstance(context).preferences.edit().putBoolean("PREFS_IF_USER_LOGGED_IN", isLoggedIn).apply();
    }

    public static void setToken(Context context, String token) {
        SharedPreferences.Editor editor = getInstance(context).preferences.edit();
        b_2 cipher = createCipher();
        String encryptedToken = null;
        try {
            // If the cipher is null or the call throws, the exception is printed and null is
            // written, which removes any earlier token entry.
            encryptedToken = cipher.b(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.putString("PREFS_TOKEN", encryptedToken).apply();
    }

    public static String getToken(Context context) {
        b_2 cipher = createCipher();
        // A missing token reads as the empty string and still goes through the cipher; any
        // exception there makes the method return null.
        String encryptedToken = getInstance(context).preferences.getString("PREFS_TOKEN", "");
        String token = null;
        try {
            token = cipher.a(encryptedToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    public static void setUserName(Context context, String userName) {
        getInstance(context).preferences.edit().putString("PREFS_USER_NAME", userName).apply();
    }
}
