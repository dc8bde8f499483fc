/*
 * Shows a single picture filling the screen in a plain ImageView made in code, loaded through the
 * shared image helper from the URL in the intent.
 */
package quadelin.konnect.ui.gallery;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ImageRequest;

import app.util.ViewUtils;

/**
 * Shows the picture at "EXTRA_IMAGE_URL" on the whole screen.
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        // The placeholder is set first; a null or empty URL makes loadImage return early, so only
        // the placeholder shows. Otherwise the loaded bitmap replaces it.
        ViewUtils.loadImage(new ImageRequest.Builder(this)
                .setUrl(getIntent().getStringExtra("EXTRA_IMAGE_URL"))
                .showPlaceholder(true)
                .setView(imageView)
                .build());
    }
}
