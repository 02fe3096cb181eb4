package com.talvonia.glasses.mine.entity;

/**
 * One chat message: text or image, its time, the sender's name and whether it was received.
 */
public class ChatMsgBean {
    private String imageUrl;
    private String msgContent;
    private String time = "";
    private String name;
    private boolean fromMsg;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public boolean isFromMsg() {
        return fromMsg;
    }
}
