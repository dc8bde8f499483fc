/*
 * Shows one album's pictures by placing an ImageListFragment over the whole content area. The
 * album name from the intent becomes the title, and every extra of the intent is passed on to the
 * fragment as its arguments.
 */
package quadelin.konnect.ui.gallery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.ImageListFragment;

/**
 * Shows the pictures of the album named by "EXTRA_NAME", whose id is "EXTRA_ID".
 */
public class GalleryImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("EXTRA_NAME"));
        // After recreation the fragment manager restores the fragment itself; adding it again here
        // would put a second one over it.
        if (savedInstanceState == null) {
            ImageListFragment fragment = new ImageListFragment();
            // Passing every extra hands EXTRA_ID to the fragment as an argument.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment).commit();
        }
    }
}
