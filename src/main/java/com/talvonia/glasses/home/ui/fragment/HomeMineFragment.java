package com.talvonia.glasses.home.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.NucleusSupportFragment;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.commonres.entity.StringEntity;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.mvp.prensenter.HomeMinePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import nucleus5.factory.RequiresPresenter;

/**
 * 我的
 */
@RequiresPresenter(HomeMinePresenter.class)
public class HomeMineFragment extends NucleusSupportFragment<HomeMinePresenter> {

    /**
     * All view fields are assigned by HomeMineFragment_ViewBinding and reset to null by its
     * unbind, so they are usable only between those two calls.
     */
    ImageView imgIcon;
    TitleBar titleBar;
    RelativeLayout rlMsgContainer;
    TextView tvMsgCount;
    TextView tvUserName;
    TextView tvUserAge;
    TextView tvSyncData;
    RelativeLayout tvConnectDeviceNotes;

    private HomeMinePresenter mHomeMinePresenter;

    /**
     * Assigned by HomeMineFragment$$ARouter$$Autowired.inject; setUserInfo and syncData
     * dereference it without a null check.
     */
    DeviceController deviceController;

    void toAddShare() {
        ARouter.getInstance().build("/mine/addUserActivity").navigation();
    }

    void toEqBind() {
        ARouter.getInstance().build("/mine/eqBindActivity").navigation();
    }

    void toBaby() {

        ARouter.getInstance().build("/mine/myBabyActivity").navigation();
    }

    void toCustomerMsg() {
        // The badge is hidden at once, before the presenter is told the messages were read.
        rlMsgContainer.setVisibility(View.GONE);
        ARouter.getInstance().build("/mine/customerServiceActivity").navigation();

        mHomeMinePresenter.readMessages();
    }

    /**
     * Three outcomes: no user or an empty MAC opens the bind screen; a connected device opens the
     * sync screen; otherwise a connect is started and the button shows the connecting text until
     * setDeviceState overwrites it.
     */
    void syncData() {//判读当前连接是否正常，如果不正常则去连接

         UserInfo userInfo = DataCenter.get().getUserInfo();
         if (userInfo != null && !TextUtils.isEmpty(userInfo.deviceMac)){

             if (deviceController.isConnect(userInfo.deviceMac)){
                 ARouter.getInstance().build("/mine/syncDataActivity").navigation();
             }else {
                 deviceController.connect(userInfo.deviceMac);
                 tvSyncData.setText(getString(R.string.home_mine_connecting));
             }
         }else {
             ARouter.getInstance().build("/mine/eqBindActivity").navigation();
         }
    }

    void toSetting() {
        ARouter.getInstance().build("/mine/settingActivity").navigation();
    }

    @Override
    public int createView() {
        return R.layout.home_fragment_mine;
    }

    @Override
    public void init() {
        titleBarClick();
        ImmersionBar.with(this).init();
        setUserInfo();
        // mHomeMinePresenter stays null until this line, which is why onResume checks it.
        mHomeMinePresenter = getPresenter();

        // Any StringEntity on the bus triggers a refresh, whatever its content. Handling runs on
        // the main thread because it writes a TextView, and the subscription ends when the
        // fragment is destroyed.
        RxBus.get().getEvent(StringEntity.class)
                .compose(this.bindToDestroyEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringEntity -> {
                    setDeviceState();
                });
    }


    /**
     * Showing a hidden fragment does not call onResume, so user info is refreshed here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume : ");
        setUserInfo();

        setDeviceState();

        if (mHomeMinePresenter != null) {
            mHomeMinePresenter.unReadMessagesCount();
        }
    }

    /**
     * A null or empty state leaves the current text in place, for example the connecting text set
     * by syncData.
     */
    private void setDeviceState(){

        String state = DataCenter.get().getDeviceState();

        if (!TextUtils.isEmpty(state)){
            tvSyncData.setText(state);
        }
    }

    private void setUserInfo(){
        UserInfo userInfo = DataCenter.get().getUserInfo();
        LogUtils.d("userInfo : " + userInfo);
        // With no user, nothing is updated and the device notes keep their previous visibility.
        if (userInfo != null){

            tvUserName.setText(getString(R.string.home_name, userInfo.babyName));
            tvUserAge.setText(getString(R.string.home_sex_age, userInfo.getGender(), String.valueOf(userInfo.babyAge)));

            // The connect-device notes are shown whenever there is no MAC or the device with that
            // MAC is not connected.
            if (!TextUtils.isEmpty(userInfo.deviceMac)){
                if (deviceController.isConnect(userInfo.deviceMac)) {
                    tvConnectDeviceNotes.setVisibility(View.GONE);
                }else {
                    tvConnectDeviceNotes.setVisibility(View.VISIBLE);
                }
            }else {
                tvConnectDeviceNotes.setVisibility(View.VISIBLE);
            }

        }
    }

    void titleBarClick() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                ARouter.getInstance().build("/mine/settingActivity").navigation();
            }
        });
    }

    /**
     * A count of 0 hides the badge but still sets its text to "0". A count of 3 shows it with "3".
     */
    public void setMessageCount(int count) {
        if (count == 0) {
            rlMsgContainer.setVisibility(View.GONE);
        } else {
            rlMsgContainer.setVisibility(View.VISIBLE);
        }
        tvMsgCount.setText(count + "");
    }
}
