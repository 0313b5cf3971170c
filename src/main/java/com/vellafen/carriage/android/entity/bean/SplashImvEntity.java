/*
 * Holds two public string fields that can be read or written directly as well as through the plain
 * getters and setters.
 */
package com.vellafen.carriage.android.entity.bean;

public class SplashImvEntity {

    public String ivUrl; //图
    public String webUrl;//跳转

    public String getIvUrl() {
        return ivUrl;
    }

    public void setIvUrl(String ivUrl) {
        this.ivUrl = ivUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
