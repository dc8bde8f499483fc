package quadelin.konnect.ui.gallery;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ImageRequest;

import d.b.a.b.e.m.s.c_2;

/**
 * Shows the picture at "EXTRA_IMAGE_URL" on the whole screen.
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        c_2.J0(new ImageRequest.Builder(this)
                .setUrl(getIntent().getStringExtra("EXTRA_IMAGE_URL"))
                .showPlaceholder(true)
                .setView(imageView)
                .build());
    }
}
