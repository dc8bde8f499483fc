package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import quadelin.konnect.KonnectApplication;

import rotary.trichur.R;

/**
 * View helpers the screens share: text, the loading dialog, toasts and image loading.
 */
public class ViewUtils {

    private static ProgressDialog loadingDialog;

    /** Sets the text of the view. */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /** Sets "label value" as the text of the view. */
    public static void setLabelledText(String label, String value, TextView view) {
        view.setText(String.format("%s %s", label, value));
    }

    /** Shows the loading dialog with the message. */
    public static void showLoading(Context context, String message) {
        hideLoading();
        loadingDialog = ProgressDialog.show(context, null, message, true);
    }

    /** Dismisses the loading dialog, if one shows. */
    public static void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** Shows the message as a toast. */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the placeholder when asked, then loads the image at the URL into the view. */
    public static void loadImage(ImageRequest request) {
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
