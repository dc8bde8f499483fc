package d.b.a.b.e.m.s;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ImageRequest;

import quadelin.konnect.KonnectApplication;

import rotary.trichur.R;

/**
 * View helpers the screens share: text, the loading dialog, toasts and image loading.
 */
public class c_2 {

    private static ProgressDialog loadingDialog;

    /** Sets the text of the view. */
    public static void L0(TextView view, CharSequence text) {
        view.setText(text);
    }

    /** Sets "label value" as the text of the view. */
    public static void M0(String label, String value, TextView view) {
        view.setText(String.format("%s %s", label, value));
    }

    /** Shows the loading dialog with the message. */
    public static void O0(Context context, String message) {
        k();
        loadingDialog = ProgressDialog.show(context, null, message, true);
    }

    /** Dismisses the loading dialog, if one shows. */
    public static void k() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** Shows the message as a toast. */
    public static void Q0(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the placeholder when asked, then loads the image at the URL into the view. */
    public static void J0(ImageRequest request) {
        if (request.showPlaceholder) {
            request.imageView.setImageResource(R.drawable.placeholder);
        }
        if (request.imageUrl == null || request.imageUrl.isEmpty()) {
            return;
        }
        ((KonnectApplication) request.context.getApplicationContext()).getRequestQueue().add(
                new com.android.volley.toolbox.ImageRequest(request.imageUrl,
                        request.imageView::setImageBitmap, 0, 0,
                        request.imageView.getScaleType(), android.graphics.Bitmap.Config.ARGB_8888, null));
    }
}
