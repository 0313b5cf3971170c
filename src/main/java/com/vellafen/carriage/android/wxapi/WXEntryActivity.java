/*
 * Has no UI of its own: it passes the incoming intent to the shared WeChat API with itself as
 * handler and closes at once.
 */
package com.vellafen.carriage.android.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tripartitelib.android.TripartiteLibInitUtils;
import com.tripartitelib.android.wechat.WechatUtils;

/** Where WeChat hands its answers: a sign-in answer's code and error code go to WechatUtils, then the screen closes. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is this activity, so onReq and onResp receive what the intent carries;
        // finish follows right after.
        TripartiteLibInitUtils.getUtils().getWechat().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in answers are forwarded; answers of any other type are dropped.
        if (resp instanceof SendAuth.Resp) WechatUtils.onAuthResult(((SendAuth.Resp) resp).code, resp.errCode);
    }
}
