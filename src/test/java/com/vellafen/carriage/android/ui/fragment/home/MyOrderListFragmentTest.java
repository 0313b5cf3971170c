/*
 * Robolectric tests of MyOrderListFragment, the per-tab waybill list, reached through the
 * MyOrderListActivityTest helpers. Those helpers are open(tab), row, toast, click and waybill,
 * which reads a waybill back from the server. setUp restarts the backend and stores a login token
 * in MyOrderListActivityTest.token. The tests cover paging, error and empty states, the unload
 * flow, onActivityResult handling and the EventBus reload. The unload flow runs through the
 * confirm dialog, the photo screens and onActivityResult. Some tests restart the server from a
 * seed copy made by seed(), and photos() builds the result intents the photo screens would return.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.click;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.open;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.row;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.toast;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.waybill;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivity;
import com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest;
import com.vellafen.carriage.android.ui.activity.my.UploadImageActivity;
import com.vellafen.carriage.android.ui.activity.my.XinGonUploadImageActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;
import com.vellafen.carriage.android.ui.adapter.bean.OrderEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListFragmentTest {
    @Before
    public void setUp() throws Exception {
        Backend.restart();
        // Tests that restart the server with another seed assign this field again, so the token
        // belongs to the server that is running.
        MyOrderListActivityTest.token = Backend.login("13800000000");
    }

    /** The progress dialog is one for the whole app: close it while this test's window still exists. */
    @After
    public void tearDown() {
        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
    }

    /** Pages of 10 by placement time; load more appends page 2 and then stops ("没有更多了"); a pull starts again from page 1. */
    @Test
    public void pagesLoadMoreAndPull() throws Exception {
        // This account holds 11 waybills in tab 4, so with pages of 10 the first load shows 10 and
        // load more adds the 11th.
        Backend.login("13500000000");
        MyOrderListFragment f = open(4);
        assertEquals(10, f.myOrderListAdapter.getData().size());
        assertEquals("YD20241210011", f.myOrderListAdapter.getData().get(0).orderNumber);
        // True means a further page was requested; the rows arrive asynchronously, hence the wait
        // for 11.
        assertTrue(f.onBGARefreshLayoutBeginLoadingMore(f.rlRefresh));
        Backend.await(() -> f.myOrderListAdapter.getData().size() == 11);
        // After page 2 the fragment knows it reached the end, so it refuses and toasts instead of
        // asking the server.
        assertFalse(f.onBGARefreshLayoutBeginLoadingMore(f.rlRefresh));
        assertEquals("没有更多了", toast());
        // A pull reloads from page 1, so the appended row is dropped and the count returns to 10.
        f.rlRefresh.beginRefreshing();
        Backend.await(() -> f.myOrderListAdapter.getData().size() == 10);
    }

    /** A tab whose one page was the last loads more again once a pull finds more orders than a page. */
    @Test
    public void loadMoreAfterPullFindsMore() throws Exception {
        // The seed copy moves one waybill from status 8 to 7, leaving tab 4 with exactly 10; the
        // first page is then also the last, so load more is refused at first.
        Backend.restart(seed("\"orderNumber\": \"YD20241210011\", \"orderStatus\": 8", "\"orderNumber\": \"YD20241210011\", \"orderStatus\": 7"));
        String token = Backend.login("13500000000");
        MyOrderListFragment f = open(4);
        assertEquals(10, f.myOrderListAdapter.getData().size());
        assertFalse(f.onBGARefreshLayoutBeginLoadingMore(f.rlRefresh));
        JSONObject paid = new JSONObject();
        paid.put("orderNumber", "YD20241210011");
        paid.put("requsetType", "1");
        // Changes the waybill on the server directly (the key name requsetType is what the server
        // reads), so after the pull tab 4 again holds 11.
        Backend.post("orderVehicle/updateOffPay", paid, token);
        f.rlRefresh.beginRefreshing();
        // Lets the pull finish first; otherwise the end-of-list flag from the first load would
        // still decide the next call.
        Backend.settle();
        assertTrue(f.onBGARefreshLayoutBeginLoadingMore(f.rlRefresh));
        Backend.await(() -> f.myOrderListAdapter.getData().size() == 11);
    }

    /** A failed request shows "当前网络不佳，刷新试试！" and its refresh button reloads; no waybills shows the empty view without it. */
    @Test
    public void networkErrorRefreshAndEmpty() throws Exception {
        // With the server stopped, the first load fails and the fragment shows its network-error
        // text and refresh button.
        Backend.server.stop();
        Backend.server = null;
        MyOrderListFragment f = open(0);
        assertEquals("当前网络不佳，刷新试试！", f.tvEmpty.getText().toString());
        assertEquals(View.VISIBLE, f.tvEmptyRefresh.getVisibility());
        Backend.restart();
        Backend.login("13800000000");
        click(f.tvEmptyRefresh);
        // The adapter is created only when waybills arrive, so a non-null adapter marks the
        // successful reload.
        Backend.await(() -> f.myOrderListAdapter != null);
        assertEquals(View.VISIBLE, f.rv.getVisibility());
        assertEquals(View.GONE, f.llEmpty.getVisibility());

        // This account has no waybills in tab 0, so the adapter stays null and the refresh button
        // stays hidden, unlike the error case.
        Backend.login("13900000000");
        MyOrderListFragment empty = open(0);
        assertNull(empty.myOrderListAdapter);
        assertEquals(View.VISIBLE, empty.llEmpty.getVisibility());
        assertEquals(View.GONE, empty.tvEmptyRefresh.getVisibility());
    }

    /** A row opens the order's H5 detail page. */
    @Test
    public void rowOpensDetailPage() {
        MyOrderListFragment f = open(0);
        click(row(f, 0));
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(VueActivity.class.getName(), intent.getComponent().getClassName());
        // The detail URL carries the row's order number and verify=3.
        assertTrue(intent.getStringExtra("url").endsWith("h5/orderAbout/pages/orderDetail/index?orderNumber=YD20241201001&verify=3"));
    }

    /** A 1装1卸 waybill asks "是否确认卸货完成？", takes the photos, and its last stop moves it to 待结算. */
    @Test
    public void unloadSingleStopWithPhotos() throws Exception {
        // Tab 2 holds waybills in transit; row 2 is the single-stop waybill.
        MyOrderListFragment f = open(2);
        click(row(f, 2).findViewById(R.id.tv_transit_xie));
        Dialog dialog = confirm("是否确认卸货完成？");
        click(dialog.findViewById(R.id.normal_dialog_enter_tv));
        Intent photos = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(UploadImageActivity.class.getName(), photos.getComponent().getClassName());
        // The photo screen receives the stop id (71003), not the order number.
        assertEquals("71003", photos.getStringExtra("id"));
        // Request code 2001 with -1 (RESULT_OK) is the photo result; photos() copies the launch
        // intent, so the stop id and order number travel back with the URLs.
        f.onActivityResult(2001, -1, photos(photos, "u1", "u2"));
        Backend.await(() -> "卸货完成".equals(toast()));
        assertEquals(7, waybill("YD20241203001").getIntValue("orderStatus"));
    }

    /** Two stops unload in turn without a question ("请前往下一卸货地"); a pickup-code waybill goes to the weighbridge screen (2005). */
    @Test
    public void unloadStopsInTurnAndWeighbridge() throws Exception {
        MyOrderListFragment f = open(2);
        // Each pair is the stop id expected on the photo screen and the toast after that stop;
        // only the first of the two stops says to go on to the next one.
        String[][] stops = {{"71004", "卸货完成，请前往下一卸货地"}, {"71005", "卸货完成"}};
        for (String[] stop : stops) {
            click(row(f, 1).findViewById(R.id.tv_transit_xie));
            // No confirm dialog appears for these stops, so the test waits for the photo screen
            // the fragment starts after the server answers.
            Backend.await(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
            Intent photos = shadowOf(f.getActivity()).getNextStartedActivity();
            assertEquals(stop[0], photos.getStringExtra("id"));
            f.onActivityResult(2001, -1, photos(photos, "u1", "u2"));
            Backend.await(() -> stop[1].equals(toast()));
        }
        assertEquals(7, waybill("YD20241203002").getIntValue("orderStatus"));
        Dialog asked = ShadowDialog.getLatestDialog();
        // Either no dialog was shown, or the latest one is not a confirm dialog with a tip text.
        assertTrue(asked == null || asked.findViewById(R.id.normal_tip_content_tv) == null);

        // Row 0 is the pickup-code waybill, whose photos come from XinGonUploadImageActivity under
        // request code 2005.
        click(row(f, 0).findViewById(R.id.tv_transit_xie));
        click(confirm("是否确认卸货完成？").findViewById(R.id.normal_dialog_enter_tv));
        Intent weighbridge = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(XinGonUploadImageActivity.class.getName(), weighbridge.getComponent().getClassName());
        // An empty first URL leaves the waybill at status 5; only the retry with "u1" completes
        // the unload.
        f.onActivityResult(2005, -1, photos(weighbridge, "", null));
        Backend.settle();
        assertEquals(5, waybill("YD20241203003").getIntValue("orderStatus"));
        f.onActivityResult(2005, -1, photos(weighbridge, "u1", null));
        Backend.await(() -> "卸货完成".equals(toast()));
    }

    /** With the photo switch off (imgSwitch "false") a confirmed unload updates the status at once */
    @Test
    public void unloadWithoutPhotos() throws Exception {
        // The seed copy turns imgSwitch off for this run.
        Backend.restart(seed("\"imgSwitch\": \"true\"", "\"imgSwitch\": \"false\""));
        MyOrderListActivityTest.token = Backend.login("13800000000");
        MyOrderListFragment f = open(2);
        click(row(f, 2).findViewById(R.id.tv_transit_xie));
        click(confirm("是否确认卸货完成？").findViewById(R.id.normal_dialog_enter_tv));
        Backend.await(() -> "卸货完成".equals(toast()));
        // Null here proves that no photo screen was started.
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
        assertEquals(7, waybill("YD20241203001").getIntValue("orderStatus"));
    }

    /** Loading photos (titleName) load the waybill; 2003/456 re-checks the contract (a failed check closes its progress dialog); other results reload; 123 toasts. */
    @Test
    public void activityResults() throws Exception {
        MyOrderListFragment f = open(0);
        // Built by hand with the extras a loading photo screen would echo back; titleName "装货图片"
        // is what marks the result as loading photos.
        Intent loading = new Intent().putExtra("titleName", "装货图片").putExtra("id", "70001").putExtra("orderNumber", "YD20241201001");
        f.onActivityResult(2001, -1, photos(loading, "l1", "l2"));
        Backend.await(() -> "装货完成".equals(toast()));
        JSONObject w = waybill("YD20241201001");
        // Loading moves the waybill to status 2 and stores url1 as loadImg1.
        assertEquals(2, w.getIntValue("orderStatus"));
        assertEquals("l1", w.getString("loadImg1"));
        // A cancelled result (0) with no data still reloads; the tab is now empty because the
        // waybill left status 1.
        f.onActivityResult(2001, 0, null);
        Backend.await(() -> f.llEmpty.getVisibility() == View.VISIBLE);
        f.onActivityResult(2003, 456, loading);
        Backend.await(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
        Intent contract = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(2, contract.getIntExtra("type", 0));
        // Request 123 only toasts, with text chosen by result code: 456 for the payment reminder,
        // 555 for the rating.
        f.onActivityResult(123, 456, null);
        assertEquals("已向货主发起催款通知", toast());
        f.onActivityResult(123, 555, null);
        assertEquals("评价完成！", toast());
        // Lets the earlier requests finish before the server stops, so only the following contract
        // check fails.
        Backend.settle();
        Backend.server.stop();
        Backend.server = null;
        f.onActivityResult(2003, 456, loading);
        Backend.settle();
        assertFalse(MyOrderListActivityTest.progressShown());
    }

    /** OrderEvent 1000 (the contract page closing) reloads the 待装货 tab; a closed list no longer listens. */
    @Test
    public void orderEventReloads() throws Exception {
        // Builds the real activity through a controller so the test can destroy it afterwards.
        ActivityController<MyOrderListActivity> screen = Robolectric.buildActivity(MyOrderListActivity.class).setup();
        MyOrderListFragment f = MyOrderListActivityTest.fragment(screen.get(), 0);
        Backend.await(() -> f.myOrderListAdapter != null);
        JSONObject data = new JSONObject();
        data.put("orderNumber", "YD20241201001");
        data.put("requsetType", "1");
        // Deletes the waybill on the server first, so the reload the event triggers finds tab 0
        // empty; the empty view proves the reload ran.
        Backend.post("order/getOrderDelete", data, MyOrderListActivityTest.token);
        EventBus.getDefault().post(new OrderEvent(1000, "YD20241201001"));
        Backend.await(() -> f.llEmpty.getVisibility() == View.VISIBLE);
        screen.destroy();
        // Destroying the screen unregisters the fragment, so later OrderEvents no longer reach it.
        assertFalse(EventBus.getDefault().isRegistered(f));
    }

    /** A seed file: the server replacement's seed with one text replaced. */
    private static String seed(String text, String replacement) throws Exception {
        // Copies the server's seed into a temp file and replaces every occurrence of text. If text
        // is absent, the copy equals the original seed. The returned path is passed to
        // Backend.restart.
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8).replace(text, replacement).getBytes(UTF_8));
        return seed.toString();
    }

    /** The result the photo screen hands back for this launch. */
    private static Intent photos(Intent launch, String url1, String url2) {
        // Starts from a copy of the launch intent so id, orderNumber and titleName come back as
        // the fragment sent them; a null url2 is stored as a null extra.
        return new Intent(launch).putExtra("url1", url1).putExtra("url2", url2);
    }

    /** Waits for the confirmation dialog with this text. */
    static Dialog confirm(String text) {
        // Waits until the latest dialog is showing and has the tip text view, so that another
        // dialog without that view is not taken for the confirmation.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.normal_tip_content_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.normal_tip_content_tv)).getText().toString());
        return dialog;
    }
}
