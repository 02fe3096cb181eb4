package com.talvonia.glasses.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talvonia.glasses.home.R;

/**
 * Wraps a ProgressBar with an icon that follows the end of the filled part. setProgress updates
 * the bar at once, then in a one-shot pre-draw listener, once the bar's width is known, it turns
 * the progress fraction into the icon's left margin.
 */
public class HomeProgressBarView extends RelativeLayout {
    private ProgressBar progressBar;
    private ImageView imageView;

    public HomeProgressBarView(Context context) {
        super(context);
        initView(context);
    }

    public HomeProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public HomeProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.home_progressbar_withicon, this, true);
        progressBar = findViewById(R.id.home_main_progress);
        imageView = findViewById(R.id.home_img_progress);
    }

    public void setProgress(final int currentPro, final int maxPro) {
        progressBar.setMax(maxPro);
        progressBar.setProgress(currentPro);
        // The bar's width is 0 until layout, so the margin is computed just before the first draw.
        // The listener removes itself, and returning false skips that pass so the moved icon is
        // drawn at its new place.
        progressBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
                progressBar.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = progressBar.getWidth();
                // The margin is the fraction times the width, and is left unchanged at exactly 0
                // so the icon stays at the left edge. Below 10% it is pulled back by view_space,
                // and otherwise by dp_1_5x. Example: 50 of 200 on a 400 px bar gives 100 -
                // dp_1_5x.
                double margin =((double) currentPro / (double) maxPro) == 0.0
                        ? ((double) width * ((double) currentPro / (double) maxPro))
                        : ((double) currentPro / (double) maxPro) < 0.1
                        ? ((double) width * ((double) currentPro / (double) maxPro)) - getResources().getDimension(R.dimen.view_space)
                        : ((double) width * ((double) currentPro / (double) maxPro)) - getResources().getDimension(R.dimen.dp_1_5x);

                // The fractional margin is cut to whole pixels, and the icon is pushed down by
                // dp_1_5x.
                layoutParams.setMargins((int) margin, (int) getResources().getDimension(R.dimen.dp_1_5x), 0, 0);
                imageView.setLayoutParams(layoutParams);
                return false;
            }
        });

    }


}
