package com.vellafen.carriage.android.ui.activity.bean;

/**
 * EventBus message: msg names the event ("doMyOrder", "bidSelCount", a contract status), value
 * carries a number for it.
 */
public class EventBusEvent {
    public String msg;
    public int value;

    public EventBusEvent(String msg) {
        this.msg = msg;
    }

    public EventBusEvent(String msg, int value) {
        this.msg = msg;
        this.value = value;
    }
}
