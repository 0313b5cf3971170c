/*
 * Robolectric tests drive the bid list tab of MyBidActivity against the local Backend server.
 * setUp restarts the server and logs in, and it stores the token in MyOrderListActivityTest's
 * static field, which the shared click, row, toast and waybill helpers and Backend.post use. Each
 * test calls open(), which builds the activity and waits for the list fragment's first page. The
 * test then taps rows, buttons and dialogs and checks the started intents, toasts and the waybill
 * the server now holds. tearDown deletes the singleton progress dialog so that a dialog left by
 * one test does not outlive it.
 */
package com.vellafen.carriage.android.ui.activity.my;

import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.click;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.row;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.toast;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.dialog.XinGonCodeDialog;
import com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest;
import com.vellafen.carriage.android.ui.activity.play.PlayMesFeesActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;
import com.vellafen.carriage.android.ui.fragment.my.MyBidListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class MyBidActivityTest {
    @Before
    public void setUp() throws Exception {
        // Later tests expect one bid again after cancelOrder has emptied the list, so each test
        // needs the server's data as restart leaves it.
        Backend.restart();
        MyOrderListActivityTest.token = Backend.login("13800000000");
    }

    @After
    public void tearDown() {
        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
    }

    /** My bids lists the won bids with their buttons; a row opens the order's detail page. */
    @Test
    public void listsWonBids() {
        MyBidListFragment f = open();
        assertEquals(1, f.myBidListAdapter.getData().size());
        View row = row(f, 0);
        assertEquals("订单号：YD20241201001", ((TextView) row.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_bidSel_sign).getVisibility());
        // The row tap starts the order's VueActivity page directly, with the order number and
        // verify=3 in its url.
        click(row);
        Intent detail = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(VueActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("orderDetail/index?orderNumber=YD20241201001&verify=3"));
    }

    /** The list's view made again (back from the back stack) lists the bids again; a refresh failing once the list has closed changes nothing. */
    @Test
    public void remadeViewAndClosedList() {
        MyBidListFragment f = open();
        // Detaching and attaching rebuilds the fragment's view, which asks for the first page
        // again; settle waits for that answer before the count is checked.
        f.getParentFragmentManager().beginTransaction().detach(f).commitNow();
        f.getParentFragmentManager().beginTransaction().attach(f).commitNow();
        Backend.settle();
        assertEquals(1, f.myBidListAdapter.getData().size());
        // With the server stopped and nulled, the refresh below can only fail.
        Backend.server.stop();
        Backend.server = null;
        f.onBGARefreshLayoutBeginRefreshing(f.rlRefresh);
        // The fragment is removed before the failure arrives, so the later answer meets a
        // torn-down view and must leave rv null.
        f.getParentFragmentManager().beginTransaction().remove(f).commitNow();
        Backend.settle();
        assertNull(f.rv);
    }

    /** Signing follows the contract status: not loaded → loading photos; loaded → the contract page; signed → nothing. */
    @Test
    public void signFollowsContractStatus() throws Exception {
        MyBidListFragment f = open();
        View sign = row(f, 0).findViewById(R.id.tv_bidSel_sign);
        // Not yet loaded: the first tap goes to the loading photos screen.
        click(sign);
        Intent photos = next(f);
        assertEquals(UploadImageActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("装货图片", photos.getStringExtra("titleName"));
        // Reporting installType 1 for the order marks it loaded on the server, so the same button
        // now opens the contract page with isContract 2.
        JSONObject load = new JSONObject();
        load.put("orderNumber", "YD20241201001");
        load.put("installType", 1);
        Backend.post("orderVehicle/add/status", load, MyOrderListActivityTest.token);
        click(sign);
        Intent contract = next(f);
        assertEquals(WebActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(2, contract.getIntExtra("isContract", 0));
        // Signing contract 70001 straight on the server makes the third tap start nothing; settle
        // lets the status answer arrive first, so the null means nothing was started rather than
        // not yet.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/h5/contract/order/sign?id=70001").openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        click(sign);
        Backend.settle();
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
    }

    /** A bid with the platform's insurance ("0") pays the premium first; the paid result (456) goes on to the contract check. */
    @Test
    public void insuranceFirst() throws Exception {
        // Under the second account the first bid carries the platform insurance, so the sign
        // button shows the pay-first dialog.
        Backend.login("13500000000");
        MyBidListFragment f = open();
        click(row(f, 0).findViewById(R.id.tv_bidSel_sign));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.normal_tip_content_tv);
        assertEquals("您选择了在本平台交货物保险，请先支付保险费用再签订合同", text.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_enter_tv));
        Intent pay = next(f);
        assertEquals(PlayMesFeesActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("200", pay.getStringExtra("innsuranceFee"));
        // The payment screen's answer is fed in directly: request 2003, result 456. For this
        // order, which is not yet loaded, the contract check ends at the photos screen.
        f.onActivityResult(2003, 456, new Intent().putExtra("id", pay.getStringExtra("id")).putExtra("orderNumber", "YD20241210012"));
        assertEquals(UploadImageActivity.class.getName(), next(f).getComponent().getClassName());
    }

    /** Cancelling a won bid's order asks first, cancels the waybill (司机撤单) and reloads the list. */
    @Test
    public void cancelOrder() throws Exception {
        MyBidListFragment f = open();
        // Cancel asks in a dialog first; confirming sends the cancellation, and the empty view
        // appearing shows that the list has reloaded.
        click(row(f, 0).findViewById(R.id.tv_bidSel_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_enter_tv));
        Backend.await(() -> f.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals("订单已取消，请前往我的订单-已撤单查看", toast());
        JSONObject w = waybill("YD20241201001");
        // On the server the waybill now has orderStatus -1 and orderTab -2.
        assertEquals(-1, w.getIntValue("orderStatus"));
        assertEquals(-2, w.getIntValue("orderTab"));
    }

    /** In the bid list, the pickup code opens its QR dialog; a bid without one only says so. */
    @Test
    public void pickupCode() throws Exception {
        MyBidListFragment f = open();
        // The first account's bid has no pickup code, so only a toast appears; the second
        // account's bid opens the code dialog.
        click(row(f, 0).findViewById(R.id.tv_bid_quhuo_code));
        assertEquals("无法获取提货码内容！", toast());
        Backend.login("13500000000");
        MyBidListFragment g = open();
        click(row(g, 0).findViewById(R.id.tv_bid_quhuo_code));
        assertTrue(ShadowDialog.getLatestDialog() instanceof XinGonCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds a new MyBidActivity through setup and takes its only fragment. It then waits until
     * the adapter exists or the empty view shows, whichever the first answer produces.
     */
    private static MyBidListFragment open() {
        MyBidActivity a = Robolectric.buildActivity(MyBidActivity.class).setup().get();
        MyBidListFragment f = (MyBidListFragment) a.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> f.myBidListAdapter != null || f.llEmpty.getVisibility() == View.VISIBLE);
        Backend.settle(); // the tab asks for its first page twice (onCreateView and onResume): both answers are in
        return f;
    }

    /**
     * Clicks start activities only after a server answer, so this waits for a queued start and
     * then pops it, leaving the following start for the next call.
     */
    private static Intent next(MyBidListFragment f) {
        Backend.await(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
        return shadowOf(f.getActivity()).getNextStartedActivity();
    }
}
