// Stand-in for the lasingwu image loader manager written for this project: one image to show.
package com.lasingwu.baselibrary;

import android.widget.ImageView;

public class ImageLoaderOptions {

    private final ImageView imageView;
    private final String url;
    private final int placeholder;
    private final int error;
    private final LoaderResultCallBack loaderResultCallBack;
    private final boolean circle;

    private ImageLoaderOptions(Builder builder) {
        imageView = builder.imageView;
        url = builder.url;
        placeholder = builder.placeholder;
        error = builder.error;
        loaderResultCallBack = builder.loaderResultCallBack;
        circle = builder.circle;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Resource shown while loading; 0 for none.
     */
    public int getPlaceholder() {
        return placeholder;
    }

    /**
     * Resource shown when the load fails; 0 for none.
     */
    public int getError() {
        return error;
    }

    /**
     * Null when nobody waits for the result.
     */
    public LoaderResultCallBack getLoaderResultCallBack() {
        return loaderResultCallBack;
    }

    public boolean isCircle() {
        return circle;
    }

    public static class Builder {

        private final ImageView imageView;
        private final String url;
        private int placeholder;
        private int error;
        private LoaderResultCallBack loaderResultCallBack;
        private boolean circle;

        public Builder(ImageView imageView, String url) {
            this.imageView = imageView;
            this.url = url;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder error(int error) {
            this.error = error;
            return this;
        }

        public Builder error(LoaderResultCallBack loaderResultCallBack) {
            this.loaderResultCallBack = loaderResultCallBack;
            return this;
        }

        public Builder isCircle() {
            circle = true;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
