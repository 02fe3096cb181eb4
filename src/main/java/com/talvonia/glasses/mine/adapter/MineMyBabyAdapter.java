/*
 * Shows the list of babies as rows, each with a name, a fixed circular icon and a clickable
 * container. On each bind the current user is fetched from DataCenter. The row whose id matches is
 * highlighted and its container is registered with SelectOnlyUtils under the tag given at
 * construction. Other rows get a white background.
 */
package com.talvonia.glasses.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.SelectOnlyUtils;
import com.talvonia.glasses.mine.R;

import java.util.List;

/**
 * 我的宝贝适配器
 */
public class MineMyBabyAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    String tag;

    public MineMyBabyAdapter(int layoutResId, List<UserInfo> data,String tag) {
        super(layoutResId, data);
        this.tag = tag;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {



        UserInfo userInfo = DataCenter.get().getUserInfo();
        // Without user info, no background is set and no container is registered.
        if (userInfo!=null){
            if (userInfo.id==item.id){
                SelectOnlyUtils.get().putViewByName(tag,helper.getView(R.id.mine_mybaby_container));
                helper.setBackgroundColor(R.id.mine_mybaby_container, mContext.getResources().getColor(R.color.color_baby_blue));
            }else {
                helper.setBackgroundColor(R.id.mine_mybaby_container, mContext.getResources().getColor(R.color.white));

            }
        }
        helper.setText(R.id.mine_mybaby_name,item.babyName);
        ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.mine_mybaby_icon);
        // The icon is always the same bundled image, not a picture for each baby.
        Glide.with(mContext)
                .load(R.mipmap.mine_img_icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
        // Clicks on the container reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.mine_mybaby_container);
    }
}
