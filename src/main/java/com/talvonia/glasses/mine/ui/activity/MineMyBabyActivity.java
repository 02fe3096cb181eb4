/*
 * Shows the signed-in account's children in a list and lets the user pick one as the active user.
 * init loads the list, and loads it again on every BabyBean event on the bus until the screen is
 * destroyed. Tapping a row asks the server to switch user. Only if the server reports success does
 * the row get highlighted, the stored user info get replaced, and the glasses connection move to
 * the chosen child's device. The highlighted row is looked up in SelectOnlyUtils under TAG, and
 * that entry is removed in onDestroy.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.BaseWrapperActivity;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.SelectOnlyUtils;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.R2;
import com.talvonia.glasses.mine.adapter.MineMyBabyAdapter;
import com.talvonia.glasses.mine.entity.BabyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Other screens open this activity by this route path.
 */
@Route(path = "/mine/myBabyActivity")
public class MineMyBabyActivity extends BaseWrapperActivity implements OnTitleBarListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled by the router's injector; the device switch in switchUserOnUI calls it directly, so
     * it must be set before any row is tapped.
     */
    @Autowired
    DeviceController deviceController;

    @BindView(R2.id.mine_mybaby_list)
    RecyclerView                recyclerView;
    @BindView(R2.id.mine_common_img)
    ImageView                   imageView;
    @BindView(R2.id.mine_common_txt)
    TextView                    tvButton;
    @BindView(R2.id.layout_title)
    TitleBar                    titleBar;

    MineMyBabyAdapter mineMyBabyAdapter;

    /**
     * Starts empty and is handed to the adapter as its first data; later loads go through
     * replaceData.
     */
    List<UserInfo> babyBeanList = new ArrayList<>();



    private LinearLayoutManager manager;

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.mine_activity_mybaby;
    }


    @Override
    public void init() {
        tvButton.setText(getResources().getString(R.string.mine_addchile));
        // Loads the button image with its corners rounded at a radius of 80.
        Glide.with(this).load(R.mipmap.mine_img_submit).apply(RequestOptions.bitmapTransform(new RoundedCorners(80))).into(imageView);

        titleBar.setOnTitleBarListener(this);
        recyclerView.setNestedScrollingEnabled(false);

        // TAG is also the key under which switchUserOnUI looks up the highlighted row and
        // onDestroy clears it.
        mineMyBabyAdapter = new MineMyBabyAdapter(R.layout.mine_item_mybaby, babyBeanList, TAG);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mineMyBabyAdapter);
        getBabyList();
        // Binding to the destroy event stops these reloads once the screen is gone.
        RxBus.get().getEvent(BabyBean.class).compose(bindToDestroyEvent()).subscribe(babyInfo -> {
            getBabyList();
        });

        mineMyBabyAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Bound to the button click by the view binding class.
     */
    void toNext() {
        ARouter.getInstance().build("/mine/addChildActivity").navigation();
    }

    public void getBabyList() {
        UserInfo userInfo = DataCenter.get().getUserInfo();
        // With no signed-in user no request is made, so the list keeps what it already shows.
        if (userInfo == null) {
            return;
        }

        RequestModel.get().listStudent().compose(bindToDestroyEvent()).subscribe(userInfoBaseResponse -> {
            // A failed response, or one with null data, leaves the list unchanged.
            if (userInfoBaseResponse.succeed()) {
                if (userInfoBaseResponse.data != null) {
                    mineMyBabyAdapter.replaceData(userInfoBaseResponse.data.getStudentList());
                }
            }
        });

    }

    public void switchUser(int userId, View view, int pos) {
        // A failed switch does nothing, so the highlight and stored user stay on the previous
        // child.
        RequestModel.get().switchUser(userId).compose(bindToDestroyEvent()).subscribe(userInfoBaseResponse -> {
            if (userInfoBaseResponse.succeed()) {
                switchUserOnUI(view, pos);
            }
        });
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).init();
        this.titleBar.setTitle(getResources().getString(R.string.mine_baby_list));
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's current data rather than the field, since replaceData may have
        // swapped the list after init.
        List<UserInfo> babyBeanList = mineMyBabyAdapter.getData();

        UserInfo userInfo = babyBeanList.get(position);
        if (userInfo != null) {
            switchUser((int) userInfo.id, view, position);
        }

    }

    /**
     * The selected row is cached after the first switch; before that it comes from SelectOnlyUtils
     * under TAG. If neither gives a view, the whole switch is skipped: no highlight and no stored
     * user change.
     */
    private void switchUserOnUI(View view, int pos) {


        if (currentSelectView == null) {
            currentSelectView = SelectOnlyUtils.get().getViewByName(TAG);
        }
        if (currentSelectView != null) {
            currentSelectView.setBackgroundResource(R.color.white);
            view.setBackgroundResource(R.color.color_baby_blue);
            currentSelectView = view;
            List<UserInfo> babyBeanList = mineMyBabyAdapter.getData();
            UserInfo userInfo = babyBeanList.get(pos);
            UserInfo oldUserInfo = DataCenter.get().getUserInfo();


            // Carry the account-level fields over to the newly selected child
            userInfo.babyHeadImg = oldUserInfo.babyHeadImg;
            // The selected child record is the same object the adapter holds, so these copied
            // fields also show up in the list's data.
            userInfo.password = oldUserInfo.password;
            userInfo.phone = oldUserInfo.phone;
            userInfo.deviceName = oldUserInfo.deviceName;
            DataCenter.get().updateUserInfo(userInfo);
            // Any current connection is dropped first, so the old child's device never stays
            // connected after the switch.
            if (deviceController.getConnectedDevice() != null) {
                deviceController.disconnect();
            }
            // A reconnect happens only for a bound child: bindingStatus "1" with deviceMac ""
            // leaves the glasses disconnected.
            if (!TextUtils.isEmpty(userInfo.bindingStatus) && "1".equals(userInfo.bindingStatus) && !TextUtils.isEmpty(userInfo.deviceMac)) {
                deviceController.connect(userInfo.deviceMac);

            }


        }

    }

    /**
     * The row currently shown as selected; null until the first successful switch.
     */
    private View currentSelectView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the TAG entry so a later lookup cannot return a view from this destroyed screen.
        SelectOnlyUtils.get().removeViewByName(TAG);
    }


}
