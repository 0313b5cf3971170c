package com.vellafen.carriage.android.ui.activity.mes;

import static com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityTest.assertProgressClosed;
import static com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityTest.click;
import static com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityTest.dialog;
import static com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityTest.dialogTitle;
import static com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityTest.drain;
import static com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityTest.locate;
import static com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityTest.order;
import static com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityTest.photos;
import static com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityTest.popup;
import static com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.hdgq.locationlib.LocationOpenApi;
import com.lzy.okgo.OkGo;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewOrderInfoActivityGuDingTest {
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        NewOrderInfoActivityTest.login("13800000000");
        NewOrderInfoActivityTest.grantLocation();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(String event) {
        events.add(event);
    }

    /** Opens the fixed-line screen as the scan of "<id>固定线路" does and waits for the line after the fix. */
    static NewOrderInfoActivityGuDing open(String lineId) {
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), NewOrderInfoActivityGuDing.class).putExtra("id", lineId)
                .putExtra("payType", 10).putExtra("openType", 4).putExtra("isNavigation", 1);
        NewOrderInfoActivityGuDing a = Robolectric.buildActivity(NewOrderInfoActivityGuDing.class, scan).setup().get();
        locate(() -> a.infoEntity != null && a.isNeedPic);
        return a;
    }

    /** Takes the line as the contract button does (saveFromLine) and answers the loading pictures it asks for. */
    static void sign(NewOrderInfoActivityGuDing a) {
        click(a.btnOrderContract);
        Backend.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent upload = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(upload, Activity.RESULT_OK, photos(upload));
        Backend.await(a::isFinishing);
        drain(a);
    }

    /** A scanned fixed line shows its balance with the contract button, its goods and the insurance link, which opens the policy. */
    @Test
    public void loadsAFixedLine() {
        NewOrderInfoActivityGuDing a = open("30001");
        assertEquals(View.VISIBLE, a.btnOrderContract.getVisibility());
        assertEquals(View.GONE, a.btnOrderConfirmUnloading.getVisibility());
        assertEquals("¥500.00元", a.tvQuotedPrice.getText().toString());
        assertEquals("专线", a.tvTypeOfGoods.getText().toString());
        assertEquals("13米", a.tvCarInfo.getText().toString());
        assertEquals(View.GONE, a.tv_collection_contract.getVisibility());
        assertEquals(View.VISIBLE, a.tvViewInsurance.getVisibility());
        click(a.tvViewInsurance);
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").contains("h5/insurance/policy?orderNumber=ZXMB30001"));
    }

    /** An unknown line toasts the server's message and closes. */
    @Test
    public void unknownLineCloses() {
        NewOrderInfoActivityGuDing a = Robolectric.buildActivity(NewOrderInfoActivityGuDing.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOrderInfoActivityGuDing.class).putExtra("id", "99999")).setup().get();
        locate(a::isFinishing);
        assertEquals("线路不存在", toast());
    }

    /** The contract button takes the line (saveFromLine), asks for the loading pictures, then opens the contract page. */
    @Test
    public void signsTheLineContract() {
        NewOrderInfoActivityGuDing a = open("30001");
        sign(a);
        assertEquals("装货完成", toast());
        assertEquals(List.of("update_page1"), events);
        JSONObject w = order("ZXMB30001").getJSONObject("data");
        assertEquals(2, w.getIntValue("orderStatus"));
        assertEquals("30001", w.getString("lineId"));

        NewOrderInfoActivityGuDing b = open("30001");
        click(b.btnOrderContract);
        Backend.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent web = shadowOf(b).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, web.getIntExtra("isContract", 0));
        assertEquals("ZXMB30001", web.getStringExtra("orderNumber"));
    }

    /** Once signed the line shows the freight and unloading, which finishes the waybill and the screen. */
    @Test
    public void confirmsUnloadingOfTheLine() throws Exception {
        sign(open("30001"));
        // the driver signs on the contract page
        String id = order("ZXMB30001").getJSONObject("data").getString("id");
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:8080/h5/contract/order/sign?id=" + id)
                .post(okhttp3.RequestBody.create(new byte[0])).build()).execute().close();
        events.clear();
        LocationOpenApi.started.put("ZXMB30001/0000", null);

        NewOrderInfoActivityGuDing a = open("30001");
        assertEquals(View.VISIBLE, a.btnOrderConfirmUnloading.getVisibility());
        assertEquals("¥3000.00元", a.tvQuotedPrice.getText().toString());
        click(a.btnOrderConfirmUnloading);
        assertFalse(LocationOpenApi.started.containsKey("ZXMB30001/0000"));
        Backend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() && "是否确认卸货完成？".equals(dialogTitle()));
        dialog(R.id.tv_yes);
        Intent upload = shadowOf(a).getNextStartedActivityForResult().intent;
        assertNull(upload.getStringExtra("titleName"));
        shadowOf(a).receiveResult(upload, Activity.RESULT_OK, photos(upload));
        Backend.await(a::isFinishing);
        assertEquals("卸货完成", toast());
        assertEquals(List.of("update_page2"), events);
        assertEquals(7, order("ZXMB30001").getJSONObject("data").getIntValue("orderStatus"));
    }

    /** The hidden buttons keep their handlers: quote without lobbyKey, go to loading (before the line is taken the server has no waybill) without the upload screen; premium, route and call do nothing. */
    @Test
    public void dormantButtons() {
        NewOrderInfoActivityGuDing a = open("30001");
        assertEquals(View.GONE, a.btnBidding.getVisibility());
        click(a.btnBidding);
        Backend.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult quote = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(QuotedPriceActivity.class.getName(), quote.intent.getComponent().getClassName());
        assertFalse(quote.intent.hasExtra("lobbyKey"));
        drain(a);

        click(a.btnOrderPremium);
        click(a.rlLoadingDistance);
        click(a.tvCallPhone);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(popup());

        click(a.btnOrderGoToLoading);
        assertEquals("是否确认本车前往装货？", dialogTitle());
        dialog(R.id.tv_yes);
        Backend.await(() -> "运单不存在".equals(toast()));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    /** A refused delete or urge (the line has no waybill yet) and a contract check that finds no server close the progress dialog. */
    @Test
    public void failuresCloseTheProgress() throws Exception {
        NewOrderInfoActivityGuDing a = open("30001");
        click(a.btnOrderDelete);
        Backend.await(() -> "没有可删除的记录".equals(toast()));
        assertProgressClosed();
        click(a.btnOrderWantDunning);
        dialog(R.id.tv_yes);
        Backend.await(() -> "运单不存在".equals(toast()));
        assertProgressClosed();

        // the line is taken; the server stops while that answer waits on the main thread, so the contract check after it fails
        Backend.settle();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        a.btnOrderContract.performClick();
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        while (calls.runningCallsCount() > 0) Thread.sleep(20);
        Backend.server.stop();
        Backend.settle();
        assertProgressClosed();
    }
}
