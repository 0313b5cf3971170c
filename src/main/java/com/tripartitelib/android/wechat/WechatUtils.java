package com.tripartitelib.android.wechat;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tripartitelib.android.TripartiteLibInitUtils;
import com.tripartitelib.android.wechat.bean.WechatResponceGetUserInfoEntity;

/** WeChat login: asks WeChat for an auth code and hands it to the waiting callback. */
public class WechatUtils {
    private static WechatLoginCallback callback;

    /** type 2: only the auth code is wanted (the server exchanges it). */
    public static void wxLogin(int type, WechatLoginCallback loginCallback) {
        callback = loginCallback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_" + type;
        TripartiteLibInitUtils.getUtils().getWechat().sendReq(req);
    }

    /** The answer to wxLogin, as the WXEntryActivity gets it (SendAuth.Resp code and errCode). */
    public static void onAuthResult(String code, int errCode) {
        WechatLoginCallback cb = callback;
        callback = null;
        if (cb == null) return;
        boolean ok = errCode == BaseResp.ErrCode.ERR_OK;
        cb.wechatLoginCallback(ok ? code : null, !ok, errCode, null);
    }

    public interface WechatLoginCallback {
        void wechatLoginCallback(String wxCode, boolean isError, int errorCode, WechatResponceGetUserInfoEntity infoEntity);
    }
}
