/*
 * Carries one int event type, set once at construction and read by receivers.
 */
package com.talvonia.common.system.rxbusentity;

/**
 * 页面间事件消息
 */
public class EventMessage {

    private int eventType;

    public EventMessage(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
