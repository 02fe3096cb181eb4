// Stand-in for KeepLive written for this project.
package com.fanjun.keeplive.config;

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {

    void foregroundNotificationClick(Context context, Intent intent);
}
