package com.talvonia.common.http.reponse;

/**
 * One customer-service chat message. isReply marks the service's answers; sendTime is in epoch
 * milliseconds, 0 for a message added locally before the server has it.
 */
public class MessageBean {
    private String message;
    private int fromUser;
    private long sendTime;
    private boolean isReply;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFromUser(int fromUser) {
        this.fromUser = fromUser;
    }

    public long getSendTime() {
        return sendTime;
    }

    public boolean isIsReply() {
        return isReply;
    }
}
