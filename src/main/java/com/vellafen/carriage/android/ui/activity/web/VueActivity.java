/*
 * A screen that shows a web page inside a WebView and lets that page drive native actions through
 * a JavaScript bridge named "android". initData binds the views, starts background fetches for the
 * photo switch, the device location and the WeChat share texts, registers the bridge, then builds
 * and loads the page URL in initBranch. The page's jsCallback actions close the screen, download a
 * PDF, dial, navigate, share, log out or advance an order. Order actions chain server calls, and
 * the photo upload round-trips through onActivityResult. The fields latitude, longitude,
 * isNeedPic, shareTitle and shareContent are filled asynchronously, so an action fired before they
 * arrive sees their initial values.
 */
package com.vellafen.carriage.android.ui.activity.web;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.androidybp.basics.ApplicationContext;
import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.action_bar.StatusBarCompatManager;
import com.androidybp.basics.utils.hint.LogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.androidybp.basics.utils.permission.PermissionUtil;
import com.androidybp.basics.utils.resources.ResourcesTransformUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tripartitelib.android.TripartiteLibInitUtils;
import com.tripartitelib.android.wechat.config.WeixinConfiguration;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.config.AppConfig;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.dialog.NavigationPop;
import com.vellafen.carriage.android.dialog.NormalDialog;
import com.vellafen.carriage.android.entity.bean.H5DataBean;
import com.vellafen.carriage.android.entity.bean.NavigationBean;
import com.vellafen.carriage.android.entity.bean.OrderDetailsBean;
import com.vellafen.carriage.android.entity.bean.ReponseDictMenuEntity;
import com.vellafen.carriage.android.entity.bean.ResponseHXEntity;
import com.vellafen.carriage.android.entity.bean.my.LoadingUnloadItemEntity;
import com.vellafen.carriage.android.entity.bean.my.SharedJsBackBean;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.home.ResponseLoadingUnloadItemEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.http.download.DownLoadManager;
import com.vellafen.carriage.android.http.download.DownloadListener;
import com.vellafen.carriage.android.ui.activity.ChatActivity;
import com.vellafen.carriage.android.ui.activity.base.BaseWebViewActivity;
import com.vellafen.carriage.android.ui.activity.bean.EventBusEvent;
import com.vellafen.carriage.android.ui.activity.my.UploadImageActivity;
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.ui.view.ProgressView;
import com.vellafen.carriage.android.ui.widget.LollipopFixedWebView;
import com.vellafen.carriage.android.utils.AmapUtils;
import com.vellafen.carriage.android.utils.DemoMessageHelper;
import com.vellafen.carriage.android.utils.LogUtil;
import com.vellafen.carriage.android.utils.MessageHelper;
import com.vellafen.carriage.android.utils.OpenFileUtils;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseWebViewActivity for initWebView, loadUrl and isOwnPage; getLayoutResId supplies
 * the layout and initData does all setup.
 */
