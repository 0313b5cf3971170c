/*
 * Drives WebActivity under Robolectric against the local server replacement, checking what each
 * launch mode shows and what it reports when it closes. Each test restarts the server from its
 * seed and logs in, then listens on the default EventBus for any posted object, so events collects
 * whatever the screen sends, in order. The js helper reaches the page's JavaScript bridge directly
 * through the WebView shadow, so bridge methods are called without running page script.
 */
package com.vellafen.carriage.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellafen.carriage.android.entity.bean.ContractStatusBean;
import com.vellafen.carriage.android.ui.activity.bean.EventBusEvent;
import com.vellafen.carriage.android.ui.adapter.bean.OrderEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Filled by onEvent; when a post follows a network answer, tests wait on it with
     * Backend.await.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Token of the logged-in user, used to call the server replacement directly.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        token = Backend.login("13800000000");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is shared by all tests, so unregistering keeps it from feeding this
        // instance's list later.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        // Subscribing to Object receives every event type posted on the bus.
        events.add(event);
    }

    /** Calls the page's "android" object as the page's script would. */
    private static Object js(WebActivity a, String method, Object... args) throws Exception {
        // Finds the object the activity registered under the name android.
        Object bridge = shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("android");
        // Matched by name only: the first public method with that name is called, so overloads are
        // not told apart.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // Access checks are switched off because the bridge class may not be public.
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        // An unknown method name fails the test and names the method.
        throw new AssertionError(method);
    }

    /** The insurance page (type 1) with its head bar and buy button; a type-2 page reports its order on closing. */
    @Test
    public void opensPageByType() throws Exception {
        String url = "http://127.0.0.1:8080/h5/insurance/policy?orderNumber=YD20241203001";
        WebActivity a = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url).putExtra("type", 1)
                .putExtra("isShow", true)).setup().get();
        // The url extra is loaded unchanged.
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_head_bar_rl).getVisibility());
        assertEquals("保险服务", ((TextView) a.findViewById(R.id.item_head_bar_tv_title)).getText().toString());
        // The buy button answers with the app's custom toast, whose text view is read below.
        a.findViewById(R.id.bt_buy).performClick();
        assertEquals("产品正在备案，暂时不能销售",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // A page on the app's own server gets the logged-in user's data through the bridge.
        assertEquals("13800000000", JSONObject.parseObject((String) js(a, "getUserLoginInfo")).getString("phone"));
        WebActivity other = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "https://other.example/page")).setup().get();
        assertNull(js(other, "getUserLoginInfo")); // another site's page reads nothing
        assertNull(js(other, "getUserInfo"));
        a.findViewById(R.id.item_head_bar_iv_back).performClick();
        // The back icon in the head bar finishes the screen.
        assertTrue(a.isFinishing());

        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)
                .putExtra("type", 2).putExtra("orderNumber", "YD20241203001").putExtra(WebActivity.SHOW_MASK, true)).setup();
        // Without isShow the head bar stays hidden.
        assertEquals(View.GONE, c.get().findViewById(R.id.item_head_bar_rl).getVisibility());
        // Tapping the overlay that SHOW_MASK adds closes the screen.
        c.get().findViewById(R.id.mask).performClick();
        assertTrue(c.get().isFinishing());
        // Nothing has been posted at finish; the order event goes out only when the activity is
        // destroyed.
        assertTrue(events.isEmpty());
        c.pause().stop().destroy();
        // Type 2 reports the order number back, with the id and the result code checked below.
        assertEquals("YD20241203001", ((OrderEvent) events.get(0)).orderNumber);
        assertEquals(1000, ((OrderEvent) events.get(0)).id);
        assertEquals(2002, shadowOf(c.get()).getResultCode());
    }

    /** Closing the contract page after signing reports the waybill's contract status. */
    @Test
    public void reportsContractStatusAfterSigning() throws Exception {
        // The server replacement answers the sign call with the contract page address for that
        // waybill.
        String url = Backend.post("contract/sign", "YD20241201001", token).getString("data");
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)
                .putExtra(WebActivity.SHOW_MASK, true).putExtra("isContract", 1).putExtra("orderNumber", "YD20241201001")).setup();
        // the page's sign button, then its back()
        Request sign = new Request.Builder().url(url.replace("/order?", "/order/sign?")).post(RequestBody.create(new byte[0])).build();
        // Sends the signing step that the page's button would send, on the /order/sign path of the
        // same address.
        new OkHttpClient().newCall(sign).execute().close();
        // The page's back action through the bridge then closes the screen.
        js(c.get(), "jsCallback", "back", "");
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // The status arrives asynchronously after destroy, so the test waits for it.
        Backend.await(() -> !events.isEmpty());
        ContractStatusBean status = (ContractStatusBean) events.get(0);
        assertEquals("1", status.getOrderNumber());
        assertEquals("0", status.getUndertakeContractStatus());

        // opened as isContract 2, the status goes out as an EventBusEvent
        events.clear();
        // Launched and destroyed at once, with no signing and no mask, the screen still reports
        // the status.
        Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url).putExtra("isContract", 2)
                .putExtra("orderNumber", "YD20241201001")).setup().pause().stop().destroy();
        Backend.await(() -> !events.isEmpty());
        assertEquals("1", ((EventBusEvent) events.get(0)).msg);
        assertEquals(-10101, ((EventBusEvent) events.get(0)).value);
    }
}
