/*
 * Implements the image-loader strategy with Glide. init sizes Glide's memory cache from the
 * config, and showImage builds request options from the ImageLoaderOptions and loads the url into
 * its ImageView. Load results go to the options' optional callback, and pause and resume stop and
 * restart the requests tied to a context.
 */
package com.miralix.glidelibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lasingwu.baselibrary.ILoaderStrategy;
import com.lasingwu.baselibrary.ImageLoaderConfig;
import com.lasingwu.baselibrary.ImageLoaderOptions;
import com.lasingwu.baselibrary.LoaderResultCallBack;

/**
 * Glide 加载策略
 */
public class GlideImageLocader implements ILoaderStrategy {

    @Override
    public void init(Context context, ImageLoaderConfig config) {
        // The LruResourceCache takes config.getMaxMemory() as its size in bytes, so the config
        // must give a byte count.
        Glide.init(context, new GlideBuilder().setMemoryCache(new LruResourceCache(config.getMaxMemory())));
    }

    @Override
    public void showImage(ImageLoaderOptions options) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(options.getPlaceholder())
                .error(options.getError());
        // Circle cropping is added only when the options ask for it; placeholder and error are
        // always set.
        if (options.isCircle()) {
            requestOptions = requestOptions.circleCrop();
        }
        // Held in a final local so the anonymous listener can use it; it may be null, so each
        // callback checks first.
        final LoaderResultCallBack callBack = options.getLoaderResultCallBack();
        Glide.with(options.getImageView())
                .load(options.getUrl())
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (callBack != null) callBack.onFail();
                        // Returning false lets Glide go on and show the error drawable in the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callBack != null) callBack.onSuccess();
                        // Returning false lets Glide set the drawable into the target itself.
                        return false;
                    }
                })
                .into(options.getImageView());
    }

    @Override
    public void resume(Context context) {
        // Acts on the RequestManager bound to this context, so only that context's requests
        // resume.
        Glide.with(context).resumeRequests();
    }

    @Override
    public void pause(Context context) {
        Glide.with(context).pauseRequests();
    }
}
