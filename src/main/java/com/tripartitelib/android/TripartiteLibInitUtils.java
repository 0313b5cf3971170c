/*
 * Holds the single process-wide WeChat API object. init creates it with the app id from
 * WeixinConfiguration and registers that id; getWechat hands the object to callers such as
 * WechatUtils.
 */
package com.tripartitelib.android;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tripartitelib.android.wechat.config.WeixinConfiguration;

/** Sets up the third-party SDKs (WeChat). */
public class TripartiteLibInitUtils {
    private static final TripartiteLibInitUtils INSTANCE = new TripartiteLibInitUtils();
    private IWXAPI wechat;

    public static TripartiteLibInitUtils getUtils() {
        return INSTANCE;
    }

    /** Called from the Application's onCreate, after ApplicationContext.init. */
    public void init(Application app) {
        String appId = WeixinConfiguration.getWeixinAppId(1);
        wechat = WXAPIFactory.createWXAPI(app, appId, true);
        wechat.registerApp(appId);
    }

    /**
     * Null until init has run; WechatUtils.wxLogin calls methods on the result directly.
     */
    public IWXAPI getWechat() {
        return wechat;
    }
}
