/*
 * Shows a web page whose URL, header and buttons are picked by Intent extras, and gives that page
 * a JavaScript bridge named "android". onCreate binds the views, reads the extras and sets up the
 * WebView through the base class. It then calls initBranch, which loads the URL and registers the
 * bridge. The fields type, orderNumber and isContract are read once in onCreate and used later by
 * finish, onDestroy and the contract-status callback. On close, finish sets result 2002 for type
 * 2, and onDestroy posts an order event and may start a contract-status request whose reply goes
 * out over EventBus.
 */
package com.vellafen.carriage.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.youth.banner.util.LogUtils;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.bean.ContractStatusBean;
import com.vellafen.carriage.android.entity.bean.ContractStatusEntity;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.ui.activity.bean.EventBusEvent;
import com.vellafen.carriage.android.ui.adapter.bean.OrderEvent;
import com.vellafen.carriage.android.ui.view.ProgressView;
import com.vellafen.carriage.android.utils.Utils;
import com.vellafen.carriage.android.web.BaseWebViewnoLActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Title:  WebActivity
 * Description: 公用的WebView界面
 */
public class WebActivity extends BaseWebViewnoLActivity {

    /**
     * These fields are null until ButterKnife.bind in onCreate fills them through
     * WebActivity_ViewBinding.
     */
    @BindView(R.id.progressView)
    ProgressView mProgressView;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.mask)
    TextView mMask;
    @BindView(R.id.item_head_bar_tv_title)
    TextView titleTv;
    @BindView(R.id.bt_buy)
    Button bt_buy;
    @BindView(R.id.item_head_bar_tv_red)
    TextView itemHeadBarTvRed;
    @BindView(R.id.item_head_bar_rl)
    RelativeLayout itemHeadBarRl;
    boolean isShow;
    boolean mShowMask;
    /**
     * Read from the "type" extra, default 0: 1 shows the insurance header, 2 makes finish return
     * 2002 and onDestroy post an OrderEvent, and any other value does neither.
     */
    private int type;
    /**
     * Null when the extra is absent, and then passed as null into the OrderEvent and into the
     * contract request map.
     */
    private String orderNumber;
    public static final String SHOW_MASK = "showmask";
    private Toast toastDIY;
    //表示当前是从合同跳转过来
    private int isContract = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must run before any view field is touched, because itemHeadBarRl and mWebView are used
        // just below.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        orderNumber = getIntent().getStringExtra("orderNumber");
        if (type == 1) {
            itemHeadBarRl.setVisibility(View.VISIBLE);
            titleTv.setText("保险服务");
        }
        // Runs before initBranch, so the base class's WebView setup is in place before the URL is
        // loaded.
        initWebView(mWebView, mProgressView);
        isShow = getIntent().getBooleanExtra("isShow", false);
        mShowMask = getIntent().getBooleanExtra(SHOW_MASK, false);
        isContract = getIntent().getIntExtra("isContract", 0);
        if (isShow) {
            bt_buy.setVisibility(View.VISIBLE);
        } else {
            bt_buy.setVisibility(View.GONE);
        }
        // The buy button only shows a message; a tap too soon after the last one is refused by
        // Utils.isQuickClick.
        bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isQuickClick(view)) {
                    showToast("点击的太快了！");
                    return;
                }
                showToast("产品正在备案，暂时不能销售");
            }
        });
        if (mShowMask) {
            mMask.setVisibility(View.VISIBLE);
        }
        // The listener is set whatever mShowMask is, but the mask can only be tapped when
        // mShowMask made it visible.
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isQuickClick(view)) {
                    showToast("点击的太快了！");
                    return;
                }
                finish();
            }
        });
        initBranch();
    }

    /**
     * Steps back through the page history when there is any, and otherwise closes the activity.
     */
    public void onLeftClick() {
        if (mWebView.canGoBack()) {
            // 不使用缓存：
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack();
        } else {
            // 退出web
            finish();
        }
    }

    /**
     * Always returns "succ" under "param" with RESULT_OK; the data argument is not read.
     */
    private void goBackActivity(String data) {
        Intent intent = new Intent();
        intent.putExtra("param", "succ");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the page's data string to the caller under "pay_useCoupon".
     */
    private void useCoupon(String data) {
        Intent intent = new Intent();
        intent.putExtra("pay_useCoupon", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initBranch() {
        String url = getIntent().getStringExtra("url");
        LogUtils.e("网页url = " + url);
        loadUrl(url);
        // Methods marked @JavascriptInterface become callable from page scripts as
        // android.methodName(...).
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void jsCallback(String action, String param) {
                com.androidybp.basics.utils.hint.LogUtils.showE("LHF", "网页回调 = action =" + action +
                        ";    param = " + param);
                // A null or empty action is ignored, "back" and "iosPageBack" both close the
                // activity, and any other action does nothing.
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case "back":
                        finish();
                        break;
                    case "iosPageBack":
                        finish();
                        break;
                    default:
                        break;
                }
            }

            /**
             * 登录信息
             */
            @JavascriptInterface
            public String getUserLoginInfo() {
                // The page gets null unless isOwnPage() is true, and otherwise a JSON string of
                // the cached login info.
                if (!isOwnPage()) return null;
                return JsonManager.createJsonString(
                        CacheDBMolder.getInstance()
                                .getUserInfo(null));
            }

            /**
             * 用户信息
             */
            @JavascriptInterface
            public String getUserInfo() {
                if (!isOwnPage()) return null;
                return JsonManager.createJsonString(
                        CacheDBMolder.getInstance()
                                .getUserInfoEntity(null));
            }


        }, "android");

    }

    @OnClick(R.id.item_head_bar_iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Every close path in this class (back icon, mask, bridge "back", onLeftClick) ends up here.
     */
    @Override
    public void finish() {
        if (type == 2) setResult(2002); // set before finishing, or the caller never gets it
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type == 2) {
            EventBus.getDefault().post(new OrderEvent(1000, orderNumber));
            Log.e("AAAAAAAEventBus", "发送消息");
        }
        //如果是合同跳转过来，就查询合同状态
        if (isContract == 1 || isContract == 2) {
            getContractStatus();
        }
    }

    /**
     * Cancels the previous toast first, so quick repeated calls replace the message instead of
     * queueing it. A null or empty msg keeps the layout's own text.
     */
    private void showToast(String msg) {
        if (null != toastDIY) {
            toastDIY.cancel();
        }
        toastDIY = new Toast(getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View layoutView = inflater.inflate(R.layout.toast_layout, null);
        TextView tv = layoutView.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(msg))
            tv.setText(msg);
        toastDIY.setView(layoutView);
        //显示位置
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }

    private void getContractStatus() {
        // The request carries a map with the single key "orderNumber" as its data, serialized to
        // JSON below.
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        requestEntity.setData(map);
        String jsonString = JsonManager.createJsonString(requestEntity);
        Log.e("jsonString", jsonString);
        OkgoUtils.post(ProjectUrl.CONTRACT_STATUS, jsonString).execute(new MyStringCallback<ContractStatusEntity>() {
            @Override
            public Class<ContractStatusEntity> getClazz() {
                return ContractStatusEntity.class;
            }

            @Override
            public void onResponse(ContractStatusEntity data) {
                // A null response ends the callback without posting any event.
                if (data == null) {
                    return;
                }
                String undertakeContractStatus = data.data.getUndertakeContractStatus();
                // The isContract value from the Intent decides which event type carries the
                // returned status: 1 posts a ContractStatusBean, 2 posts an EventBusEvent.
                if (isContract == 1) {
                    EventBus.getDefault().post(new ContractStatusBean(undertakeContractStatus, "0"));
                } else if (isContract == 2) {
                    EventBus.getDefault().post(new EventBusEvent(undertakeContractStatus, -10101));
                }
            }
        });
    }
}
