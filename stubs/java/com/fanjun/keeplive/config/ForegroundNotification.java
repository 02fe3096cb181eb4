// Stand-in for KeepLive written for this project: what the keep-alive's foreground notification
// would show, and who hears its click. The stand-in posts no notification.
package com.fanjun.keeplive.config;

public class ForegroundNotification {

    private final String title;
    private final String description;
    private final int iconRes;
    private final ForegroundNotificationClickListener clickListener;

    public ForegroundNotification(String title, String description, int iconRes,
                                  ForegroundNotificationClickListener clickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }
}
