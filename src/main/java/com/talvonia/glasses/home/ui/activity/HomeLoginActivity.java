/*
 * Login screen with two tabs in one container: password login at position 0 and code login at
 * position 1. The fragments hand their input back through the three interface methods at the end,
 * which forward it to the presenter. On success the returned data and credentials are stored, the
 * stored user is passed to the home container route, and this screen finishes; failures show
 * toasts. Tab styling is done by index on a four-view list.
 */
package com.talvonia.glasses.home.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aspsine.fragmentnavigator.FragmentNavigator;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.talvonia.common.base.BaseFragment;
import com.talvonia.common.base.NucleusAppCompatActivity;
import com.talvonia.common.base.mvp.IView;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.StudentData;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.FragmentAdapter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.mvp.prensenter.HomeLoginPresenter;
import com.talvonia.glasses.home.ui.fragment.HomeLoginCodeFragment;
import com.talvonia.glasses.home.ui.fragment.HomeLoginPwdFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindViews;
import butterknife.OnClick;
import nucleus5.factory.RequiresPresenter;

@Route(path = "/home/loginActivity")
@RequiresPresenter(HomeLoginPresenter.class)
public class HomeLoginActivity extends NucleusAppCompatActivity<HomeLoginPresenter>
        implements HomeLoginCodeFragment.loginCodeInterface, HomeLoginPwdFragment.loginPwdInterface, HomeLoginCodeFragment.loginGetCode, IView {

    private HomeLoginCodeFragment homeLoginCodeFragment;
    private HomeLoginPwdFragment homeLoginPwdFragment;
    private FragmentAdapter fragmentAdapter;
    private Map<Integer, BaseFragment> fragmentList;
    private FragmentNavigator mFragmentNavigator;
    /**
     * Positions shared by the fragment map keys and the navigator.
     */
    private int LOGIN_PWD = 0;
    private int LOGIN_CODE = 1;

    private String phone;
    private String password;

    /**
     * Order matters: password label, password underline, code label, code underline; onViewClicked
     * and init index into this list.
     */
    @BindViews({R.id.home_login_selector_pwd, R.id.home_login_lines_pwd, R.id.home_login_selector_code, R.id.home_login_lines_code})
    List<TextView> list;

    @OnClick({R.id.home_login_selector_pwd, R.id.home_login_selector_code})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.home_login_selector_pwd) {
            switchMenu(LOGIN_PWD);
            list.get(0).setTextSize(18);
            list.get(2).setTextSize(14);
            list.get(0).setSelected(true);
            list.get(1).setSelected(true);
            list.get(2).setSelected(false);
            list.get(3).setSelected(false);
        } else if (id == R.id.home_login_selector_code) {
            switchMenu(LOGIN_CODE);
            list.get(0).setTextSize(14);
            list.get(2).setTextSize(18);
            list.get(0).setSelected(false);
            list.get(1).setSelected(false);
            list.get(2).setSelected(true);
            list.get(3).setSelected(true);
        }
    }

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.home_activity_login;
    }

    @Override
    public void init() {

        // The initializer also assigns the fragment fields, so getCodeSucceed can reach
        // homeLoginCodeFragment.
        fragmentList = new HashMap<Integer, BaseFragment>() {
            {
                homeLoginCodeFragment = new HomeLoginCodeFragment();
                homeLoginPwdFragment = new HomeLoginPwdFragment();
                put(LOGIN_CODE, homeLoginCodeFragment);
                put(LOGIN_PWD, homeLoginPwdFragment);
            }
        };

        // The initial styling marks the password tab, matching the default position set below; the
        // code label keeps its layout size until a tab is clicked.
        list.get(0).setTextSize(18);
        list.get(0).setSelected(true);
        list.get(1).setSelected(true);

        fragmentAdapter = new FragmentAdapter();
        fragmentAdapter.setFragments(fragmentList, TAG);

        mFragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), fragmentAdapter, R.id.home_login_frame_container);//切换指定内容区域
        mFragmentNavigator.setDefaultPosition(LOGIN_PWD);

        mFragmentNavigator.onCreate(savedInstanceState);
        switchMenu(mFragmentNavigator.getCurrentPosition());
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.common_login_color_white)
                .statusBarDarkFont(true).init();
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Only swaps the fragment; onViewClicked handles the tab styling.
     */
    private void switchMenu(int position) {
        mFragmentNavigator.showFragment(position);
    }

    public void codeLogin(String phone, String code) {
        getPresenter().codeLogin(this, phone, code);
    }

    /**
     * Arguments arrive as (pwd, phone) and go to the presenter as (phone, pwd).
     */
    public void login(String pwd, String phone) {
        getPresenter().login(this, phone, pwd);
    }

    /**
     * Reads the user back from DataCenter after updating it, so the extra carries the stored
     * record; finishing keeps Back from returning to the login screen.
     */
    public void onLoginSuccceed(StudentData studentData, String phone, String password) {
        LogUtils.d("studentData : " + studentData);
        DataCenter.get().updateUserInfo(studentData, phone, password);
        UserInfo userInfo = DataCenter.get().getUserInfo();
        ARouter.getInstance().build("/home/containerActivity")
                .withParcelable("EXTRA_USER_INFO", userInfo)
                .navigation();
        finish();
    }

    /**
     * Every login failure gets the same incorrect-credentials message.
     */
    public void onLoginError() {
        ToastUtils.showShort(getResources().getString(R.string.home_user_pwd_incorrect));
    }

    public void getCodeSucceed() {
        // Tells the code fragment first, then shows the success toast.
        homeLoginCodeFragment.onGetCodeSuccess();
        ToastUtils.showShort(getString(R.string.home_get_code_succeed));
    }

    public void getCodeError(int error) {
        // Error 4405 gets its own message, as on the password reset screen; other codes get the
        // general one.
        if (error == 4405) {
            ToastUtils.showShort(getResources().getString(R.string.home_getCode_error_unregister));
        } else {
            ToastUtils.showShort(getResources().getString(R.string.home_getCode_error));
        }
    }

    @Override
    public void getLoginCodeForActivity(String code, String phone) {
        this.codeLogin(phone, code);
    }

    @Override
    public void getLoginPwdForActivity(String pwd, String phone) {
        this.login(pwd, phone);
    }

    @Override
    public void getCodeForActivity(int type, String phone) {
        getPresenter().getCode(type, phone);
    }

}
