/*
 * Compound view showing a title, content text, notes, a progress bar image, and a pointer image
 * inside a frame, with an optional row of level labels. setLevels builds one TextView per level,
 * spreads the labels across the rank container with constraints, and points at the first level.
 * Both setProgress variants wait for the bar's next pre-draw, when its size is known. They then
 * set the frame's left margin to a spot on the bar and, when they sample it, tint the pointer with
 * the bar's colour there. The label lists must be filled before setProgress(String) can do
 * anything.
 */
package com.talvonia.commonres.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talvonia.commonres.R;

import java.util.ArrayList;

/**
 * 简述：运动和光照通用自定义控件
 */

public class HomeMonitorView extends RelativeLayout {

    //标题头
    private TextView tvTitle;
    //内容
    private TextView tvContent;
    //进度
    private ImageView imgProgress;
    //指针
    private ImageView imgPaule;

    // 等级标签及其文字
    private ArrayList<TextView> textViewArrayList = new ArrayList<>();
    /**
     * Parallel to textViewArrayList: index i holds the text of label i, and setProgress(String)
     * looks labels up by this text.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();

    //当前
    private FrameLayout frameLayout;

    private Context mContext;

    private TextView tvNotes;

    private ConstraintLayout containerRank;


    public HomeMonitorView(Context context) {
        super(context);
        initView(context);
    }

    public HomeMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeMonitorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.commonres_alterlayout, this, true);
        imgProgress = (ImageView) findViewById(R.id.home_layout_progress);
        imgPaule = (ImageView) findViewById(R.id.home_img_paule);
        tvTitle = (TextView) findViewById(R.id.home_layout_title);
        tvContent = (TextView) findViewById(R.id.home_layout_notes);
        frameLayout = (FrameLayout) findViewById(R.id.home_frame_container);
        containerRank = (ConstraintLayout) findViewById(R.id.home_monitor_rank_container);
        tvNotes = (TextView) findViewById(R.id.tv_notes);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setNotes(String notes) {
        tvNotes.setText(notes);
        // The notes line becomes visible only once notes are set.
        tvNotes.setVisibility(VISIBLE);
    }

    public void setLevels(String[] level) {
        // Levels can be set only once; any later call returns early, even with different levels.
        if (stringArrayList != null && stringArrayList.size() != 0) {
            return;
        }
        containerRank.setVisibility(VISIBLE);
        for (int i = 0; i < level.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(level[i]);
            textView.setTextSize(14);
            textView.setMaxLines(1);
            textView.setId(View.generateViewId());
            textView.setTextColor(getResources().getColor(R.color.common_color_gray));
            textViewArrayList.add(textView);
            stringArrayList.add(level[i]);
            containerRank.addView(textView);
            // After each label is added, constraints are reapplied to all labels so far. The first
            // is pinned to the parent's left and the newest to the parent's right. Any label
            // between is bound left to its previous label's left and right to its next label's
            // right. j + 1 is always in range here, because the middle branch never runs for the
            // last index. With three labels, label 1 ends up centred across the span from label 0
            // to label 2.
            for (int j = 0; j < textViewArrayList.size(); j++) {
                if (j == 0) {//第一个子控件
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(containerRank);
                    constraintSet.connect(textViewArrayList.get(j).getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.applyTo(containerRank);
                } else if (j == textViewArrayList.size() - 1) {//最后一个子控件
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(containerRank);
                    constraintSet.connect(textViewArrayList.get(j).getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.applyTo(containerRank);
                } else {//中间的
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(containerRank);
                    constraintSet.connect(textViewArrayList.get(j).getId(), ConstraintSet.LEFT, textViewArrayList.get(j - 1).getId(), ConstraintSet.LEFT);
                    constraintSet.connect(textViewArrayList.get(j).getId(), ConstraintSet.RIGHT, textViewArrayList.get(j + 1).getId(), ConstraintSet.RIGHT);
                    constraintSet.applyTo(containerRank);
                }
            }
            //设置成第一个
            setProgress(level[0]);
        }
    }

    public void initProgressImg(int resourceId) {
        imgProgress.setImageResource(resourceId);
    }

    public void setProgress(int progress, int total) {
        // Runs on the next pre-draw, when the bar has its real width; the listener removes itself,
        // so it fires only once.
        imgProgress.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                LayoutParams layoutParams = (LayoutParams) frameLayout.getLayoutParams();
                imgProgress.getViewTreeObserver().removeOnPreDrawListener(this);
                int progressWidth = imgProgress.getWidth();
                int progressHeight = imgProgress.getHeight();
                Bitmap mBitmap = getBitmapFromView(imgProgress);
                // Sample x is width times progress/total, so a 300 px bar at 1 of 4 samples x =
                // 75. getPixel requires 0 <= x < width, so progress must stay below total.
                int pixel = mBitmap.getPixel((int) (progressWidth * ((double) progress / total)), progressHeight / 2);
                int redValue = Color.red(pixel);
                int blueValue = Color.blue(pixel);
                int greenValue = Color.green(pixel);
                pixel = Color.argb(Color.alpha(pixel), redValue, greenValue, blueValue);
                // Tints the pointer with the bar's colour under the sampled spot.
                imgPaule.setColorFilter(pixel);
                // The frame's left margin is the sampled x plus the dp_1_5x dimension, with dp_in8
                // as the top margin.
                int margin = (int) ((int) (progressWidth * ((double) progress / total)) + getResources().getDimension(R.dimen.dp_1_5x));
                layoutParams.setMargins(margin, (int) getResources().getDimension(R.dimen.dp_in8), 0, 0);
                frameLayout.setLayoutParams(layoutParams);
                // Returning false cancels this drawing pass; the new layout params take effect on
                // the following pass.
                return false;
            }
        });
    }

    /**
     * The bitmap matches the view's current size, so the view must already be laid out: a zero
     * width or height makes createBitmap throw. RGB_565 has no alpha channel, so colours sampled
     * from it are fully opaque.
     */
    public static Bitmap getBitmapFromView(View view) {
        // 首先获取view的Bitmap资源
        //创建一个相同大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        //然后创建canvas对象，此时canvas是画在bitmap上的
        Canvas canvas = new Canvas(bitmap);
        //重新设置view的区域
        //也就是更新视图
        view.layout(view.getLeft(), view.getTop(), view.getRight(),
                view.getBottom());
        //然后获取背景drawable对象
        Drawable bgDrawable = view.getBackground();
        // Paints the background, or white when there is none, before the view draws its own
        // content on top.
        if (bgDrawable != null) {
            //再把背景绘制在canvas上
            bgDrawable.draw(canvas);
        } else {
            //如果没有背景，那就把canvas整个画成白色的
            canvas.drawColor(Color.WHITE);
        }
        //把view中的内容绘制在canvas上
        view.draw(canvas);
        return bitmap;
    }

