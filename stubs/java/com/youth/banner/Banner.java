// Stand-in for Banner 1.x written for this project: shows the images through the given loader,
// one at a time, moving on to the next every few seconds while it is on screen.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int INTERVAL_MS = 3000;

    private final ViewFlipper flipper;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipper = new ViewFlipper(context);
        flipper.setFlipInterval(INTERVAL_MS);
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    /** Builds the pages; call after the loader and the images are set. */
    public void start() {
        flipper.stopFlipping();
        flipper.removeAllViews();
        for (Object image : images) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), image, page);
            flipper.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (images.size() > 1) {
            flipper.startFlipping();
        }
    }
}
