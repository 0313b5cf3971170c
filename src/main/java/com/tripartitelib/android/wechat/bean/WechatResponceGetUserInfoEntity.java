/*
 * Four public profile fields. WechatLoginCallback receives this type, but onAuthResult passes null
 * for it.
 */
package com.tripartitelib.android.wechat.bean;

/** A WeChat user profile. */
public class WechatResponceGetUserInfoEntity {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
}
