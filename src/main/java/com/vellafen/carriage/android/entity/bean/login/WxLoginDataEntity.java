/*
 * Three WeChat profile fields with getters: unionid identifies the user, headimgurl is the avatar
 * image URL and nickname is the display name.
 */
package com.vellafen.carriage.android.entity.bean.login;

/**
 * WeChat profile returned for an auth code.
 */
public class WxLoginDataEntity {
    public String unionid;
    public String headimgurl;
    public String nickname;

    public String getUnionid() { return unionid; }

    public String getHeadimgurl() { return headimgurl; }

    public String getNickname() { return nickname; }
}
