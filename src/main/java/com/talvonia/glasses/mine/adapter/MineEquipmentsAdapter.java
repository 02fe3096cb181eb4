/*
 * Lists bound devices, one row per device with its name, its MAC address and a connect button
 * whose clicks go to the adapter's child-click listener.
 */
package com.talvonia.glasses.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonia.common.system.bleentity.DeviceEntity;
import com.talvonia.glasses.mine.R;

import java.util.List;

/**
 * 绑定设备适配器
 */
public class MineEquipmentsAdapter extends BaseQuickAdapter<DeviceEntity, BaseViewHolder> {

    private List<DeviceEntity> mData;

    public MineEquipmentsAdapter(int layoutResId, List<DeviceEntity> data) {
        super(layoutResId, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceEntity item) {
    helper.addOnClickListener(R.id.mine_bindeq_connect);

        // A null name shows the literal text "null", while a null MAC shows an empty string.
        helper.setText(R.id.mine_bindeq_name,item.getName()==null?"null":item.getName())
                .setText(R.id.mine_bindeq_mac,item.getMac()==null?"":item.getMac());
    }
}
