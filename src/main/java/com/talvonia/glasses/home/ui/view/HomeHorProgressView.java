/*
 * Shows a horizontal bar image with a marker placed along it and tinted with the colour of the bar
 * pixel at that point. An optional row of level labels can be placed under it. setLevels builds
 * the labels and stores their strings. setProgress(String) finds a label by text and centres the
 * marker on that label's share of the bar. setProgress(int,int) places the marker in proportion to
 * a value. Both placements wait in a one-shot pre-draw listener until the bar has a real size.
 * They also cast its drawable to BitmapDrawable to read pixels.
 */
package com.talvonia.glasses.home.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.glasses.home.R;

import java.util.ArrayList;

public class HomeHorProgressView extends RelativeLayout {
    private FrameLayout frameLayout;
    private ImageView imgProgress;
    private ImageView imgPaule;
    private ConstraintLayout containerRank;
    /**
     * The two lists run in parallel, index for index: the text views are used to build
     * constraints, and the strings are used by setProgress(String) to look up a level's position.
     */
    private ArrayList<TextView> textViewArrayList =new ArrayList<>();
    private ArrayList<String> stringArrayList =new ArrayList<>();

    public HomeHorProgressView(Context context) {
        super(context);
        initView(context);
    }

    public HomeHorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeHorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.home_layout_progress_h, this, true);
        imgProgress = findViewById(R.id.home_layout_progress);
        imgPaule = findViewById(R.id.home_img_paule);
        frameLayout = findViewById(R.id.home_frame_container);
        containerRank = findViewById(R.id.home_monitor_rank_container);

    }

    public void setLevels(String[] levels){

        containerRank.setVisibility(VISIBLE);
        // Clearing both lists and the container makes a repeated call replace the old labels
        // instead of adding to them.
        stringArrayList.clear();
        textViewArrayList.clear();
        containerRank.removeAllViews();
        for(int i=0;i<levels.length;i++){

            TextView textView = new TextView(getContext());
            textView.setText(levels[i]);
            textView.setTextSize(14);
            textView.setMaxLines(1);
            // A generated id is needed because ConstraintSet links views only by id.
            textView.setId(View.generateViewId());
            textView.setTextColor(getResources().getColor(R.color.common_color_gray));
            textViewArrayList.add(textView);
            containerRank.addView(textView);
            stringArrayList.add(levels[i]);
            // After each label is added, every label so far is constrained again, since the
            // previous last label now becomes a middle one. In a connect call, 0 is
            // ConstraintSet.PARENT_ID. With three labels, the first is pinned to the parent's left
            // and the last to its right. The middle one spans from the first's left edge to the
            // last's right edge, which centres it.
            for(int j=0;j<textViewArrayList.size();j++){

                // Index 0 is tested first, so a single label is only pinned to the left, and two
                // labels go to the two ends.
                if (j == 0) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(containerRank);
                    constraintSet.connect(textViewArrayList.get(j).getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
                    constraintSet.applyTo(containerRank);
                } else if (j == textViewArrayList.size()-1) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(containerRank);
                    constraintSet.connect(textViewArrayList.get(j).getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
                    constraintSet.applyTo(containerRank);
                } else {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(containerRank);
                    constraintSet.connect(textViewArrayList.get(j).getId(), ConstraintSet.LEFT, textViewArrayList.get(j-1).getId(), ConstraintSet.LEFT);
                    constraintSet.connect(textViewArrayList.get(j).getId(), ConstraintSet.RIGHT, textViewArrayList.get(j+1).getId(), ConstraintSet.RIGHT);
                    constraintSet.applyTo(containerRank);
                }
            }
        }
    }

    public void setProgress(int currentProgress,int maxProgress){

        // The bar's width and height are 0 until layout, so the work waits for the first pre-draw.
        // The listener removes itself so it runs once per call. Returning false cancels that draw
        // pass, and the new layout params that follow bring on a fresh layout.
        imgProgress.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The marker sits in frameLayout, and its left margin is what moves it along the
                // bar.
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) frameLayout.getLayoutParams();
                imgProgress.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = imgProgress.getWidth();
                int height = imgProgress.getHeight();
                Bitmap bitmap = ((BitmapDrawable) imgProgress.getDrawable()).getBitmap();
                // The pixel is sampled at the progress point on the bar's middle row, the last
                // pixel being the full bar. Example: 30 of 100 on a 401 px bar samples x = 120.
                int color = bitmap.getPixel((int)(((double) currentProgress / (double)maxProgress)*(double) (width - 1)), height / 2);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                int alpha = Color.alpha(color);
                int color1 = Color.argb(alpha, red, green, blue);

                // The left margin is the progress fraction times the full width plus dp_1_5x, and
                // the top margin is dp_in8. Example: 30 of 100 on a 400 px bar gives a margin of
                // 120 plus dp_1_5x.
                layoutParams.setMargins((int)((int)(((double) currentProgress / (double) maxProgress) * (double) width) + getResources().getDimension(R.dimen.dp_1_5x)), (int) getResources().getDimension(R.dimen.dp_in8), 0, 0);
                imgPaule.setColorFilter(color1);
                frameLayout.setLayoutParams(layoutParams);
                return false;
            }
        });
    }

    /**
     * An empty level list, or a string that matches no stored label, leaves the marker where it
     * is. The comparison is exact and case-sensitive, through equals.
     */
    public void setProgress(String level){
        int levelSize = stringArrayList.size();
        if(levelSize==0){
            return;
        }
        for(int i=0;i<levelSize;i++){

            if(stringArrayList.get(i).equals(level)){
                final int finalI = i;
                imgProgress.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        RelativeLayout.LayoutParams layoutParams = (LayoutParams) frameLayout.getLayoutParams();
                        imgProgress.getViewTreeObserver().removeOnPreDrawListener(this);
                        int width = imgProgress.getWidth();
                        int height = imgProgress.getHeight();
                        // Each level owns an equal slot of w1 pixels, and its centre lies at w2 +
                        // i*w1. Example: a 300 px bar with 3 levels gives w1 = 100 and w2 = 50, so
                        // index 1 is centred at 150, plus dp_1_5x.
                        double w1 =(double) width/(double) levelSize;
                        double w2 = w1/2;
                        // The last level is pinned to the full bar width instead of its slot
                        // center, and takes the colour of the bar's last pixel.
                        if(finalI==levelSize-1){
                            layoutParams.setMargins(width, (int) getResources().getDimension(R.dimen.dp_in8), 0, 0);
                            int color = ((BitmapDrawable) imgProgress.getDrawable()).getBitmap().getPixel(width - 1, height / 2);
                            int red = Color.red(color);
                            int green = Color.green(color);
                            int blue = Color.blue(color);
                            int alpha = Color.alpha(color);
                            int color1 = Color.argb(alpha, red, green, blue);
                            imgPaule.setColorFilter(color1);
                        }else {
                            layoutParams.setMargins((int) (w2+getResources().getDimension(R.dimen.dp_1_5x)+w1* (double) finalI), (int) getResources().getDimension(R.dimen.dp_in8), 0, 0);
                            // The colour is sampled at the same x used for the margin, so the tint
                            // matches the bar under the marker.
                            int color = ((BitmapDrawable) imgProgress.getDrawable()).getBitmap().getPixel((int) (w2+getResources().getDimension(R.dimen.dp_1_5x)+w1* (double) finalI), height / 2);
                            int red = Color.red(color);
                            int green = Color.green(color);
                            int blue = Color.blue(color);
                            int alpha = Color.alpha(color);
                            int color1 = Color.argb(alpha, red, green, blue);
                            imgPaule.setColorFilter(color1);
                        }
                        frameLayout.setLayoutParams(layoutParams);
                        return false;
                    }
                });
            }
        }
    }
}
