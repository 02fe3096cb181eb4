/*
 * Shows one leaderboard chosen by the EXTRA_TYPE argument. init reads the type, loads round icons
 * and sets the title; onResume asks the presenter for the matching top list; requestSucceed fills
 * the current user's rank line and the top three rows. The user read in onResume is the one named
 * in the result text.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.talvonia.common.base.NucleusSupportFragment;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.TimerTopEntity;
import com.talvonia.common.http.reponse.TopListEntity;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.R2;
import com.talvonia.glasses.home.mvp.prensenter.HomeRankPresenter;

import java.util.List;

import butterknife.BindView;
import butterknife.BindViews;
import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(HomeRankPresenter.class)
public class HomeRankingFragment extends NucleusSupportFragment<HomeRankPresenter> {
    @BindView(R2.id.first_icon)
    ImageView firstIcon;
    @BindView(R2.id.second_icon)
    ImageView secondIcon;
    @BindView(R2.id.third_icon)
    ImageView thirdIcon;
    @BindView(R2.id.home_ranking_title)
    TextView tvTitle;
    @BindView(R2.id.home_ranking_already)
    TextView userCurrentRank;

    /**
     * The element order first, second, third matches the indices 0 to 2 used by initGetRank.
     */
    @BindViews({R2.id.first_rank, R2.id.second_rank,R2.id.third_rank})
    List<TextView> textViews;


    /**
     * The leaderboard kind, 0, 1 or 2. It stays 0 when no arguments are given, and getInt also
     * returns 0 for a missing key.
     */
    int type;
    private UserInfo userInfo;
    @Override
    public int createView() {
        return R.layout.home_layout_ranking;
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type=bundle.getInt("EXTRA_TYPE");
            LogUtils.d("HomeRankingFragment type : "+type);
        }
        // All three medal slots load the same image, cropped to a circle.
        Glide.with(this).load(R.mipmap.home_img_management).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(secondIcon);
        Glide.with(this).load(R.mipmap.home_img_management).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(thirdIcon);
        Glide.with(this).load(R.mipmap.home_img_management).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(firstIcon);
        initRank(type);
    }


    public void initRank(int type) {
        // Each type picks a title string; any other value leaves the layout's title as it is.
        switch (type){
            case 0:
                tvTitle.setText(getResources().getString(R.string.home_rank_time));
                break;
            case 1:
                tvTitle.setText(getResources().getString(R.string.home_rank_outside));
                break;
            case 2:
                tvTitle.setText(getResources().getString(R.string.home_rank_walkstep));
                break;
        }
    }

    public void requestSucceed(TimerTopEntity timerTopEntity) {
        // userInfo is the value stored by onResume, which only sends a request when that value is
        // non-null.
        userCurrentRank.setText(String.format(getResources().getString(R.string.home_ranking_time_currentuser),userInfo.babyName,String.valueOf(timerTopEntity.getUserRank())));
        // These three calls fill rows 0 to 2 from the first three list entries.
        initGetRank(0,timerTopEntity);
        initGetRank(1,timerTopEntity);
        initGetRank(2,timerTopEntity);

    }
    void initGetRank(int textIndex,TimerTopEntity timerTopEntity) {
        List<TopListEntity> entities = timerTopEntity.getTopList();
        // With fewer than textIndex + 1 entries the row is hidden; a later, longer list shows it
        // again.
        if (entities.size()>textIndex){
            textViews.get(textIndex).setVisibility(View.VISIBLE);
            // Type 2 uses the step format string and the other types the rank format; both take
            // the entry's student name and its getUseTime value as text.
            if (type == 2) {
                textViews.get(textIndex).setText(getString(R.string.home_ranking_name_and_step_rank, entities.get(textIndex).getStudentName(), String.valueOf(entities.get(textIndex).getUseTime())));
            } else {
                textViews.get(textIndex).setText(getString(R.string.home_ranking_name_and_rank, entities.get(textIndex).getStudentName(), String.valueOf(entities.get(textIndex).getUseTime())));
            }
        }else {
            textViews.get(textIndex).setVisibility(View.GONE);
        }

    }

    public void requestError() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.dTag(TAG,"HomeRankingFragment onResume -> type = "+type);
        // The user is read again on each resume, and each type maps to one presenter request;
        // other type values send nothing.
        userInfo = DataCenter.get().getUserInfo();
        if (userInfo != null) {
            if (type == 0) {
                getPresenter().getUserTop(userInfo.id);
            }
            if (type == 1) {
                getPresenter().getOuterTime(userInfo.id);
            }
            if (type == 2) {
                getPresenter().getWalkStepTop(userInfo.id);
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Only logs: becoming visible through show or hide does not request the list again here.
        LogUtils.dTag(TAG,"HomeRankingFragment onHiddenChanged -> hidden = "+hide);
    }
}