public class VueActivity extends BaseWebViewActivity {


    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressView)
    ProgressView mProgressView;
    @BindView(R.id.webView)
    LollipopFixedWebView mWebView;

    /**
     * Filled by getWxShare from server config; shared and wechat fall back to fixed texts when
     * both are empty.
     */
    private String shareTitle;
    private String shareContent;
    /**
     * Last successful location fix from getLocation, 0.0 until one arrives; verifyOrderUpdate
     * sends them as strings, updateXieStatus as numbers.
     */
    private double latitude;
    private double longitude;
    /**
     * Kept so showToast can cancel the previous custom toast before showing the next one.
     */
    private Toast toastDIY;
    /**
     * Photo URLs returned by UploadImageActivity under request code 2001, passed on to
     * updateXieStatus.
     */
    private String imageUrl1, imageUrl2;
    private PermissionUtil permissionUtil;
    private CustomDialog sureNewDialog;
    /**
     * Read from the "key" intent extra in initBranch; the value 1 adds the saved address to a URL
     * that had no query string.
     */
    private int key;
    /**
     * Agent display name passed to the chat screen; initHuanXinToken replaces it with the server's
     * agent name when that is non-empty.
     */
    private String defautName = "小二";
    /**
     * Set by getSwitchStatus and read when an unload flow starts, deciding whether photos must be
     * uploaded first; stays false until the response arrives.
     */
    boolean isNeedPic = false;

    @Override
    public int getLayoutResId() {
        // initBranch later sets the status bar colour again, to white or back to this blue,
        // depending on whether the title bar is shown.
        StatusBarCompatManager.setStatusBar(Color.parseColor("#3476fe"), this);
        setOnLoadFinishCallback(new OnLoadFinishCallback() {
            @Override
            public void onLoadFinishCallback(boolean loadFinish) {
            }
        });
        return R.layout.activity_vue;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Must run before initWebView because mWebView and mProgressView are only assigned by this
        // binding.
        ButterKnife.bind(this);
        initWebView(mWebView, mProgressView);
        permissionUtil = new PermissionUtil();
        // Both calls return at once; their results land in isNeedPic and in latitude/longitude
        // when the callbacks fire.
        getSwitchStatus();
        getLocation();
        // The page reaches these methods as members of the "android" object; WebView invokes them
        // on its own background thread, not the main thread.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getUserLoginInfo() {
                // Returns null to the page unless isOwnPage() passes, so the cached user data is
                // only serialized for pages that pass that check.
                if (!isOwnPage()) return null;
                UserEntity userEntity = CacheDBMolder.getInstance().getUserInfo(null);
                return JsonManager.createJsonString(userEntity);
            }

            @JavascriptInterface
            public String getUserInfo() {
                // Same isOwnPage() check as getUserLoginInfo, but serializes the full user info
                // entity instead of the login entity.
                if (!isOwnPage()) return null;
                return JsonManager.createJsonString(CacheDBMolder.getInstance().getUserInfoEntity(null));
            }

            @JavascriptInterface
            public void jsCallback(String action, String param) {
                // The call re-posts itself to the main thread and returns, so the switch below
                // only ever runs on the main thread.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // the page calls on the bridge's own thread; the actions show dialogs and popups
                    runOnUiThread(() -> jsCallback(action, param));
                    return;
                }
                Log.e("OLSMDOSMDSMDOISDM", "IKSJNCIKSJMNDJKCM");
                Log.e("jsdbnasnsjdcn", "" + action);
                LogUtils.showE("LHF", "网页回调 = action =" + action + ";    param = " + param);
                // A null or empty action is ignored, and any action not listed in the switch also
                // does nothing.
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    // These three names all just close the screen.
                    case "back":
                    case "passBack":
                        finish();
                        break;
                    case "goIndexPage":
                        finish();
                        break;
                    case "iosPageBack":
                        finish();
                        break;

                    case "showInvoicePDF":
                        // The page passes the PDF's download URL as the parameter.
                        downloadFile(param);
                        break;
                    case "setTradePassword":
                        // Marks the cached user as having a trade password, so the next URL built
                        // by initBranch carries isSetTradePassword=1.
                        UserEntity userInfo = CacheDBMolder.getInstance().getUserInfo(null);
                        userInfo.setIsSetTradePassword(1);
                        CacheDBMolder.getInstance().setUserInfo(userInfo, null, null);
                        break;

                    case "linkedService":
                        //跳转到联系客服
                        linkedService();
                        break;

                    case "makeCallPhone":
                        //paramStr = 拨打的电话号码
                        makeCallPhone(param);
                        break;
                    // The parameter is OrderDetailsBean JSON whose type picks the flow; for
                    // example type "确认卸货" with a detail holding id and orderNumber calls
                    // getPageList(orderNumber, orderStatus). An empty parameter, an unparsed bean
                    // or a null type does nothing.
                    case "orderPush":
                        if (!TextUtils.isEmpty(param)) {

                            OrderDetailsBean bean = JsonManager.getJsonBean(param, OrderDetailsBean.class);
                            if (bean != null) {
                                if (bean.getType() != null) {
                                    // The first three types each require both detail.id and
                                    // detail.orderNumber, even "大宗扫码", which then ignores them and
                                    // only calls confirm().
                                    if ("确认订单".equals(bean.getType())) {
                                        if (bean.getDetail().getId() != null && bean.getDetail().getOrderNumber() != null) {
                                            hasContract(bean.getDetail().getId(), bean.getDetail().getOrderNumber());
                                        }
                                    }
                                    if ("确认卸货".equals(bean.getType())) {
                                        if (bean.getDetail().getId() != null && bean.getDetail().getOrderNumber() != null) {
                                            getPageList(bean.getDetail().getOrderNumber(), bean.getDetail().getOrderStatus());
                                        }
                                    }
                                    if ("大宗扫码".equals(bean.getType())) {
                                        if (bean.getDetail().getId() != null && bean.getDetail().getOrderNumber() != null) {
                                            confirm();
                                        }
                                    }
                                    // This type needs no detail: it posts the order-list event
                                    // plus a refresh string, then closes.
                                    if ("公海抢单".equals(bean.getType())) {
                                        //跳转到我的订单
                                        EventBus.getDefault().post(new EventBusEvent("doMyOrder"));
                                        EventBus.getDefault().post("update_page1");
                                        finish();
                                    }
                                }
                            }

                        }
                        break;
                    case "openAddress":
                        //订单导航，需要传递参数
                        navigation(param);
                        break;
                    case "shareWechatTimeLine":
                        //朋友圈
                        wechat(param);
                        break;
                    case "shareWechatSession":
                        //微信对话
                        shared(param);
                        break;
                    case "login_timeout":
                        //退出登录
                        outLogin();
                        break;
                }
            }
        }, "android");
        initBranch();
        getWxShare();
    }

    /**
     * Asks the dictionary endpoint for "imgSwitch" to learn whether unloading needs photos; the
     * progress dialog is only dismissed in onResponse.
     */
    private void getSwitchStatus() {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(VueActivity.this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap map = new HashMap();
        map.put("param", "imgSwitch");
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.<ReponseDictMenuEntity>post(ProjectUrl.QUERY_DICT_INFO, requestParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity s) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (s != null) {
                    if (s.data != null) {
                        // Only data whose text is exactly "false" turns photos off; any other
                        // non-null value turns them on, and a null response or null data leaves
                        // isNeedPic unchanged.
                        if (s.data.toString().equals("false")) {
                            isNeedPic = false;
                        } else {
                            isNeedPic = true;
                        }
                    }
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }


    /**
     * Asks the server about the order's contract state by order number; the answer decides between
     * uploading loading photos and opening the contract page.
     */
    private void hasContract(String id, String orderNumber) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(VueActivity.this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(orderNumber);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.<ResponceJsonEntity>post(ProjectUrl.UPDATA_CONTRACT, requestParam).execute(new MyStringCallback<ResponceJsonEntity>() {
            @Override
            public void onResponse(ResponceJsonEntity s) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (s != null) {
                    if (s.success) {
                        // A null data counts as 1: data "0" opens UploadImageActivity, data null
                        // or "1" calls getContractRUL, and any other number does nothing. Text
                        // that is not numeric makes parseInt throw NumberFormatException.
                        int result = Integer.parseInt(s.data == null ? "1" : (String) s.data);
                        switch (result) {
                            case 0:
                                //跳转上传装货图片页面
                                Intent intent = new Intent(VueActivity.this, UploadImageActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("orderNumber", orderNumber);
                                // onActivityResult treats a result that carries a non-empty
                                // titleName as loading photos rather than unloading ones.
                                intent.putExtra("titleName", "装货图片");
                                // Request code 2001 is matched in onActivityResult, which reads
                                // the two image URLs back and submits them.
                                startActivityForResult(intent, 2001);
                                break;
                            case 1:
                                getContractRUL(orderNumber);
                                break;
                        }
                    } else {
                        ToastUtil.showToastString(s.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public Class<ResponceJsonEntity> getClazz() {
                return ResponceJsonEntity.class;
            }
        });
    }

    /**
     * Fetches the contract page URL and opens it in WebActivity with the mask and contract flags
     * plus the order number; no progress dialog is shown here.
     */
    private void getContractRUL(String orderNumber) {
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(orderNumber);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.<H5DataBean>post(ProjectUrl.GET_CONTRACT_URL, requestParam).execute(new MyStringCallback<H5DataBean>() {
            @Override
            public void onResponse(H5DataBean s) {
                if (s != null) {
                    if (s.success) {
                        Intent intent = new Intent(VueActivity.this, WebActivity.class);
                        intent.putExtra("url", s.data);
                        intent.putExtra("showmask", true);
                        intent.putExtra("isContract", 1);
                        intent.putExtra("orderNumber", orderNumber);
                        startActivity(intent);
                    } else {
                        showToast(s.message);
                    }
                }
            }

            @Override
            public Class<H5DataBean> getClazz() {
                return H5DataBean.class;
            }
        });
    }

    /**
     * Loads page 1 with up to 100 of the order's load/unload stops for the given status and starts
     * the unload check on the first stop that has an address.
     */
    private void getPageList(String orderNumber, String type) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(VueActivity.this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap map = new HashMap();
        map.put("page", RequestEntityUtils.getPageBean(1, 100));
        map.put("orderNumber", orderNumber);
        map.put("installAndUnload", type);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        LogUtil.printJson("requestParam====", requestParam);
        OkgoUtils.<ResponseLoadingUnloadItemEntity>post(ProjectUrl.ORDER_SELECTORDERRELATIONSTATUS, requestParam).execute(new MyStringCallback<ResponseLoadingUnloadItemEntity>() {
            @Override
            public void onResponse(ResponseLoadingUnloadItemEntity response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success) {
                        List<LoadingUnloadItemEntity> dataItem = response.data;
                        if (dataItem != null && dataItem.size() > 0) {
                            // Stops with neither endAddr nor endVillagesName are dropped; i--
                            // keeps the index on the element that shifted in. For [A(no address),
                            // B], A is removed at 0, i becomes -1 then 0, and B is checked next.
                            for (int i = 0; i < dataItem.size(); i++) {
                                if (TextUtils.isEmpty(dataItem.get(i).endAddr) && TextUtils.isEmpty(dataItem.get(i).endVillagesName)) {
                                    dataItem.remove(i);
                                    i--;
                                }
                            }
                            // "无数据" only shows when every returned stop was filtered out; a null
                            // or empty list from the server shows nothing.
                            if (dataItem != null && dataItem.size() > 0) {
                                verifyOrderUpdate(dataItem.get(0).getId(), dataItem.get(0).getOrderNumber(), isNeedPic, true);
                            } else {
                                showToast("无数据");
                            }
                        }
                    }
                }
            }

            @Override
            public Class<ResponseLoadingUnloadItemEntity> getClazz() {
                return ResponseLoadingUnloadItemEntity.class;
            }
        });
    }

    /**
     * Asks the server whether this stop may be updated at the current coordinates. With frist true
     * the user confirms in showXieDialog first; otherwise the photo or direct update starts at
     * once. The only call here passes true.
     */
    private void verifyOrderUpdate(String id, String orderNumber, boolean isNeedPic, boolean frist) {
        HashMap map = new HashMap();
        map.put("orderNumber", orderNumber);
        map.put("id", id);
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.<ReponseDictMenuEntity>post(ProjectUrl.VERIFY_ORDER_UPDATE, requestParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity response) throws JSONException {
                if (response.success) {
                    if (frist) {
                        showXieDialog(id, orderNumber, isNeedPic);
                    } else {
                        if (isNeedPic) {
                            //上传图片
                            Intent intent = new Intent(VueActivity.this, UploadImageActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("orderNumber", orderNumber);
                            startActivityForResult(intent, 2001);
                        } else {
                            updateXieStatus(id, orderNumber, "", "", "", "");
                        }
                    }
                } else {
                    ToastUtil.showToastString(response.message);
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }

    /**
     * 显示卸货dialog
     */
    private void showXieDialog(String id, String orderNumber, boolean isNeedPic) {
        // Asks the user to confirm the unload; on confirm, the photo flow runs when isNeedPic is
        // set, otherwise the unload is submitted with empty image fields.
        new XPopup.Builder(this).asCustom(new NormalDialog(this, "是否确认卸货完成？", "取消", "确定", new NormalDialog.OnGoClickListener() {
            @Override
            public void onGoClick() {
                if (isNeedPic) {
                    //上传图片
                    Intent intent = new Intent(VueActivity.this, UploadImageActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("orderNumber", orderNumber);
                    startActivityForResult(intent, 2001);
                } else {
                    updateXieStatus(id, orderNumber, "", "", "", "");
                }
            }

            @Override
            public void onCancelClick() {

            }
        })).show();
    }


    /**
     * Submits a load or unload status with the current coordinates. When img3 and img4 are both
     * empty it is an unload (unloadType 1, img1/img2 sent). Otherwise it is a load (installType
     * 1), and img3/img4 are sent under the names img1/img2. For example ("", "", a, b) sends
     * installType 1, img1=a, img2=b.
     */
    private void updateXieStatus(String id, String orderNumber, String img1, String img2, String img3, String img4) {
        HashMap map = new HashMap();
        map.put("id", id);
        map.put("orderNumber", orderNumber);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        if (TextUtils.isEmpty(img3) && TextUtils.isEmpty(img4)) {
            map.put("unloadType", 1);
            map.put("img1", img1);
            map.put("img2", img2);
        } else {
            map.put("installType", 1);//installType:  1是装货
            map.put("img1", img3);
            map.put("img2", img4);
        }
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.<ResponceBean>post(ProjectUrl.ORDERVEHICLE_ADD_STATUS, requestParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean response) throws JSONException {
                if (response.success) {
                    // Data "2" means the unload finished, so the list is refreshed and the screen
                    // closes. Otherwise a call with both load images counts as loading done, and
                    // anything else is a partial unload that keeps the screen open.
                    if (response.getData().equals("2")) { //卸货
                        showToast("卸货完成");
                        EventBus.getDefault().post("update_page2");
                        finish();

                    } else {
                        if (!TextUtils.isEmpty(img3) && !TextUtils.isEmpty(img4)) {
                            //装货
                            showToast("装货完成");
                            EventBus.getDefault().post("update_page1");
                            finish();
                        } else {
                            showToast("卸货完成，请前往下一卸货地");
                        }
                    }
                } else {  //接口异常  显示提示
                    ToastUtil.showToastString(response.message);
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    /**
     * Closes the screen first, then posts the order-list event for other listeners.
     */
    private void confirm() {
        finish();
        EventBus.getDefault().post(new EventBusEvent("doMyOrder"));


    }

    /**
     * Only a successful fix updates the coordinates; an error is logged and a null location is
     * ignored, so old values remain.
     */
    private void getLocation() {
        AmapUtils.getAmapUtils().getLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //解析定位结果
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                    } else {
                        LogUtils.showI("MainActivity", "AmapError   location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
    }

    /**
     * 订单导航
     *
     * @param data
     */
    private void navigation(String data) {
        // Double.parseDouble throws NullPointerException on a missing coordinate and
        // NumberFormatException on a non-numeric one; neither is caught here.
        Log.e("osfdcodmkdcm", "" + data);
        if (!TextUtils.isEmpty(data)) {
            NavigationBean bean = JsonManager.getJsonBean(data, NavigationBean.class);
            if (bean != null) {
                //订单经纬度
                double latitude = Double.parseDouble(bean.getLatitude());
                double longitude = Double.parseDouble(bean.getLongitude());
                NavigationPop popWindow = new NavigationPop(VueActivity.this);
                // The popup is anchored to a new, unattached View at the bottom, and its listener
                // is set after it is shown.
                popWindow.showAtLocation(new View(VueActivity.this), Gravity.BOTTOM, 0, 0);
                popWindow.setOnItemClickListener(new NavigationPop.OnItemClickListener() {
                    @Override
                    public void onPrimevalClick() {
                        //百度地图
                        if (AmapUtils.getAmapUtils().isAvilible(VueActivity.this, "com.baidu.BaiduMap")) {
                            try {
                                Intent intent = Intent.getIntent("intent://map/direction?" +
                                        "destination=latlng:" +
                                        latitude + "," + longitude + "|name:" +
                                        "&origin=我的位置" +
                                        "&mode=driving" +
                                        "?ion=我的位置&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                startActivity(intent); //启动调用
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            //未安装
                            showToast("未安装百度地图");
                        }


                    }

                    @Override
                    public void onGotheClick() {

                        try {
                            // Gaode is only opened when at least one coordinate is positive, so a
                            // 0,0 destination does nothing.
                            if (latitude > 0 || longitude > 0) {
                                AmapUtils.getAmapUtils().openGaoDe(VueActivity.this, latitude, longitude);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onGoogleClick() {
                        //谷歌地图
                        if (AmapUtils.getAmapUtils().isAvilible(VueActivity.this, "com.google.android.apps.maps")) {
                            // Google Maps gets a navigation URI built from the same coordinates
                            // and is targeted by package name.
                            Uri mapUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude + "&mode=w");
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        } else {
                            //未安装
                            showToast("未安装谷歌地图");
                        }
                    }
                });

            } else {
                ToastUtil.showToastString("订单经纬度异常");
            }
        } else {
            ToastUtil.showToastString("订单经纬度异常");
        }

    }


    /**
     * Shows a centered toast with a custom layout; an empty info leaves the layout's own text in
     * place.
     */
    private void showToast(String info) {
        if (toastDIY != null) {
            //如果当前的toast不为空，则弹出这个toast时取消掉上一个toast
            toastDIY.cancel();
        }
        toastDIY = new Toast(this);//Toast 的构造函数要传context
        View view = LayoutInflater.from(this).inflate(R.layout.toast_layout, null);
        TextView content = view.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(info)) {
            content.setText(info);
        }
        toastDIY.setView(view);
        toastDIY.setGravity(Gravity.CENTER, 0, 0);//这设置提示的位置
        toastDIY.show();
    }

    //分享的标题和内容
    private void getWxShare() {
        // Asks the config endpoint for the two share keys; the reply's data is parsed as a JSON
        // object holding both.
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap requestDataMap = new HashMap();
        List<String> idsList = new ArrayList<>();
        idsList.add("android_ShareTitle");
        idsList.add("android_ShareContent");
        requestDataMap.put("paramList", idsList);
        requestEntity.setData(requestDataMap);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.<ResponceBean>post(ProjectUrl.QUERY_CONFIG_MAP, requestParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean s) throws JSONException {
                if (s != null) {
                    if (s.data != null) {
                        Log.d("Vue", "s.data=" + s.data);
                        JSONObject jsonObject = new JSONObject(s.data.toString());
                        // JSONObject.getString throws JSONException when a key is missing, and
                        // that leaves both share fields unset.
                        shareTitle = jsonObject.getString("android_ShareTitle");
                        shareContent = jsonObject.getString("android_ShareContent");
                    } else {
                        ToastUtil.showToastString(s.message);
                    }
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    private void linkedService() {
        // An existing chat login goes straight to the chat screen; otherwise credentials are
        // fetched and the login opens the chat when it succeeds.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            toChatActivity();
        } else {
            initHuanXinToken();
        }
    }

    /**
     * 跳转到联系客服页面
     */
    private void toChatActivity() {
        // The bundle and visitor info go to ChatActivity through the helpdesk IntentBuilder, with
        // defautName as the agent name shown.
        Bundle bundle = new Bundle();
        bundle.putInt("img_selected", 0);
        startActivity(new IntentBuilder(VueActivity.this)
                .setTargetClass(ChatActivity.class)
                .setVisitorInfo(DemoMessageHelper.createVisitorInfo())// 设置自定义visitor 信息
                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                .setScheduleQueue(MessageHelper.createQueueIdentity("客服服务"))
                .setShowUserNick(true)
                .setBundle(bundle)
                .setDefautName(defautName)
                .build());
    }

    private void initHuanXinToken() {
        // Gets chat credentials from the server, stores them in AppConfig, then logs in; a failed
        // login is only logged, and the progress dialog is dismissed as soon as the response
        // arrives.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(VueActivity.this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.HUANXIN_REGISTER_URL, requestParam)
                .execute(new MyStringCallback<ResponseHXEntity>() {
                    @Override
                    public void onResponse(ResponseHXEntity responseData) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (responseData.isSuccess()) {
                            Log.e("HuanXinData>>", "responseData==" + responseData.getData().getHxUserName().toString());
                            AppConfig.HXUSERNAME = responseData.getData().getHxUserName();
                            AppConfig.HXPASSWORD = responseData.getData().getHxPassword();
                            if (!TextUtils.isEmpty(responseData.getData().getHxKefuName())) {
                                // Set before the login callback runs, so toChatActivity already
                                // uses the server's agent name.
                                defautName = responseData.getData().getHxKefuName();
                            }
                            ChatClient.getInstance().login(AppConfig.HXUSERNAME, AppConfig.HXPASSWORD, new Callback() {
                                @Override
                                public void onSuccess() {
                                    toChatActivity();
                                }

                                @Override
                                public void onError(int i, String s) {
                                    Log.e("initHuanXinToken>>", "error==>>" + s);
                                }

                                @Override
                                public void onProgress(int i, String s) {
                                }
                            });
                        }
                    }

                    @Override
                    public Class<ResponseHXEntity> getClazz() {
                        return ResponseHXEntity.class;
                    }
                });
    }

    private void setPageActionBar() {
        // Turns the status bar and toolbar white with a back arrow that closes the screen, and
        // fixes the title text.
        StatusBarCompatManager.setStatusBar(Color.parseColor("#FFFFFF"), this);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setBackgroundResource(android.R.color.white);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        //标题
        TextView titleTv = findViewById(R.id.toolbar_centre_title_right_button_title);
        titleTv.setTextColor(ResourcesTransformUtil.getColor(R.color.color_000000));
        titleTv.setText("隐私政策");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initBranch() {
        // Runs unconditionally, so the title views are styled even when the toolbar ends up
        // hidden.
        setPageActionBar();
        boolean needShowToolbar = getIntent().getBooleanExtra("isNeedShowTitle", false);
        if (needShowToolbar) {
            toolbar.setVisibility(View.VISIBLE);
            setPageActionBar();
        } else {
            // A hidden toolbar restores the blue status bar that setPageActionBar replaced.
            StatusBarCompatManager.setStatusBar(Color.parseColor("#3476fe"), this);
            toolbar.setVisibility(View.GONE);
        }
        String loadUrl = getIntent().getStringExtra("url");
        key = getIntent().getIntExtra("key", 0);
        // The intent must carry a "url" extra, because contains is called on it directly. A URL
        // that already has a query gets "&token=T"; a bare "page" becomes "page?token=T".
        if (loadUrl.contains("?")) {
            loadUrl = loadUrl + "&token=" + CacheDBMolder.getInstance().getUserToken();
        } else {
            loadUrl = loadUrl + "?token=" + CacheDBMolder.getInstance().getUserToken();
            // With key 1 and a bare URL, the saved province, city and area are appended, e.g.
            // "page?token=T&address=P,C,A", and the page loads without the phone fields.
            if (key == 1) {
                String province = (String) SharedPreferencesUtils.getParam(this, "province", "");
                String city = (String) SharedPreferencesUtils.getParam(this, "city", "");
                String area = (String) SharedPreferencesUtils.getParam(this, "area", "");
                loadUrl = loadUrl + "&address=" + province + "," + city + "," + area;
                LogUtils.showE("LHF", "网页url = " + getIntent().getStringExtra("url"));
                loadUrl(loadUrl);
                return;
            }
        }
        UserEntity userInfo = CacheDBMolder.getInstance().getUserInfo(null);
        if (userInfo != null) {
            // In the other cases, the phone, trade-password flag and selfRecommend of the cached
            // user are appended when a user is cached.
            loadUrl = loadUrl + "&phone=" + userInfo.getPhone() + "&isSetTradePassword=" + userInfo.getIsSetTradePassword() + "&selfRecommend=" + userInfo.getSelfRecommend();
        }
        LogUtils.showE("LHF", "网页url = " + getIntent().getStringExtra("url"));
        loadUrl(loadUrl);
    }

    //webview分享
    private void shared(String data) {
        // Shares a web page link to a WeChat chat; the URL comes from the page's JSON, the
        // thumbnail from a bundled image, and the transaction id from the current time.
        if (!TextUtils.isEmpty(data)) {
            SharedJsBackBean bean = new Gson().fromJson(data, SharedJsBackBean.class);
            WXWebpageObject webpage = new WXWebpageObject();
            UserEntity userEntity = CacheDBMolder.getInstance().getUserInfo(null);
            webpage.webpageUrl = bean.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // The fixed texts are used only when both server texts are empty; if just one is
            // empty, the server values are still used.
            if (StringUtils.isEmpty(shareTitle) && StringUtils.isEmpty(shareContent)) {
                msg.title = "发货拉货就用运运司机端";
                msg.description = "分享好友、单单分润";
            } else {
                msg.title = shareTitle;
                msg.description = shareContent;
            }
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.wxfx_ic);
            byte[] bytes = bitmap2Bytes(thumb);
            msg.thumbData = bytes;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.userOpenId = WeixinConfiguration.getWeixinAppId(1);
            TripartiteLibInitUtils.getUtils().getWechat().sendReq(req);
        } else {
            ToastUtil.showToastString("参数获取失败");
        }
    }


    /**
     * The permission checked before dialing; callPhone keeps the number so the dial can be retried
     * after the grant.
     */
    String[] permissions = {
            Manifest.permission.CALL_PHONE
    };
    private String callPhone;

    /**
     * ACTION_DIAL opens the dialer prefilled with the number; without the permission, the number
     * is stored and a request with code 700 is made.
     */
    public void makeCallPhone(String phone) {
        if (permissionUtil.hasPermission(this, permissions)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            //请求授权
            callPhone = phone;
            PermissionUtil.requestPermissions(this, permissions, 700);
        }
    }

    /**
     * Same as shared but posts to the WeChat timeline, and the title joins the share title and
     * content with a line break.
     */
    private void wechat(String data) {
        if (!TextUtils.isEmpty(data)) {
            SharedJsBackBean bean = JsonManager.getJsonBean(data, SharedJsBackBean.class);
            WXWebpageObject webpage = new WXWebpageObject();
            UserEntity userEntity = CacheDBMolder.getInstance().getUserInfo(null);
            webpage.webpageUrl = bean.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            if (StringUtils.isEmpty(shareTitle) && StringUtils.isEmpty(shareContent)) {
                msg.title = "发货拉货就用运运司机端\n分享好友，单单分润";
                msg.description = "分享好友、单单分润";
            } else {
                msg.title = shareTitle + "\n" + shareContent;
                msg.description = shareContent;
            }
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.wxfx_ic);
            byte[] bytes = bitmap2Bytes(thumb);
            msg.thumbData = bytes;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            req.userOpenId = WeixinConfiguration.getWeixinAppId(1);
            TripartiteLibInitUtils.getUtils().getWechat().sendReq(req);
        } else {
            ToastUtil.showToastString("参数获取失败");
        }

    }


    /**
     * PNG is lossless, so the quality argument of 100 is ignored by compress.
     */
    public byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 700 is handled: once the permission is granted, the stored number is dialed.
        switch (requestCode) {
            case 700:
                if (permissionUtil.verifyPermissions(this, permissions, grantResults, null, "程序运行需要开启必要权限，否则无法正常使用,请前往 应用信息-->权限 页面设置该应用权限为允许", null, null)) {
                    makeCallPhone(callPhone);
                } else {
                    ToastUtil.showToastString("程序运行需要开启必要权限，否则无法正常使用,请前往 应用信息-->权限 页面设置该应用权限为允许");
                }
                break;
        }
    }

    ProgressDialog downloadDialog;

    /**
     * Downloads the PDF under a file name made from the current milliseconds, shows progress in a
     * dialog the user cannot cancel, and opens the file if it exists afterwards.
     */
    private void downloadFile(final String url) {

        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false); // 防止点击外部返回键消失

        downloadDialog.show();
        DownLoadManager.getInstance().download(url, (System.currentTimeMillis() + ".pdf"), new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(final int progress) {
                // Progress is fed straight into the horizontal dialog, which keeps its default
                // maximum of 100.
                downloadDialog.setProgress(progress); // 实时显示下载进度
            }

            @Override
            public void onSuccess(String filePath) {
                downloadDialog.dismiss(); // 下载完成后记得关闭 ProgressDialog
                Toast.makeText(VueActivity.this, "下载成功! 文件保存在: " + filePath, Toast.LENGTH_SHORT).show();
                File file = new File(filePath);
                if (file.exists()) {
                    OpenFileUtils.openFile(getApplicationContext(), file);
                }
            }

            @Override
            public void onFailed(final String message) {
                downloadDialog.dismiss();
                Toast.makeText(VueActivity.this, message, Toast.LENGTH_SHORT).show();
                // 下载失败的处理
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("times", "---onActivityResult");
        // Code 333 with result 666 switches to the order list and closes; this check is
        // independent of the two below.
        if (requestCode == 333 && resultCode == 666) {
            //跳转到我的订单
            EventBus.getDefault().post(new EventBusEvent("doMyOrder"));
            EventBus.getDefault().post("update_page1");
            //关闭/刷新
            finish();

        }
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            imageUrl1 = data.getStringExtra("url1");
            imageUrl2 = data.getStringExtra("url2");
            String id = data.getStringExtra("id");
            String orderNumber = data.getStringExtra("orderNumber");
            String titleName = data.getStringExtra("titleName");
            Log.e("onActivityResult>>", "imageUrl1==" + imageUrl1);
            // Both photo URLs are required. A non-empty titleName sends them as load images;
            // otherwise they are unload images. For example titleName set, url1=a, url2=b calls
            // updateXieStatus(id, no, "", "", a, b).
            if (!TextUtils.isEmpty(imageUrl1) && !TextUtils.isEmpty(imageUrl2)) {
                if (!TextUtils.isEmpty(titleName)) {
                    updateXieStatus(id, orderNumber, "", "", imageUrl1, imageUrl2);
                } else {
                    updateXieStatus(id, orderNumber, imageUrl1, imageUrl2, "", "");
                }
            }
        } else if (requestCode == 2003 && resultCode == 456) {
            String id = data.getStringExtra("id");
            String orderNumber = data.getStringExtra("orderNumber");
            hasContract(id, orderNumber);
        }
    }

    /**
     * 退出登录
     */
    private void outLogin() {
        // Calls the user-info endpoint, then clears the local login, deletes the chat conversation
        // when logged in to chat, and broadcasts the exit action. Both a non-null response and a
        // network error do this, while a null response does nothing.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(VueActivity.this, "提交数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(new Object());
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.<ResponceBean>post(ProjectUrl.USERINFO_GETUSERINFO, requestParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean s) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (s != null) {
                    ApplicationContext.getInstance().getResponseInterceptorInterface().exitLogin(null);//清除数据
                    //清除聊天记录
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        ChatClient.getInstance().chatManager().deleteConversation("YOUR_SERVICE_IM_NUMBER", true);
                    }
                    //通知主页面退出
                    Intent intent = new Intent("com.vellafen.carriage.exitLogin");
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ApplicationContext.getInstance().getResponseInterceptorInterface().exitLogin(null);//清除数据

                //清除聊天记录
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    ChatClient.getInstance().chatManager().deleteConversation("YOUR_SERVICE_IM_NUMBER", true);
                }
                //通知主页面退出
                Intent intent = new Intent("com.vellafen.carriage.exitLogin");
                sendBroadcast(intent);
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the base class teardown.
        super.onDestroy();
    }
}
