/*
 * Tests the screen that hosts the app's web pages in a WebView. Each test restarts the local
 * backend, logs in, and registers itself on the default EventBus, so posted messages collect in
 * events. A page is opened with a url extra, and its actions are invoked through the "android"
 * JavaScript interface on a separate thread, after which the main looper is idled. Outcomes are
 * read from started intents, toasts, dialogs, bus messages and the waybill state fetched from the
 * server. Some tests set private fields by reflection (latitude, the WeChat API, the chat client's
 * user) to feed or stub state.
 */
package com.vellafen.carriage.android.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;


import com.alibaba.fastjson.JSONObject;
import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tripartitelib.android.TripartiteLibInitUtils;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.configuration.VueUrl;
import com.vellafen.carriage.android.ui.activity.ChatActivity;
import com.vellafen.carriage.android.ui.activity.bean.EventBusEvent;
import com.vellafen.carriage.android.ui.activity.login.LoginPhoneActivity;
import com.vellafen.carriage.android.ui.activity.my.UploadImageActivity;
import com.vellafen.carriage.android.utils.GpsFix;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class VueActivityTest {
    /**
     * Base address of the local backend; file and page URLs that the server hands out start with
     * it.
     */
    private static final String BASE = "http://127.0.0.1:8080/";
    /**
     * Every message posted on the bus during a test; EventBusEvent is unwrapped to its msg, so
     * tests can compare plain strings such as "doMyOrder".
     */
    private final List<Object> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private String token;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        token = Backend.login("13800000000");
        // Registered after the login, and unregistered in tearDown, so the bus does not keep
        // delivering to the instances of earlier tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribing with the parameter type Object receives every event posted, whatever its class.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event instanceof EventBusEvent ? ((EventBusEvent) event).msg : event);
    }

    private static VueActivity open(String url) {
        return open(new Intent().putExtra("url", url));
    }

    /**
     * setup() carries the activity through resume, so the page URL has been loaded before a test
     * inspects it.
     */
    private static VueActivity open(Intent intent) {
        return Robolectric.buildActivity(VueActivity.class, intent).setup().get();
    }

    /** Calls the "android" object that the activity gives its page, as the page's script would: on the bridge's own thread. */
    private static Object js(Activity a, String method, Object... args) throws Exception {
        // The interface object registered on the WebView under the name "android".
        Object bridge = shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("android");
        // The first public method with the given name is used, so overloads are not told apart.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                // Slot 0 holds the return value and slot 1 anything thrown.
                Object[] answer = new Object[2];
                Thread t = new Thread(() -> {
                    try {
                        answer[0] = m.invoke(bridge, args);
                    } catch (Throwable e) {
                        answer[1] = e;
                    }
                }, "JavaBridge");
                // join waits for the call to end; idling afterwards runs whatever the call posted
                // to the main thread before the result is returned.
                t.start();
                t.join();
                // A failure inside the method arrives wrapped by reflection and is rethrown as an
                // assertion failure.
                if (answer[1] != null) throw new AssertionError(answer[1]);
                ShadowLooper.idleMainLooper();
                return answer[0];
            }
        }
        // No method of that name exists on the interface.
        throw new AssertionError(method);
    }

    /**
     * Builds the orderPush payload, for example
     * {"type":"确认订单","detail":{"id":"70001","orderNumber":"YD20241201001","orderStatus":"1"}}; the
     * values are inserted without escaping, so they must not contain quotes.
     */
    private static String push(String type, String id, String orderNumber, String status) {
        return "{\"type\":\"" + type + "\",\"detail\":{\"id\":\"" + id + "\",\"orderNumber\":\"" + orderNumber + "\",\"orderStatus\":\"" + status + "\"}}";
    }

    /** Text of the latest toast, plain or the screen's own centred one. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has been shown since the last reset.
        if (t == null) return null;
        // A toast that carries its own view is read through toast_text; any other toast is read
        // through the shadow's recorded text.
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Settling lets any backend calls the click started finish before the test goes on.
        Backend.settle();
    }

    private JSONObject waybill(String orderNumber) throws Exception {
        // Returns the data object of the order detail, which holds orderStatus and the addr stops.
        return Backend.post("order/getOrderDetailNew", JSONObject.parseObject("{\"orderNumber\":\"" + orderNumber + "\"}"), token).getJSONObject("data");
    }

    /**
     * Wraps the checked exception so the read can be used inside a lambda.
     */
    private static double lat(Field f, VueActivity a) {
        try {
            return f.getDouble(a);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The page gets the token and the driver (or, with key 1, the chosen address); the title bar only when asked. */
    @Test
    public void opensPageWithTokenAndDriver() {
        VueActivity a = open(new Intent().putExtra("url", VueUrl.FuelCard).putExtra("isNeedShowTitle", true));
        // Token, phone, trade-password flag and referral code are appended as the query, which
        // starts with "?" because the URL had none.
        assertEquals(VueUrl.FuelCard + "?token=" + token + "&phone=13800000000&isSetTradePassword=0&selfRecommend=A10001",
                shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_toolbar).getVisibility());
        assertEquals("隐私政策", ((TextView) a.findViewById(R.id.toolbar_centre_title_right_button_title)).getText().toString());

        SharedPreferencesUtils.setParam(app, "province", "河北省");
        SharedPreferencesUtils.setParam(app, "city", "石家庄市");
        SharedPreferencesUtils.setParam(app, "area", "长安区");
        // With key 1 and the saved province, city and area, the page gets those three joined by
        // commas as address instead of the driver fields.
        VueActivity b = open(new Intent().putExtra("url", VueUrl.inviteFriends).putExtra("key", 1));
        assertEquals(VueUrl.inviteFriends + "?token=" + token + "&address=河北省,石家庄市,长安区",
                shadowOf((WebView) b.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, b.findViewById(R.id.my_toolbar).getVisibility());

        VueActivity c = open(new Intent().putExtra("url", VueUrl.orderTrackingInfo + "?orderNumber=YD20241203001").putExtra("key", 1));
        // A URL that already has a query gets "&" instead of "?"; startsWith allows further
        // parameters after the phone.
        assertTrue(shadowOf((WebView) c.findViewById(R.id.webView)).getLastLoadedUrl()
                .startsWith(VueUrl.orderTrackingInfo + "?orderNumber=YD20241203001&token=" + token + "&phone=13800000000"));
    }

    /** The page's file chooser: the album's pick and the camera's photo go back to the page, cancel answers empty. */
    @Test
    public void fileChooserAnswersThePage() {
        VueActivity a = open(VueUrl.feedback);
        WebView web = a.findViewById(R.id.webView);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        // The test's list is the page's callback, and every answer the activity delivers is
        // appended in order.
        chrome.onShowFileChooser(web, answers::add, null);
        click(ShadowDialog.getLatestDialog(), R.id.choose_photo_album_tv);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The album result's data URI is handed to the page unchanged.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, answers.get(0)[0]);

        // The camera permission is granted first so that choosing the camera starts the capture
        // intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        chrome.onShowFileChooser(web, answers::add, null);
        click(ShadowDialog.getLatestDialog(), R.id.go_to_take_photo_tv);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The capture returns no data; the page gets the output URI the activity put into the
        // capture intent.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), answers.get(1)[0]);

        chrome.onShowFileChooser(web, answers::add, null);
        click(ShadowDialog.getLatestDialog(), R.id.vue_bottom_dialog_cancel_tv);
        // Cancelling answers the page with null.
        assertNull(answers.get(2));
    }

    /** The page reads the cached login and user info, marks the trade password set, and closes itself. */
    @Test
    public void bridgeGivesLoginAndUserInfo() throws Exception {
        // The user info is fetched from the server and cached before the page opens, because the
        // bridge reads it from the cache.
        UserInfoEntity info = JsonManager.getJsonBean(Backend.post("userInfo/getUserInfo", null, token).getString("data"), UserInfoEntity.class);
        CacheDBMolder.getInstance().setUserInfoEntity(info, null, null);
        VueActivity a = open(VueUrl.mybankcard);
        assertEquals("13800000000", JSONObject.parseObject((String) js(a, "getUserLoginInfo")).getString("phone"));
        assertEquals(info.getNickName(), JSONObject.parseObject((String) js(a, "getUserInfo")).getString("nickName"));
        // The setTradePassword action sets the cached flag to 1 without closing the page.
        js(a, "jsCallback", "setTradePassword", "");
        assertEquals(1, CacheDBMolder.getInstance().getUserInfo(null).getIsSetTradePassword());
        assertFalse(a.isFinishing());
        js(a, "jsCallback", "back", "");
        assertTrue(a.isFinishing());

        // a page of another site that the page led to reads nothing
        WebView web = a.findViewById(R.id.webView);
        // Reporting a page start on a foreign host through the client makes both getters below
        // return null.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://other.example/page", null);
        assertNull(js(a, "getUserLoginInfo"));
        assertNull(js(a, "getUserInfo"));
    }

    /** "确认订单" before loading asks for the loading photos and reports them; once loaded it opens the contract to sign. */
    @Test
    public void confirmOrderLoadsThenSigns() throws Exception {
        VueActivity a = open(VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/orderDetail/index?orderNumber=YD20241201001&verify=3");
        // Order status "1" means not loaded yet, so the action asks for loading photos.
        js(a, "jsCallback", "orderPush", push("确认订单", "70001", "YD20241201001", "1"));
        // The request goes through the backend first, so the test waits for the photo screen to be
        // started.
        Backend.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent photos = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UploadImageActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("装货图片", photos.getStringExtra("titleName"));
        shadowOf(a).receiveResult(photos, Activity.RESULT_OK, new Intent().putExtra("url1", BASE + "files/up/1.jpg")
                .putExtra("url2", BASE + "files/up/2.jpg").putExtra("id", "70001").putExtra("orderNumber", "YD20241201001").putExtra("titleName", "装货图片"));
        // After the photos are reported the page closes, shows its toast, posts update_page1, and
        // the server holds status 2 and the first photo as loadImg1.
        Backend.await(a::isFinishing);
        assertEquals("装货完成", toast());
        assertTrue(events.contains("update_page1"));
        JSONObject w = waybill("YD20241201001");
        assertEquals(2, w.getIntValue("orderStatus"));
        assertEquals(BASE + "files/up/1.jpg", w.getString("loadImg1"));

        // back from paying the premium (2003/456): loaded now, so the contract page
        shadowOf(a).clearNextStartedActivities();
        VueActivity b = open(VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/orderDetail/index?orderNumber=YD20241201001&verify=3");
        b.onActivityResult(2003, 456, new Intent().putExtra("id", "70001").putExtra("orderNumber", "YD20241201001"));
        Backend.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent contract = shadowOf(b).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(1, contract.getIntExtra("isContract", 0));
        // The contract URL is the base address plus h5/contract/order, with the order number and
        // id from the result intent.
        assertEquals(BASE + "h5/contract/order?orderNumber=YD20241201001&id=70001", contract.getStringExtra("url"));

        // the contract check cannot reach the server: its progress dialog closes
        Backend.server.stop();
        VueActivity c = open(VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/orderDetail/index?orderNumber=YD20241201001&verify=3");
        Backend.settle();
        // Status "2" takes the contract path, whose server check fails while the backend is
        // stopped.
        js(c, "jsCallback", "orderPush", push("确认订单", "70001", "YD20241201001", "2"));
        Backend.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** "确认卸货" checks the next stop, asks, takes the photos and reports each stop; the last one ends the trip. */
    @Test
    public void confirmUnloadStopByStop() throws Exception {
        // The fine location permission lets the activity receive the fed fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String[] stops = {"71004", "71005"};
        for (String stop : stops) {
            VueActivity a = open(VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/orderDetail/index?orderNumber=YD20241203002&verify=3");
            Field lat = VueActivity.class.getDeclaredField("latitude");
            lat.setAccessible(true);
            // Fixes are fed until the private latitude field turns nonzero, so the report carries
            // 36.6 and 114.46.
            GpsFix.feedUntil(36.6, 114.46, () -> lat(lat, a) != 0);
            // Every pass sends the same order and status; the expected stop id comes from the
            // stops array, in stop order.
            js(a, "jsCallback", "orderPush", push("确认卸货", "70004", "YD20241203002", "5"));
            Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_enter_tv) != null);
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("是否确认卸货完成？", ((TextView) ask.findViewById(R.id.normal_tip_content_tv)).getText().toString());
            click(ask, R.id.normal_dialog_enter_tv);
            Intent photos = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(UploadImageActivity.class.getName(), photos.getComponent().getClassName());
            assertEquals(stop, photos.getStringExtra("id"));
            shadowOf(a).receiveResult(photos, Activity.RESULT_OK, new Intent().putExtra("url1", BASE + "files/up/" + stop + ".jpg")
                    .putExtra("url2", BASE + "files/up/b.jpg").putExtra("id", stop).putExtra("orderNumber", "YD20241203002"));
            // The first stop's toast adds a hint to go to the next stop, and only the last stop
            // closes the page.
            Backend.await(() -> toast() != null && toast().startsWith("卸货完成"));
            assertEquals(stop.equals("71004") ? "卸货完成，请前往下一卸货地" : "卸货完成", toast());
            assertEquals(stop.equals("71005"), a.isFinishing());
            // Toasts and dialogs are reset so the next pass's waits cannot match this pass's
            // leftovers.
            ShadowToast.reset();
            ShadowDialog.reset();
            // Idling one second lets tasks posted with short delays run before the next page
            // opens.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(events.contains("update_page2"));
        JSONObject w = waybill("YD20241203002");
        // Status 7 ends the trip. The second stop holds its own photo, and the fed coordinates are
        // stored as unloadLatitude and verifyLongitude within 0.01.
        assertEquals(7, w.getIntValue("orderStatus"));
        JSONObject last = w.getJSONArray("addr").getJSONObject(1);
        assertEquals(BASE + "files/up/71005.jpg", last.getString("unloadImg1"));
        assertEquals(36.6, last.getDoubleValue("unloadLatitude"), 0.01);
        assertEquals(114.46, last.getDoubleValue("verifyLongitude"), 0.01);

        // a waybill that is not on its way cannot be unloaded
        VueActivity b = open(VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/orderDetail/index?orderNumber=YD20241202001&verify=3");
        // Status "2" is not in transport, so the action is refused with a toast.
        js(b, "jsCallback", "orderPush", push("确认卸货", "70002", "YD20241202001", "2"));
        Backend.await(() -> "运单不在运输中，不能卸货".equals(toast()));
    }

    /** "大宗扫码" and "公海抢单" (and the result 333/666) close the page and open my orders. */
    @Test
    public void scanAndGrabOpenMyOrders() throws Exception {
        VueActivity a = open(VueUrl.transferOrderList);
        js(a, "jsCallback", "orderPush", push("大宗扫码", "50001", "YD20250101001", "0"));
        // The scan action closes the page and posts only doMyOrder, with no wait needed.
        assertTrue(a.isFinishing());
        assertEquals(List.of("doMyOrder"), events);
        events.clear();
        VueActivity b = open(VueUrl.transferOrderList);
        js(b, "jsCallback", "orderPush", push("公海抢单", "50001", "YD20250101001", "0"));
        assertTrue(b.isFinishing());
        // Grabbing an order also posts update_page1 after doMyOrder.
        assertEquals(List.of("doMyOrder", "update_page1"), events);
        events.clear();
        VueActivity c = open(VueUrl.transferOrderList);
        // The result pair 333/666 gives the same close and the same two messages as grabbing.
        c.onActivityResult(333, 666, null);
        assertTrue(c.isFinishing());
        assertEquals(List.of("doMyOrder", "update_page1"), events);
    }

    /** The "openAddress" action offers the map apps; AMap navigates when installed; no or unreadable coordinates are an error. */
    @Test
    public void openAddressNavigates() throws Exception {
        VueActivity a = open(VueUrl.orderTrackingInfo + "?orderNumber=YD20241203001");
        js(a, "jsCallback", "openAddress", "{\"latitude\":\"38.051\",\"longitude\":\"114.539\"}");
        // The action shows a popup window listing the map apps.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_gothe_map).performClick();
        assertEquals("未安装高德地图", toast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package under AMap's package name makes the same choice start a navigation
        // intent.
        shadowOf(app.getPackageManager()).installPackage(amap);
        js(a, "jsCallback", "openAddress", "{\"latitude\":\"38.051\",\"longitude\":\"114.539\"}");
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gothe_map).performClick();
        Intent nav = shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString().contains("lat=38.051&lon=114.539"));

        for (String bad : new String[]{"", "天安门广场"}) {
            // The toast count is taken first so the wait needs a new toast, not the earlier one
            // with the same text.
            int shown = ShadowToast.shownToastCount();
            js(a, "jsCallback", "openAddress", bad);
            Backend.await(() -> ShadowToast.shownToastCount() > shown && "订单经纬度异常".equals(toast()));
        }
    }

    /** The "makeCallPhone" action dials with the permission, else asks for it and explains a refusal. */
    @Test
    public void makeCallPhoneDials() throws Exception {
        VueActivity a = open(VueUrl.companyProfiles);
        js(a, "jsCallback", "makeCallPhone", "13000000000");
        // Without the permission the action requests it under code 700.
        assertEquals(700, shadowOf(a).getLastRequestedPermission().requestCode);
        // Denying the request produces the explanation toast.
        a.onRequestPermissionsResult(700, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        Backend.await(() -> String.valueOf(toast()).startsWith("程序运行需要开启必要权限"));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        js(a, "jsCallback", "makeCallPhone", "13000000000");
        Intent dial = shadowOf(a).getNextStartedActivity();
        // With the permission granted, the action starts a dial intent with a tel: URI of the
        // given number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }

    /** The shares hand WeChat a web page with the server's texts and the thumb; no parameter is an error. */
    @Test
    public void sharesToWechat() throws Exception {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        Field f = TripartiteLibInitUtils.class.getDeclaredField("wechat");
        f.setAccessible(true);
        // WeChat is the device's app: here it takes every request
        f.set(TripartiteLibInitUtils.getUtils(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
        VueActivity a = open(VueUrl.inviteFriends);
        // Settling lets the page's startup server calls finish, since the share titles come from
        // the server.
        Backend.settle();
        String url = "{\"url\":\"" + BASE + "h5/invite?selfRecommend=A10001\"}";
        js(a, "jsCallback", "shareWechatSession", url);
        js(a, "jsCallback", "shareWechatTimeLine", url);
        // The session share uses the short title; the timeline share appends a second line to it.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals("发货拉货就用运运司机端", sent.get(0).message.title);
        assertEquals(BASE + "h5/invite?selfRecommend=A10001", ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);
        assertTrue(sent.get(0).message.thumbData.length > 0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertEquals("发货拉货就用运运司机端\n分享好友、单单分润", sent.get(1).message.title);
        // An empty parameter sends nothing and shows the error toast.
        js(a, "jsCallback", "shareWechatSession", "");
        Backend.await(() -> "参数获取失败".equals(toast()));
    }

    /** The invoice page's PDF downloads with a progress dialog into a file that is then opened; a missing one fails. */
    @Test
    public void invoicePdfDownloadsAndOpens() throws Exception {
        String page;
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(VueUrl.invoiceManagement + "?token=" + token).build()).execute()) {
            page = r.body().string();
        }
        // With (?s) the dot also crosses line breaks, so the whole page is replaced by the single
        // URL quoted after showInvoicePDF in the page's script.
        String pdfUrl = page.replaceAll("(?s).*showInvoicePDF','([^']+)'.*", "$1");
        assertEquals(BASE + "h5/invoice/pdf?orderNumber=YD20241205001", pdfUrl);
        VueActivity a = open(VueUrl.invoiceManagement);
        js(a, "jsCallback", "showInvoicePDF", pdfUrl);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Membership in the shown dialogs is checked instead of isShowing, since the dialog may
        // already be closed.
        assertTrue(ShadowDialog.getShownDialogs().contains(progress)); // the answer may have come while the bridge's call ran
        Backend.await(() -> String.valueOf(toast()).startsWith("下载成功! 文件保存在: "));
        assertFalse(progress.isShowing());
        // The saved file's path is whatever follows the fixed prefix of the success toast.
        File file = new File(toast().substring("下载成功! 文件保存在: ".length()));
        String text = new String(Files.readAllBytes(file.toPath()));
        assertTrue(text.startsWith("%PDF") && text.contains("Waybill YD20241205001"));
        // The viewer intent is taken from the application's started intents and must be a view of
        // application/pdf.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        // This order has no invoice PDF, so the download fails with a toast.
        js(a, "jsCallback", "showInvoicePDF", BASE + "h5/invoice/pdf?orderNumber=YD20241201001");
        Backend.await(() -> "下载失败".equals(toast()));
    }

    /** The "linkedService" action signs the driver in to customer service and opens the chat. */
    @Test
    public void linkedServiceOpensChat() throws Exception {
        Field user = ChatClient.class.getDeclaredField("user");
        user.setAccessible(true);
        // Clearing the chat client's private user forces the action to sign in before opening the
        // chat.
        user.set(ChatClient.getInstance(), null);
        VueActivity a = open(VueUrl.feedback);
        js(a, "jsCallback", "linkedService", "");
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu01", chat.getStringExtra(IntentBuilder.EXTRA_DEFAULT_NAME));
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        // The chat screen built from the intent shows the default name as its title.
        assertEquals("kefu01", Robolectric.buildActivity(ChatActivity.class, chat).setup().get().getTitle().toString());
    }

    /** The "login_timeout" action logs out: the cache is cleared, every screen closes and the login screen opens. */
    @Test
    public void loginTimeoutLogsOut() throws Exception {
        VueActivity a = open(VueUrl.mybankcard);
        js(a, "jsCallback", "login_timeout", "");
        Backend.await(a::isFinishing);
        // After the action, token and user info are both gone from the cache.
        assertNull(CacheDBMolder.getInstance().getUserToken());
        assertNull(CacheDBMolder.getInstance().getUserInfo(null));
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The first broadcast sent is the exit-login action.
        assertEquals("com.vellafen.carriage.exitLogin", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
