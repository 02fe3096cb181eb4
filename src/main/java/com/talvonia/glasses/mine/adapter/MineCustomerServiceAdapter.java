/*
 * Binds customer-service chat messages into rows that show either a service reply bubble or the
 * user's own bubble. The signed-in user's info is read from DataCenter once, when the adapter is
 * created, and its phone number is cached. Each bind then picks a bubble by the reply flag and
 * fills both date labels from the send time.
 */
package com.talvonia.glasses.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.MessageBean;
import com.talvonia.common.system.DataCenter;
import com.talvonia.glasses.mine.R;

import java.util.List;

public class MineCustomerServiceAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * Read once per adapter instance, so a user change made after creation is not seen until a new
     * adapter is built.
     */
    private UserInfo userInfo = DataCenter.get().getUserInfo();
    /**
     * Stays empty when no user info exists, so the user's label then gets nothing appended after
     * the name.
     */
    private String phoneNumber = "";

    public MineCustomerServiceAdapter(int layoutResId, List<MessageBean> data) {
        super(layoutResId, data);
        if (userInfo != null) {
            phoneNumber = userInfo.phone;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        LogUtils.d("userInfo : " + userInfo);
        View llCustomerService = helper.getView(R.id.ll_customer_service);
        View llUser = helper.getView(R.id.ll_user);
        TextView toDate = helper.getView(R.id.tv_to_date);
        TextView fromDate = helper.getView(R.id.tv_from_date);
        // A send time of 0 means there is no time to show, so both date labels are hidden.
        if (0 == item.getSendTime()) {
            toDate.setVisibility(View.GONE);
            fromDate.setVisibility(View.GONE);
        } else {
            toDate.setVisibility(View.VISIBLE);
            fromDate.setVisibility(View.VISIBLE);
            // The millisecond send time is first turned into a date string and then into a span
            // relative to now. Both bubbles get the same text because only one of them is visible.
            String date = TimeUtils.getFriendlyTimeSpanByNow(TimeUtils.millis2String(item.getSendTime()));
            toDate.setText(date);
            fromDate.setText(date);
        }
        // Replies use the customer-service bubble with a fixed name. The user's own messages show
        // baby name followed by phone number, both empty without user info.
        if (item.isIsReply()) {
            llCustomerService.setVisibility(View.VISIBLE);
            llUser.setVisibility(View.GONE);
            helper.setText(R.id.tv_from_name, mContext.getResources().getString(R.string.base_eye_manager));
            helper.setText(R.id.tv_from_msg, item.getMessage());
        } else {
            llCustomerService.setVisibility(View.GONE);
            llUser.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_to_name, (userInfo == null ? "" : userInfo.babyName) + phoneNumber);
            helper.setText(R.id.tv_to_msg, item.getMessage());
        }
    }
}
