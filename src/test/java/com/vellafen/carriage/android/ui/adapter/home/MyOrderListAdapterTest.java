/*
 * Robolectric tests for the rows of the order-list adapter across the status tabs of
 * MyOrderListFragment. Each test opens a tab with the helpers from MyOrderListActivityTest, taps a
 * button on a row, and checks what follows: the dialog, the popup, the started Intent, the toast,
 * or the waybill's state read back from the server through waybill(). In these tests, tab 0 holds
 * waybills waiting to load, 1 loading, 2 in transit, 3 awaiting payment, 4 finished and 5
 * cancelled. setUp resets the Backend and stores a login token in a static field that the helpers
 * and the direct Backend.post calls share.
 */
package com.vellafen.carriage.android.ui.adapter.home;

import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.click;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.open;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.row;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.toast;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.dialog.NavigationPop;
import com.vellafen.carriage.android.dialog.RouteNavigationPop;
import com.vellafen.carriage.android.dialog.XinGonCodeDialog;
import com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest;
import com.vellafen.carriage.android.ui.activity.my.MyOrderAppraiseActivity;
import com.vellafen.carriage.android.ui.activity.my.OilActivity;
import com.vellafen.carriage.android.ui.activity.my.UploadImageActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;
import com.vellafen.carriage.android.ui.fragment.home.MyOrderListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListAdapterTest {
    @Before
    public void setUp() throws Exception {
        // The Backend is reset before each test, so statuses an earlier test moved (to 2, 5 or 8)
        // start from the same seed data again.
        Backend.restart();
        // The token goes into the static field of MyOrderListActivityTest, which is where later
        // direct Backend.post calls read it from.
        MyOrderListActivityTest.token = Backend.login("13800000000");
    }

    @After
    public void tearDown() {
        // The progress dialog comes from a singleton, so it is removed here; otherwise it would
        // stay past this test and could change what progressShown() reports in the next one.
        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
    }

    /** A row shows the server's price, places, time, cargo, car type and the buttons of its status. */
    @Test
    public void rendersRow() {
        // Renders the first row of tab 0, a waybill of the logged-in driver that is waiting to
        // load.
        View row = row(open(0), 0);
        assertEquals("￥3600.00", text(row, R.id.tvMoney));
        assertEquals("石家庄市长安区", text(row, R.id.tvStartLocation));
        assertEquals("北京市朝阳区", text(row, R.id.tvEndtLocation));
        // The expected time is formatted here with the same pattern and locale instead of being
        // written out, so the check holds under whatever default time zone the JVM uses.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(1733014800000L)), text(row, R.id.tvTime));
        assertEquals("钢卷 30.0吨 散装", text(row, R.id.tvContent));
        // The trailing comma is part of the rendered car-type text, not a separator added by the
        // test.
        assertEquals("9.6米,", text(row, R.id.tvMileage));
        assertEquals("待装货", text(row, R.id.iv_orderStatus));
        // For the driver's own waiting waybill, only the go-to-loading button shows; tracking and
        // the pickup code stay hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_toBeLoaded_qian).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_toBeLoaded_zhui).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_toBeLoaded_quhuo_code).getVisibility());
        // The cancelled tab lists a driver-cancelled waybill first and a shipper-cancelled one
        // second, so the two rows must show different status labels.
        MyOrderListFragment cancelled = open(5);
        assertEquals("货主撤单", text(row(cancelled, 1), R.id.iv_orderStatus));
        assertEquals("司机撤单", text(row(cancelled, 0), R.id.iv_orderStatus));
    }

    /** The route button lists the loading and unloading points; navigating needs a map app, which this device lacks. */
    @Test
    public void routePopup() {
        MyOrderListFragment f = open(0);
        click(row(f, 0).findViewById(R.id.rl_line));
        // The popup only appears after the server answers, so the test waits until the latest
        // popup really is the route popup.
        Backend.await(() -> popup() instanceof RouteNavigationPop);
        RecyclerView points = popup().getContentView().findViewById(R.id.rv_address_list);
        // The list inside the popup is measured and laid out by hand; without this it has no view
        // holders, and position 0 would give null.
        layout(points);
        // Two entries: the loading point and the unloading point of the waybill.
        assertEquals(2, points.getAdapter().getItemCount());
        View first = points.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("河北省石家庄市长安区", text(first, R.id.tv_loading_address));
        click(first.findViewById(R.id.iv_route_navigation));
        assertTrue(popup() instanceof NavigationPop);
        // Choosing the map app on a device without it shows only a toast and starts no activity.
        click(popup().getContentView().findViewById(R.id.tv_primeval_map));
        assertEquals("未安装百度地图", toast());
    }

    /** The phone button lists the shipper's numbers; a number opens the dialer. */
    @Test
    public void callShipper() {
        MyOrderListFragment f = open(0);
        click(row(f, 0).findViewById(R.id.rl_phone));
        // Waits both for a popup and for its phone list, because the latest popup could still be
        // one without ll_phones until the server's numbers arrive.
        Backend.await(() -> popup() != null && popup().getContentView().findViewById(R.id.ll_phones) != null);
        LinearLayout phones = popup().getContentView().findViewById(R.id.ll_phones);
        assertEquals("13700000001", ((TextView) phones.getChildAt(0)).getText().toString());
        click(phones.getChildAt(0));
        // getNextStartedActivity removes the Intent from the queue, so each later check in the
        // test sees only newer launches.
        Intent dial = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
    }

    /** 前往装货 moves the waybill to 装货中 (then asks for the loading photos) and it shows in that tab; 前往运输 moves it on to 运输中. */
    @Test
    public void goToLoadingThenTransport() throws Exception {
        MyOrderListFragment f = open(0);
        click(row(f, 0).findViewById(R.id.tv_toBeLoaded_qian));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation text is read from the dialog's decor view because title_tv belongs to
        // the dialog's own layout.
        assertEquals("是否确认本车前往装货？", text(dialog.getWindow().getDecorView(), R.id.title_tv));
        click(dialog.findViewById(R.id.tv_yes));
        Backend.await(() -> "正在前往装货".equals(toast()));
        // Status 2 is the loading state that the server records for 前往装货.
        assertEquals(2, waybill("YD20241201001").getIntValue("orderStatus"));
        // After a successful move to loading, the adapter asks for loading photos by starting the
        // upload screen.
        Intent photos = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(UploadImageActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("装货图片", photos.getStringExtra("titleName"));

        // Reopening tab 1 reloads it from the server; the moved waybill is second, after the one
        // already loading in the seed data.
        MyOrderListFragment loading = open(1);
        assertEquals(2, loading.myOrderListAdapter.getData().size());
        assertEquals("YD20241201001", loading.myOrderListAdapter.getData().get(1).orderNumber);
        click(row(loading, 1).findViewById(R.id.tv_toLoading_qian));
        assertEquals("是否确认已装货完成并本车前往运输？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        Backend.await(() -> "正在前往运输".equals(toast()));
        // Status 5 is in transit; an await on the toast comes first because the server update only
        // finishes asynchronously.
        assertEquals(5, waybill("YD20241201001").getIntValue("orderStatus"));
    }

    /** Dispatch opens the transfer screen; a dispatched waybill (派车) only offers tracking; refuel opens the fuel screen. */
    @Test
    public void dispatchTrackAndRefuel() throws Exception {
        MyOrderListFragment f = open(0);
        // Dispatch passes both the screen title and the waybill number, and the transfer screen
        // needs both.
        click(row(f, 0).findViewById(R.id.tv_toBeLoaded_pai));
        Intent transfer = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals("派车装货", transfer.getStringExtra("title"));
        assertEquals("YD20241201001", transfer.getStringExtra("orderNumber"));
        MyOrderListFragment transit = open(2);
        // The third row of the transit tab is YD20241203001, which the fuel screen receives as its
        // orderNumber.
        click(row(transit, 2).findViewById(R.id.tv_oil));
        Intent oil = shadowOf(transit.getActivity()).getNextStartedActivity();
        assertEquals(OilActivity.class.getName(), oil.getComponent().getClassName());
        assertEquals("YD20241203001", oil.getStringExtra("orderNumber"));

        // Logs in as a second account, whose tab 0 waybill was dispatched to it; the returned
        // token is not stored in the shared field.
        Backend.login("13500000000");
        MyOrderListFragment fleet = open(0);
        View row = row(fleet, 0);
        // A dispatched row gets a "(派车)" prefix on its status and loses the go-to-loading button,
        // keeping only tracking.
        assertEquals("(派车)待装货", text(row, R.id.iv_orderStatus));
        assertEquals(View.GONE, row.findViewById(R.id.tv_toBeLoaded_qian).getVisibility());
        click(row.findViewById(R.id.tv_toBeLoaded_zhui));
        Intent track = shadowOf(fleet.getActivity()).getNextStartedActivity();
        assertEquals(VueActivity.class.getName(), track.getComponent().getClassName());
        // Only the end of the URL is checked, since the host part comes from configuration.
        assertTrue(track.getStringExtra("url").endsWith("h5/orderAbout/pages/orderTracking/index?orderNumber=YD20241210012"));
    }

    /** Confirming the offline payment ("已收款") completes the waybill on the server. */
    @Test
    public void offlineCollection() throws Exception {
        MyOrderListFragment f = open(3);
        View offline = row(f, 0).findViewById(R.id.tv_account_offline);
        // Only a payment row in tab 3 shows the offline-collection button.
        assertEquals(View.VISIBLE, offline.getVisibility());
        click(offline);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已收款", text(dialog.getWindow().getDecorView(), R.id.tv_yes));
        click(dialog.findViewById(R.id.tv_yes));
        // Status 8 means completed; the test waits for it, then checks the settlement flag, which
        // the server keeps as the string "1".
        Backend.await(() -> waybill("YD20241204001").getIntValue("orderStatus") == 8);
        assertEquals("1", waybill("YD20241204001").getString("settlementStatus"));
    }

    /** Urging asks first, tells the server once ("已向货主发起催款通知"), and refuses a second urge. */
    @Test
    public void urgeOnce() throws Exception {
        MyOrderListFragment f = open(3);
        click(row(f, 0).findViewById(R.id.tv_account_press));
        // The urge confirmation is the plain dialog, whose confirm view is normal_dialog_enter_tv
        // and not tv_yes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_enter_tv));
        Backend.await(() -> "已向货主发起催款通知".equals(toast()));
        assertEquals(1, waybill("YD20241204001").getIntValue("isUrge"));
        // Waits for the list reload that brings isUrge 1 to the row; before that, a second tap
        // would still see 0 and urge again.
        Backend.await(() -> f.myOrderListAdapter.getData().get(0).isUrge == 1);
        click(row(f, 0).findViewById(R.id.tv_account_press));
        // With isUrge already 1, the refusal toast appears at once, with no dialog and no server
        // call, so no await is needed.
        assertEquals("您已发起过催款，请勿重复催款", toast());
    }

    /** Rating a finished waybill stores it on the server and the list says "评价完成！". */
    @Test
    public void rate() throws Exception {
        MyOrderListFragment f = open(4);
        click(row(f, 0).findViewById(R.id.tv_finish_evaluate));
        Intent launch = shadowOf(f.getActivity()).getNextStartedActivity();
        // The appraisal screen is built from the exact Intent the row launched, so it gets the
        // waybill's extras.
        MyOrderAppraiseActivity rating = Robolectric.buildActivity(MyOrderAppraiseActivity.class, launch).setup().get();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
        click(rating.findViewById(R.id.tv_submit));
        // Submitting finishes the screen only after the server accepts the rating, so finishing
        // means the rating has been stored.
        Backend.await(rating::isFinishing);
        // The result is passed to the fragment by hand with request code 123, because the
        // appraisal screen was built separately from the fragment's activity.
        f.onActivityResult(123, shadowOf(rating).getResultCode(), null);
        assertEquals("评价完成！", toast());
        assertEquals(5, waybill("YD20241205001").getJSONObject("evaluation").getIntValue("score"));
    }

    /** Deleting a cancelled waybill asks first, removes it on the server and reloads the tab. */
    @Test
    public void deleteCancelled() {
        MyOrderListFragment f = open(5);
        click(row(f, 0).findViewById(R.id.tv_cancelOrder_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_enter_tv));
        // The cancelled tab started with two rows; waiting for one row confirms that both the
        // deletion and the reload have finished.
        Backend.await(() -> f.myOrderListAdapter.getData().size() == 1);
        assertEquals("YD20241206001", f.myOrderListAdapter.getData().get(0).orderNumber);
    }

    /** An urge or a deletion that the server refuses (done meanwhile elsewhere) says so and closes the progress dialog. */
    @Test
    public void refusalsCloseProgress() throws Exception {
        // Each case gives: tab, button, server path, waybill number, expected toast. Posting the
        // same action first makes the server refuse the one the UI sends.
        Object[][] cases = {{3, R.id.tv_account_press, "orderVehicle/urge/payment", "YD20241204001", "您已发起过催款，请勿重复催款"},
                {5, R.id.tv_cancelOrder_del, "order/dropOrder", "YD20241206002", "只能删除已撤单的运单"}};
        for (Object[] c : cases) {
            MyOrderListFragment f = open((int) c[0]);
            JSONObject data = new JSONObject();
            data.put("orderNumber", c[3]);
            Backend.post((String) c[2], data, MyOrderListActivityTest.token);
            click(row(f, 0).findViewById((int) c[1]));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_enter_tv));
            Backend.await(() -> c[4].equals(toast()));
            // After a refusal the progress dialog must be closed, not left spinning.
            assertFalse(MyOrderListActivityTest.progressShown());
        }
    }

    /** A row that showed a dispatched waybill in transit, recycled for a plain one, offers refuelling again; the list's adapter leaves the bus with its screen. */
    @Test
    public void recycledTransitRowAndClosedScreen() throws Exception {
        JSONObject dispatch = new JSONObject();
        dispatch.put("orderNumber", "YD20241203001");
        dispatch.put("plateNumber", "冀A12345");
        // Dispatching YD20241203001 to a plate before the tab opens makes row 2 of the transit tab
        // a dispatched waybill.
        Backend.post("orderVehicle/sendSmsApplyTurn", dispatch, MyOrderListActivityTest.token);
        MyOrderListFragment f = open(2);
        View dispatched = row(f, 2);
        // A dispatched waybill in transit hides the refuel button.
        assertEquals(View.GONE, dispatched.findViewById(R.id.tv_oil).getVisibility());
        // Rebinds the holder of row 2 with position 1, a plain waybill, to act like recycling;
        // binding must set the refuel button visible again, not keep the GONE from before.
        f.myOrderListAdapter.bindViewHolder((MyOrderListAdapter.OrderHolder) f.rv.findViewHolderForAdapterPosition(2), 1);
        assertEquals(View.VISIBLE, dispatched.findViewById(R.id.tv_oil).getVisibility());
        MyOrderListAdapter adapter = f.myOrderListAdapter;
        // commitNow removes the fragment synchronously, so its screen is gone before the EventBus
        // check.
        f.getParentFragmentManager().beginTransaction().remove(f).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(adapter));
    }

    /** The pickup code shows as a QR image; a waybill without one only says so. */
    @Test
    public void pickupCode() {
        MyOrderListFragment f = open(2);
        View code = row(f, 0).findViewById(R.id.tv_transit_xie_quhuo_code);
        // Row 0 of the transit tab has a pickup code, so its button is visible.
        assertEquals(View.VISIBLE, code.getVisibility());
        click(code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof XinGonCodeDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.close_iv));
        // The close icon dismisses the code dialog.
        assertTrue(!dialog.isShowing());
        click(row(f, 1).findViewById(R.id.tv_transit_xie_quhuo_code));
        // Row 1 has no pickup code; tapping shows only a toast, with no dialog.
        assertEquals("无法获取提货码内容！", toast());
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * parent does not contain it.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // Returns the newest popup the app has shown; until a new one is shown, this can still be
        // an older popup, which is why callers wait on its type or content.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void layout(View v) {
        // Exact sizes large enough for the list to lay out both of its rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 3000);
    }
}