    public void setProgress(String valueString) {
        LogUtils.d("setProgress valueString : " + valueString);
        if (stringArrayList.size() == 0) {
            return;
        }
        // valueString must be one of the levels; otherwise index is -1 and the get inside the
        // listener throws.
        int index = stringArrayList.indexOf(valueString);
        imgProgress.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imgProgress.getViewTreeObserver().removeOnPreDrawListener(this);
                int progressWidth = imgProgress.getWidth();
                int progressHeight = imgProgress.getHeight();
                TextView textView = textViewArrayList.get(index);
                int position[] = new int[2];
                int width = textView.getWidth();
                //进度条左侧之外的宽度
                int leftSpace = ScreenUtils.getAppScreenWidth() - progressWidth;
                textView.getLocationOnScreen(position);
                LayoutParams layoutParams = (LayoutParams) frameLayout.getLayoutParams();
                // The margin is the label's right edge in bar coordinates. With a 1080 px screen
                // and a 1000 px bar, leftSpace is 80, so a 60 px label at screen x 500 gives a
                // margin of 480.
                layoutParams.setMargins(position[0] + width - leftSpace,
                        (int) getResources().getDimension(R.dimen.dp_in8), 0, 0);
                frameLayout.setLayoutParams(layoutParams);

                Bitmap mBitmap = getBitmapFromView(imgProgress);
                // When that x is zero or less the pointer still moves, but no colour is sampled
                // and its tint stays as before.
                if (position[0] + width - leftSpace > 0) {
                    int pixel = mBitmap.getPixel(position[0] + width - leftSpace, progressHeight / 2);
                    int redValue = Color.red(pixel);
                    int blueValue = Color.blue(pixel);
                    int greenValue = Color.green(pixel);
                    pixel = Color.argb(Color.alpha(pixel), redValue, greenValue, blueValue);
                    imgPaule.setColorFilter(pixel);
                }
                return false;
            }
        });
    }
}
