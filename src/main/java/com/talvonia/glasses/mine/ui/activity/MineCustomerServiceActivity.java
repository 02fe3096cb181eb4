/*
 * Customer-service chat screen. On init it sets up the message list and loads recent messages for
 * the current user from DataCenter through MineCustomServicePresenter. It also installs two input
 * filters that reject emoji and any character outside letters, digits, underscore and a CJK range.
 * A sent message is added to the list locally once the presenter reports success, and both load
 * and send scroll the list to its last item.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.NucleusAppCompatActivity;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.MessageBean;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.ButtonUtils;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.adapter.MineCustomerServiceAdapter;
import com.talvonia.glasses.mine.mvp.presenter.MineCustomServicePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nucleus5.factory.RequiresPresenter;

/**
 * 客服
 */

@Route(path = "/mine/customerServiceActivity")
@RequiresPresenter(MineCustomServicePresenter.class)
public class MineCustomerServiceActivity extends NucleusAppCompatActivity<MineCustomServicePresenter> implements OnTitleBarListener {

    TitleBar titleBar;

    RecyclerView recyclerView;

    EditText editText;

    private MineCustomerServiceAdapter mMineCustomerServiceAdapter;

    private UserInfo userInfo;

    /**
     * Cached from getPresenter() in init. Both sendMsg and the initial load use this field.
     */
    MineCustomServicePresenter mMineCustomServicePresenter;

    InputFilter inputFilter = new InputFilter() {

        // Matches two surrogate-pair blocks, covering many emoji, plus the U+2600 to U+27FF symbol
        // range.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // One match rejects the entire inserted chunk, not only the matching character.
            // Returning "" drops the insertion; returning null keeps it unchanged.
            if (emojiMatcher.find()) {
                ToastUtils.showShort( "不支持输入表情");
                return "";
            }
            return null;
        }
    };
    InputFilter inputCharFilter = new InputFilter() {

        // Matches any character that is not an ASCII letter, digit, underscore or in U+4E00 to
        // U+9FA5. Spaces and punctuation are therefore rejected too; pasting "hi!" drops the whole
        // paste because of "!".
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = pattern.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.showShort( "只能输入汉字,英文，数字");
                return "";
            }
            return null;
        }
    };

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.mine_activity_customerservice;
    }

    @Override
    public void init() {

        // The adapter must exist before recentlyMessages is requested, because that callback
        // writes into it.
        initAdapter();

        titleBar.setOnTitleBarListener(this);

        // userInfo is read before the request below, which needs its userId.
        userInfo = DataCenter.get().getUserInfo();

        mMineCustomServicePresenter = getPresenter();

        mMineCustomServicePresenter.recentlyMessages(String.valueOf(userInfo.userId));

        // The filters run in array order, and each one sees the previous one's output. When the
        // emoji filter returns "", the character filter sees empty text and passes it through, so
        // only one toast appears.
        editText.setFilters(new InputFilter[]{inputFilter,inputCharFilter});

    }

    void initAdapter(){
        mMineCustomerServiceAdapter = new MineCustomerServiceAdapter(R.layout.mine_item_chat, new ArrayList<>());
        // Item change animations are turned off below. The cast assumes the RecyclerView's default
        // animator, which extends SimpleItemAnimator.
        mMineCustomerServiceAdapter.setHasStableIds(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mMineCustomerServiceAdapter);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).keyboardEnable(true).init();
        titleBar.setTitle(getResources().getString(R.string.base_eye_manager));
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void sendMsg(){

        // A rapid repeat tap is ignored. Empty text sends nothing. The message type sent is 1.
        if (ButtonUtils.isFastClick()) {
            return;
        }

        String msg = editText.getText().toString();

        if (!msg.isEmpty()) {
            mMineCustomServicePresenter.sendMessage(msg,1,String.valueOf(userInfo.userId));
        }


    }

    public void sendMessageSuccess(String msg) {

        // The message is built locally with the current user as sender, since the server's reply
        // is not used. The input is then cleared, the keyboard hidden, and the list scrolled to
        // the new last item.
        MessageBean messageBean = new MessageBean();
        messageBean.setMessage(msg);
        messageBean.setFromUser((int) userInfo.userId);

        mMineCustomerServiceAdapter.addData(messageBean);
        editText.setText("");

        KeyboardUtils.hideSoftInput(this);
        recyclerView.scrollToPosition(mMineCustomerServiceAdapter.getItemCount() - 1);

    }

    public void recentlyMessageSuccess(List<MessageBean> list) {

        // A null or empty list leaves the existing messages in place. Otherwise the adapter's data
        // is replaced and the list scrolls to the newest item.
        if (list == null || list.isEmpty()) {
            return;
        }

        mMineCustomerServiceAdapter.replaceData(list);
        recyclerView.scrollToPosition(mMineCustomerServiceAdapter.getItemCount() - 1);

    }

    void selectImage() {



    }
}
