// Stand-in for the lasingwu image loader manager written for this project: the loader that
// ImageLoaderManager forwards every call to.
package com.lasingwu.baselibrary;

import android.content.Context;

public interface ILoaderStrategy {

    /**
     * Called once from ImageLoaderManager.init; config.getMaxMemory() is the memory cache size in
     * bytes.
     */
    void init(Context context, ImageLoaderConfig config);

    void showImage(ImageLoaderOptions options);

    /**
     * Resumes the loads paused by pause.
     */
    void resume(Context context);

    void pause(Context context);
}
