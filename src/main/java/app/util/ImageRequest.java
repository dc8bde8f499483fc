/*
 * Holds the settings for one image load, filled in through the nested Builder. Each Builder setter
 * stores one value and returns the builder so calls can chain. build copies the context, URL,
 * cache file, target view and placeholder flag into a new ImageRequest. The remaining public
 * fields start at Java defaults.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public class ImageRequest {
    public Context context;
    public String imageUrl;
    public int placeholderResId;
    public d.d.a.e_2 target;
    public String cacheKey;
    public File cacheFile;
    public int errorResId;
    public int sampleSize;
    public ImageView imageView;
    public int rotation;
    public boolean fitCenter;
    public boolean circle;
    public boolean inProgress;
    public boolean showPlaceholder;

    /**
     * Only these five fields are copied; the others stay 0, false or null unless callers assign
     * the public fields directly.
     */
    private ImageRequest(Builder builder) {
        this.context = builder.context;
        this.imageUrl = builder.imageUrl;
        this.cacheFile = builder.cacheFile;
        this.imageView = builder.imageView;
        this.showPlaceholder = builder.showPlaceholder;
    }

    /**
     * Needs a Context up front; every other setting is optional and stays null or false if never
     * set.
     */
    public static class Builder {
        private Context context;
        private String imageUrl;
        private File cacheFile;
        private ImageView imageView;
        private boolean showPlaceholder;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        public Builder setView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder cacheFile(File cacheFile) {
            this.cacheFile = cacheFile;
            return this;
        }

        public Builder showPlaceholder(boolean showPlaceholder) {
            this.showPlaceholder = showPlaceholder;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
