// Stand-in for the lasingwu image loader manager written for this project: keeps the config and
// forwards each call to its loader.
package com.lasingwu.baselibrary;

import android.content.Context;

public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    private ILoaderStrategy loader;

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ImageLoaderConfig config) {
        loader = config.getLoader();
        loader.init(context, config);
    }

    public void showImage(ImageLoaderOptions options) {
        loader.showImage(options);
    }

    public void resume(Context context) {
        loader.resume(context);
    }

    public void pause(Context context) {
        loader.pause(context);
    }
}
