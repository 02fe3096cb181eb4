/*
 * Static front end for ImageLoaderManager. The public overloads fill in either the stored
 * placeholder and error resources or the ones passed in, add an optional callback and a circle
 * flag, and then call a single private method. That method builds the ImageLoaderOptions and hands
 * them to the manager. The stored defaults stay 0 until setDefaultPlaceHolder is called. resume
 * and pause pass the manager the application taken from Utils.
 */
package com.talvonia.common.base;

import android.widget.ImageView;

import com.talvonia.common.util.Utils;
import com.lasingwu.baselibrary.ImageLoaderManager;
import com.lasingwu.baselibrary.ImageLoaderOptions;
import com.lasingwu.baselibrary.LoaderResultCallBack;

public class ImageLoader {

    /**
     * Shared by every overload that takes no resources; they are read at each call, so changing
     * them affects later loads only.
     */
    private static int holderDrawbale;
    private static int errorDrawbale;

    /**
     * Call this at startup, before the default-resource overloads are used, so that images get
     * real placeholder and error resources.
     */
    public static void setDefaultPlaceHolder(int placeholderRes, int errorRes) {
        holderDrawbale = placeholderRes;
        errorDrawbale = errorRes;
    }

    /**
     * Uses the stored defaults, no callback and a non-circular image.
     */
    public static void showImage(ImageView imageView, String url) {
        showImage(imageView, url, holderDrawbale, errorDrawbale, null, false);
    }

    /**
     * 显示圆形
     */
    public static void showCircleImage(ImageView imageView, String url) {
        showImage(imageView, url, holderDrawbale, errorDrawbale, null, true);
    }

    /**
     * @param callBack  返回的图片信息结果
     */
    public static void showImage(ImageView imageView, String url, LoaderResultCallBack callBack) {
        // The same as the two-argument version, with the callback passed through.
        showImage(imageView, url, holderDrawbale, errorDrawbale, callBack, false);
    }

    /**
     * 显示圆形
     *
     * @param callBack  返回的图片信息结果
     */
    public static void showCircleImage(ImageView imageView, String url, LoaderResultCallBack callBack) {
        showImage(imageView, url, holderDrawbale, errorDrawbale, callBack, true);
    }

    /**
     * @param imageView      显示的ImageView
     * @param imgUrl         图片的网络地址
     * @param placeholderRes 加载过渡的图片地址
     * @param errorRes       加载失败的图片地址
     * @param callBack       加载完成的回调
     */
    public static void showImage(ImageView imageView,
                                 String imgUrl,
                                 int placeholderRes,
                                 int errorRes,
                                 LoaderResultCallBack callBack) {
        // Explicit resources replace the defaults for this call only; the image stays
        // non-circular.
        showImage(imageView, imgUrl, placeholderRes, errorRes, callBack, false);
    }

    /**
     * 传入placeholder 和 error 使用
     *
     * @param imageView      显示的ImageView
     * @param url            图片的网络地址
     * @param placeholderRes 加载过渡的图片地址
     * @param errorRes       加载失败的图片地址
     * @param result         加载完成的回调
     */
    public static void showCircleImage(ImageView imageView,
                                       String url,
                                       int placeholderRes,
                                       int errorRes,
                                       LoaderResultCallBack result) {
        // The circular counterpart of the overload above, with the same explicit resources.
        showImage(imageView, url, placeholderRes, errorRes, result, true);
    }

    private static void showImage(ImageView imageView,
                                  String url,
                                  int placeholderRes,
                                  int errorRes,
                                  LoaderResultCallBack result,
                                  boolean isCircle) {
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder(imageView, url);
        builder.placeholder(placeholderRes)
                .error(errorRes);
        // The callback is added to the builder only when it is non-null, so calls without a
        // callback set only the error resource.
        if (result != null) {
            // The callback goes through the builder's error overload, after the resource set on
            // the line above.
            builder.error(result);
        }

        // Circle cropping is requested only when the flag is true; otherwise the builder keeps its
        // default shape.
        if (isCircle) {
            builder.isCircle();
        }

        // New options are built for each call, so settings from one load never carry over to the
        // next.
        ImageLoaderManager.getInstance().showImage(builder.build());
    }

    public static void resume() {
        // Utils.getApp() needs Utils.init from AppDelegate.init to have run first.
        ImageLoaderManager.getInstance().resume(Utils.getApp());
    }

    public static void pause() {
        // Uses the same application context as resume, so the two calls act on the same manager
        // state.
        ImageLoaderManager.getInstance().pause(Utils.getApp());
    }
}
