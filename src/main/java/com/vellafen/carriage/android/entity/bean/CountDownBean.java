/*
 * Bean for countdown values: seconds, days, the current time and a time state. All four are kept
 * as Strings, so callers must parse them before doing arithmetic and must handle null when a field
 * is missing.
 */
package com.vellafen.carriage.android.entity.bean;

public class CountDownBean {

    private String seconds;
    private String nowTime;
    private String days;
    private String timeState;

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getTimeState() {
        return timeState;
    }

    public void setTimeState(String timeState) {
        this.timeState = timeState;
    }
}
