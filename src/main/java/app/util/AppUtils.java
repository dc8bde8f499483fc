/*
 * Stateless helpers shared across the app: permission checking, splash image storage under
 * internal files, launching URLs, display formatting and dp conversion. The two formatters skip
 * null or empty parts and join the rest with single spaces. The splash file helper depends on the
 * folder helper and returns null whenever that helper does.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import d.b.b.h.d_2;

import quadelin.konnect.network.models.directory.BusinessAddress;
import quadelin.konnect.network.models.roster.Member;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rotary.trichur.R;

public class AppUtils {

    /**
     * Returns false at the first permission that is not granted; an empty list returns true.
     */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static File getSplashDir(Context context) {
        try {
            File folder = new File(context.getFilesDir(), "SplashImages");
            // Creates the folder and any missing parents on first use. Any exception is printed
            // and leads to a null return.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File getSplashFile(Context context) {
        // Calls getSplashDir twice, once for the null test and once to build the path.
        return getSplashDir(context) != null ?
                new File(getSplashDir(context), "splash.jpeg") : null;
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // A bad URL, or no app to handle it, is caught here: an error toast is shown and the
            // exception is passed to d_2.a().b.
            context.startActivity(intent);
        } catch (Exception e) {
            ViewUtils.showToast(context, context.getString(R.string.err_occurred));
            d_2.a().b(e);
        }
    }

    public static String formatAddress(BusinessAddress businessAddress) {
        StringBuilder addressBuilder = new StringBuilder();
        // Example: address "12 Main St" and zipcode "680001" give "12 Main St 680001".
        if (!TextUtils.isEmpty(businessAddress.getAddress())) {
            addressBuilder.append(businessAddress.getAddress());
        }
        if (!TextUtils.isEmpty(businessAddress.getZipcode())) {
            addressBuilder.append(" ").append(businessAddress.getZipcode());
        }
        return addressBuilder.toString();
    }

    /**
     * Example: title "Dr", first name "Jane", last name "Roe" and an empty title2 give "Dr Jane
     * Roe".
     */
    public static CharSequence formatMemberName(Member member) {
        StringBuilder nameBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(member.getTitle())) {
            nameBuilder.append(member.getTitle());
        }
        if (!TextUtils.isEmpty(member.getFirstname())) {
            nameBuilder.append(" ").append(member.getFirstname());
        }
        if (!TextUtils.isEmpty(member.getLastname())) {
            nameBuilder.append(" ").append(member.getLastname());
        }
        if (!TextUtils.isEmpty(member.getTitle2())) {
            nameBuilder.append(" ").append(member.getTitle2());
        }
        return nameBuilder.toString();
    }

    private static final AtomicInteger codeGenerator = new AtomicInteger(1);

    /**
     * Rounds to the nearest pixel; for example, 16 dp at density 2.75 gives 44 px.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
