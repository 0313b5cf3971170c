/*
 * Robolectric tests that drive NewOrderInfoActivity through its caller modes and waybill statuses
 * against the backend served by Backend, then check both the screen and the server's copy of the
 * order. Intents come from detail, which hall and mine extend with each caller's extras. open
 * starts the screen through the shared static controller and feeds a location fix until the order
 * entity and the picture switch are set. setUp fixes the call order: restart the backend, log in,
 * grant location, clear the reporting map, then subscribe to EventBus so that events collects what
 * the screen posts. Tests that need another account call login again before opening a screen, and
 * order() reads the server state as that account.
 */
package com.vellafen.carriage.android.ui.activity.mes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.hdgq.locationlib.LocationOpenApi;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.entity.bean.ContractStatusBean;
import com.vellafen.carriage.android.ui.ImageLookActivity;
import com.vellafen.carriage.android.ui.activity.ComplaintActivity;
import com.vellafen.carriage.android.ui.activity.RemotePDFActivity;
import com.vellafen.carriage.android.ui.activity.bean.EventBusEvent;
import com.vellafen.carriage.android.ui.activity.my.EnterpriseAuthenticationActivity;
import com.vellafen.carriage.android.ui.activity.my.MyOrderAppraiseActivity;
import com.vellafen.carriage.android.ui.activity.my.TransfeOrderActivity;
import com.vellafen.carriage.android.ui.activity.my.UploadImageActivity;
import com.vellafen.carriage.android.ui.activity.play.PlayMesFeesActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;
import com.vellafen.carriage.android.ui.dialog.ChooseDischargeCargoDialog;
import com.vellafen.carriage.android.utils.GpsFix;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Running under RobolectricTestRunner serves the activity's framework calls from shadows, so
 * ShadowToast, ShadowDialog and the started-activity queue record what the screen did instead of
 * showing it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOrderInfoActivityTest {
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     * Tests compare it with exact lists, which means a missing, extra or reordered post fails
     * them.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The backend is restarted before login so the session and every seeded order start from
        // the same state in each test.
        Backend.restart();
        // Login must come before any screen starts, because the screen and order() read the cached
        // user and token.
        login("13800000000");
        grantLocation();
        // The map is static and outlives a test, so keys left by goesToLoading would otherwise
        // leak into confirmsUnloading's checks.
        LocationOpenApi.started.clear();
        // Registration comes last, so only posts made during the test body are collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is a process-wide singleton, so without this the finished test's
        // instance would keep collecting events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events by their type hierarchy by default, so a subscriber taking Object
     * receives every post, whatever its class.
     */
    @Subscribe
    public void on(Object event) {
        // EventBusEvent posts are kept as their msg text (for example "doMyOrder" or
        // "update_page2"); any other event is kept in its String.valueOf form.
        events.add(event instanceof EventBusEvent ? ((EventBusEvent) event).msg : String.valueOf(event));
    }

    /** Logs in and caches the user's info as the home screen does on start. */
    static void login(String phone) throws Exception {
        // The token is only passed to the user-info request here; later requests in this class
        // read it from CacheDBMolder.getUserToken().
        String token = Backend.login(phone);
        // The response is parsed from its "data" field into UserInfoEntity and cached, and the
        // activity's authentication and contract gates read that cached entity.
        JSONObject info = Backend.post("userInfo/getUserInfo", new JSONObject(), token);
        CacheDBMolder.getInstance().setUserInfoEntity(JsonManager.getJsonBean(info.getString("data"), UserInfoEntity.class), null, null);
    }

    /**
     * id carries the order number and payType the mode: tests use 9 for a scanned order and, in
     * mine, the waybill's status code (1, 2, 5, 7, 8 or -1).
     */
    static Intent detail(String no, int payType) {
        // The intent's context is the Robolectric application, so it can be built before any
        // activity exists.
        return new Intent(RuntimeEnvironment.getApplication(), NewOrderInfoActivity.class).putExtra("id", no).putExtra("payType", payType);
    }

    /** The goods hall row's extras (HomeListFragment). */
    static Intent hall(String no) {
        // lobbyKey 1 set here is what quotes() expects to be forwarded to the quoting screen.
        return detail(no, 0).putExtra("openType", 1).putExtra("isNavigation", 0).putExtra("lobbyKey", 1);
    }

    /** A waybill with the extras of the order list (MyOrderListFragment.getOrderStatusByNumber, which nothing calls). */
    static Intent mine(String no, int payType) {
        // money is put as a double (100.0), so a reader of the extra must take it with the double
        // getter.
        return detail(no, payType).putExtra("openType", 2).putExtra("isNavigation", 2).putExtra("money", 100.0);
    }

    /** Starts the screen, hands it a location fix and waits for the order and the picture switch. */
    static NewOrderInfoActivity open(Intent intent) {
        // The screen has to be started before the fix is fed, because location is requested while
        // it starts.
        NewOrderInfoActivity a = start(intent);
        // The wait needs both the loaded entity and the picture switch; an order that fails to
        // load never meets it, so loadFailures uses start and its own condition instead.
        locate(() -> a.infoEntity != null && a.isNeedPic);
        return a;
    }

    /**
     * Only the most recently started screen is held here; scanChoosesUnloadingPoints drives that
     * screen's lifecycle through it.
     */
    static ActivityController<NewOrderInfoActivity> controller;

    static NewOrderInfoActivity start(Intent intent) {
        // setup() runs create, start, post-create, resume and makes the window visible, so the
        // views exist when it returns.
        controller = Robolectric.buildActivity(NewOrderInfoActivity.class, intent).setup();
        return controller.get();
    }

    /** The driver allowed location before (the SDK checks it when it starts). */
    static void grantLocation() {
        // Both the fine and the coarse permission are granted on the application shadow, which
        // makes them hold for every screen the test starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's GPS (38.0, 114.5) feeds the AMap SDK until the condition holds. */
    static void locate(BooleanSupplier until) {
        // Every call feeds the same coordinates, so the distances the screen shows do not vary
        // between runs.
        GpsFix.feedUntil(38.0, 114.5, until);
    }

    /**
     * Returns the latest toast's text, whether the toast is custom or plain.
     */
    static String toast() {
        // The latest toast is examined, so a check right after an action reads the message that
        // action produced.
        Toast t = ShadowToast.getLatestToast();
        // A toast with a TextView as its custom view is read from that view; otherwise the
        // shadow's recorded text of a plain toast is used.
        return t != null && t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view (past the app's quick-click guard: no two taps within 500 ms). */
    static void click(View v) {
        // Advancing 600 ms keeps each tap outside the 500 ms guard even when taps follow each
        // other directly.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        // performClick fires the listener whatever the view's visibility, which is how
        // viewsContractsAndPolicy can tap a link that is GONE.
        v.performClick();
        // Idling the main looper runs the work the tap posted, so toasts, dialogs and started
        // intents exist when click returns.
        ShadowLooper.idleMainLooper();
    }

    /** Taps a button of the latest dialog (CustomDialog / CustomEditDialog: tv_yes, tv_cancel). */
    static void dialog(int buttonId) {
        // The button is looked up in the latest dialog only, so callers first wait until the
        // confirm dialog is the latest one, often by checking dialogTitle.
        click(ShadowDialog.getLatestDialog().findViewById(buttonId));
    }

    static android.widget.PopupWindow popup() {
        // A popup stays the latest after it is dismissed, which lets complaint() check isShowing()
        // on it afterwards.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The title of the latest dialog, "" while another kind (the progress dialog) is the latest. */
    static String dialogTitle() {
        // A dialog without title_tv, such as the progress dialog, gives null here.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title_tv);
        return title == null ? "" : title.getText().toString();
    }

    /**
     * Lays out the list and returns the item view at the given adapter position.
     */
    static View row(RecyclerView rv, int position) {
        // A RecyclerView binds no holders before measure and layout, so
        // findViewHolderForAdapterPosition would return null; the exact 1080 by 2000 size has to
        // fit the requested row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Forgets the screens started so far (started-for-result ones stay in the plain queue too). */
    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    /**
     * Takes the next started intent and checks that it targets the given screen.
     */
    static Intent next(Activity a, Class<?> screen) {
        // This takes the oldest intent not yet consumed, so calls must follow the order in which
        // the screen started activities; when nothing is queued, the test fails.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The server's current state of the driver's waybill (or the shipper order). */
    static JSONObject order(String no) {
        try {
            // The body is built by string concatenation from the order number.
            return Backend.post("order/getOrderDetailNew", JSONObject.parseObject("{\"orderNumber\":\"" + no + "\"}"),
                    CacheDBMolder.getInstance().getUserToken());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** UploadImageActivity's answer: both picture urls (titleName for loading pictures). */
    static Intent photos(Intent upload) {
        // The id, order number and titleName are copied from the request, so the answer describes
        // the same order and stage. titleName is the loading pictures' title when loading and null
        // when unloading, as confirmsUnloading asserts.
        return new Intent().putExtra("url1", "http://127.0.0.1:8080/files/seed/a.png").putExtra("url2", "http://127.0.0.1:8080/files/seed/b.png")
                .putExtra("id", upload.getStringExtra("id")).putExtra("orderNumber", upload.getStringExtra("orderNumber"))
                .putExtra("titleName", upload.getStringExtra("titleName"));
    }

    /** A goods hall row loads the order after the fix and shows the lobby header, addresses, goods, fees and photos. */
    @Test
    public void hallRowShowsTheOrder() {
        // The hall intent opens the screen in lobby mode, which hides the status header and shows
        // the bidding button and the call link.
        NewOrderInfoActivity a = open(hall("YD20250101001"));
        assertEquals(View.GONE, a.tvOrderStatus.getVisibility());
        assertEquals(View.VISIBLE, a.btnBidding.getVisibility());
        assertEquals(View.VISIBLE, a.tvCallPhone.getVisibility());
        assertEquals("每吨价格：", a.tv_priceper_ton.getText().toString());
        // The price shows as "¥" plus the amount plus "元", here 120.
        assertEquals("¥120元", a.tv_priceper_ton_text.getText().toString());
        // Two address rows are expected; navigatesToTheLoadingPoint shows that one of them is the
        // single loading point.
        assertEquals(2, a.rvAddressList.getAdapter().getItemCount());
        assertEquals("290.00 km", a.tvDistanceTransport.getText().toString());
        assertEquals("6.29 km", a.tvDistanceLoading.getText().toString());
        // The loading time is shown as month and day plus hour and minute, both zero-padded.
        assertEquals("01月10日 08:00", a.tvLoadingTimeTop.getText().toString());
        assertEquals("9.6米", a.tvCarInfo.getText().toString());
        // The cargo line joins the goods name, the weight with one decimal and its unit, two
        // spaces and the packing form.
        assertEquals("钢材 100.0吨  散装", a.tvCargoInfo.getText().toString());
        assertEquals("无意向运费", a.tvIntentFreight.getText().toString());
        assertEquals("需带篷布", a.tvRemarks.getText().toString());
        // Two photo items are expected, which previewsAPhoto relies on when it opens the second
        // one and reads "2/2".
        assertEquals(2, a.photoView.getAdapter().getItemCount());
        assertEquals(View.GONE, a.clInsuranceContract.getVisibility());
    }

    /** A scanned order with two stops asks for the stops; the first chosen sets the price, the unload row reopens the choice, the chosen stop is taken. */
    @Test
    public void scanChoosesUnloadingPoints() {
        // payType 9 is the scanned-order mode; this order has two unloading stops to choose from.
        NewOrderInfoActivity a = open(detail("YD20250101002", 9));
        // The chooser is a dialog fragment whose commit is posted, so the looper has to run before
        // it can be found by its tag.
        ShadowLooper.idleMainLooper();
        // The take button stays hidden until a stop has been chosen.
        assertEquals(View.GONE, a.btn_confirm.getVisibility());
        ChooseDischargeCargoDialog d = (ChooseDischargeCargoDialog) a.getSupportFragmentManager().findFragmentByTag("ChooseDischargeCargoDialog");
        LinearLayout rows = d.getView().findViewById(R.id.ll_list);
        // The chooser holds one checkbox row per stop, two here; the test checks the second one
        // and confirms.
        assertEquals(2, rows.getChildCount());
        ((CheckBox) rows.getChildAt(1)).setChecked(true);
        click(d.getView().findViewById(R.id.tv_sure));
        // Choosing a stop replaces the per-ton label with the per-car label and shows that stop's
        // price, 3000.
        assertEquals("每车价格：", a.tv_priceper_ton.getText().toString());
        assertEquals("¥3000元", a.tv_priceper_ton_text.getText().toString());
        assertEquals(View.VISIBLE, a.btn_confirm.getVisibility());
        assertEquals(2, a.rvAddressList.getAdapter().getItemCount());
        assertEquals("河南省郑州市金水区花园路街道", ((TextView) row(a.rvAddressList, 1).findViewById(R.id.tv_unloading_address)).getText().toString());

        // coming back to the screen keeps the choice (no reload)
        Object loaded = a.infoEntity;
        // A full pause, stop, restart, start and resume cycle checks that coming back to the
        // screen does not reload the order.
        controller.pause().stop().restart().start().resume();
        Backend.settle();
        // This compares references: an unchanged entity object proves that no new load replaced
        // the stop choice.
        assertTrue(loaded == a.infoEntity);

        // Tapping the unloading row reopens the chooser.
        click(row(a.rvAddressList, 1));
        ChooseDischargeCargoDialog again = (ChooseDischargeCargoDialog) a.getSupportFragmentManager().findFragmentByTag("ChooseDischargeCargoDialog");
        // The new chooser must be a new instance that is added, not the first one found again.
        assertTrue(again != d && again.isAdded());
        // Cancelling keeps the earlier choice, which the taking below confirms.
        click(again.getView().findViewById(R.id.tv_cancel));
        // the chosen stop is the one taken
        click(a.btn_confirm);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_tun)).setText("1");
        // Confirms the taking with a tonnage of 1.
        dialog(R.id.tv_yes);
        Backend.await(a::isFinishing);
        // The server's waybill must now be in status 1, with the chosen stop's city as its second
        // address and that stop's price of 3000 as money.
        JSONObject w = order("YD20250101002").getJSONObject("data");
        assertEquals(1, w.getIntValue("orderStatus"));
        assertEquals("郑州市", w.getJSONArray("addr").getJSONObject(1).getString("endCityName"));
        assertEquals(3000, w.getIntValue("money"));
    }

    /** The copy link puts the order number on the clipboard. */
    @Test
    public void copiesTheOrderNumber() {
        // This waybill is opened in mode 1, the status 1 row of headerAndButtonsByStatus.
        NewOrderInfoActivity a = open(mine("YD20241201001", 1));
        // The copy link shows a toast and sets the clipboard.
        click(a.tvCopy);
        assertEquals("已复制到粘贴板", toast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the bare order number.
        assertEquals("YD20241201001", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** "more" opens the complaint entry, which opens ComplaintActivity for the order; its text is stored with the order. */
    @Test
    public void complains() {
        // complaint() does the navigation; this test fills in the text and submits.
        ComplaintActivity c = complaint();
        ((EditText) c.<LinearLayout>findViewById(R.id.ll_content).getChildAt(1)).setText("货主未按约定时间装货");
        // In the content layout the second child is the text field and the third the submit
        // control.
        click(c.<LinearLayout>findViewById(R.id.ll_content).getChildAt(2));
        Backend.await(c::isFinishing);
        assertEquals("投诉已提交，平台将尽快处理", toast());
        // The server stores the complaint as the first entry of the order's appeals.
        assertEquals("货主未按约定时间装货", order("YD20241201001").getJSONObject("data").getJSONArray("appeals").getJSONObject(0).getString("content"));
    }

    /** An empty complaint is refused before it is sent. */
    @Test
    public void emptyComplaintIsRefused() {
        ComplaintActivity c = complaint();
        // The complaint is submitted with its text still empty.
        click(c.<LinearLayout>findViewById(R.id.ll_content).getChildAt(2));
        assertEquals("请输入投诉内容", toast());
        assertFalse(c.isFinishing());
        // No appeals field at all proves that nothing reached the server.
        assertNull(order("YD20241201001").getJSONObject("data").get("appeals"));
    }

    /**
     * Opens the complaint screen the way a driver reaches it from a waybill and returns it
     * running.
     */
    private ComplaintActivity complaint() {
        NewOrderInfoActivity a = open(mine("YD20241201001", 1));
        // The more link must be visible on a waybill opened from the order list.
        assertEquals(View.VISIBLE, a.tvMoreBtn.getVisibility());
        click(a.tvMoreBtn);
        // The complaint entry is picked in the popup that the more link opens.
        click(popup().getContentView().findViewById(R.id.tv_more_complaint));
        Intent complaint = next(a, ComplaintActivity.class);
        // The complaint intent must carry this order's number.
        assertEquals("YD20241201001", complaint.getStringExtra("orderNumber"));
        // Picking the entry has to close the popup.
        assertFalse(popup().isShowing());
        // Robolectric only records started intents, so the complaint screen is built by hand from
        // the captured one.
        return Robolectric.buildActivity(ComplaintActivity.class, complaint).setup().get();
    }

    /** The loading distance lists the loading points; a point's route icon offers the map apps and AMap navigates there. */
    @Test
    public void navigatesToTheLoadingPoint() {
        // Installing the package that the intent below targets lets the screen offer AMap among
        // the map apps.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        NewOrderInfoActivity a = open(hall("YD20250101001"));
        // The loading distance opens a popup listing the loading points.
        click(a.rlLoadingDistance);
        View route = popup().getContentView();
        RecyclerView list = route.findViewById(R.id.rv_address_list);
        // This order has one loading point.
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.iv_route_navigation));
        // After the route icon, the latest popup is the map app chooser, and the map entry in it
        // is tapped.
        click(popup().getContentView().findViewById(R.id.tv_gothe_map));
        // The navigation intent is the next started activity, with no class component but a target
        // package.
        Intent nav = shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The data string carries the loading point's coordinates, not the device's fix; the
        // string is also the failure message.
        assertTrue(nav.getDataString(), nav.getDataString().contains("lat=38.051&lon=114.539"));
    }

    /** The call link lists the order's phone numbers; a number opens the dialer. */
    @Test
    public void callsFromTheList() {
        NewOrderInfoActivity a = open(hall("YD20250101001"));
        // The call link shows the order's numbers in a popup.
        click(a.tvCallPhone);
        // The popup is waited for instead of assumed right after the tap.
        Backend.await(() -> popup() != null);
        LinearLayout phones = popup().getContentView().findViewById(R.id.ll_phones);
        click(phones.getChildAt(0));
        Intent dial = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer, which is why the test needs no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The first number listed becomes a tel: URI.
        assertEquals("tel:13700000001", dial.getDataString());
    }

    /** A scanned order is taken with its tonnage and a collection agent; the server makes the waybill. */
    @Test
    public void takesAScannedOrder() throws Exception {
        // A scanned order with a single stop shows the take button at once, with no stop chooser.
        NewOrderInfoActivity a = open(detail("YD20250101001", 9));
        assertEquals(View.VISIBLE, a.btn_confirm.getVisibility());
        click(a.btn_confirm);
        Dialog edit = ShadowDialog.getLatestDialog();
        // With the tonnage field still empty the dialog refuses, shows the tonnage error toast and
        // stays open for input.
        click(edit.findViewById(R.id.tv_yes));
        assertEquals("吨位填写不正确，请重新填写！", toast());
        ((EditText) edit.findViewById(R.id.et_tun)).setText("10");
        click(edit.findViewById(R.id.tv_collection_agent));
        // The agent list is an appcompat AlertDialog, shown once its data is available, so the
        // test waits for that dialog type.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog agents = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picking position 0 chooses the first agent, and the positive button confirms the choice.
        agents.getListView().performItemClick(null, 0, 0);
        click(agents.getButton(DialogInterface.BUTTON_POSITIVE));
        // The agent field then shows the agent's name and bank card joined as one text.
        assertEquals("王小力,银行卡号:6228480012345678901", ((TextView) edit.findViewById(R.id.tv_collection_agent)).getText().toString());
        click(edit.findViewById(R.id.tv_yes));
        Backend.await(a::isFinishing);
        // The success toast may come after the screen starts finishing, so it is waited for on its
        // own.
        Backend.await(() -> "接单成功，请前往我的订单查看".equals(toast()));
        // Exactly one post is expected, the one that refreshes the driver's order list.
        assertEquals(List.of("doMyOrder"), events);
        JSONObject w = order("YD20250101001").getJSONObject("data");
        assertEquals(1, w.getIntValue("orderStatus"));
        assertEquals(10, w.getIntValue("cargoWeight"));
        // The waybill carries the tonnage typed in (10) and the chosen agent's id, 501 on this
        // server.
        assertEquals(501, w.getIntValue("collectionId"));
    }

    /** A per-ton order shows the remaining tonnage. */
    @Test
    public void showsTheRemainingTonnage() {
        // A scanned per-ton order offers the remaining-tonnage button.
        NewOrderInfoActivity a = open(detail("YD20250101003", 9));
        assertEquals(View.VISIBLE, a.btn_check_remained_ton.getVisibility());
        click(a.btn_check_remained_ton);
        // ProgressDialog is an AlertDialog subclass, so it is excluded; otherwise the wait could
        // stop on the spinner.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("剩余吨数", d.getTitle().toString());
        // The message shows the remaining tonnage with its unit, 60 here.
        assertEquals("60吨", d.getMessage().toString());
    }

    /** An authenticated driver quotes in QuotedPriceActivity; its 666 refreshes the lists and closes the detail. */
    @Test
    public void quotes() throws Exception {
        NewOrderInfoActivity a = open(hall("YD20250101003"));
        // The bidding button passes the gates and starts the quoting screen for a result.
        click(a.btnBidding);
        Backend.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult quote = shadowOf(a).getNextStartedActivityForResult();
        // The quote is requested with code 333, and the lobby key and the intention flag "1" are
        // forwarded.
        assertEquals(333, quote.requestCode);
        assertEquals(1, quote.intent.getIntExtra("lobbyKey", 0));
        assertEquals("1", quote.intent.getStringExtra(NewOrderInfoActivity.INTENTION));
        // The quoting screen is built from the captured intent, given a price of 90 and submitted.
        QuotedPriceActivity q = Robolectric.buildActivity(QuotedPriceActivity.class, quote.intent).setup().get();
        ((EditText) q.findViewById(R.id.et_price)).setText("90");
        click(q.findViewById(R.id.tv_submit));
        Backend.await(q::isFinishing);
        // The quoting screen finishes with result 666.
        assertEquals(666, shadowOf(q).getResultCode());
        // The server lists the driver's bargains, and the first entry must carry the quoted 90.
        JSONObject bids = Backend.post("orderVehicleList/getDriverBargainList", JSONObject.parseObject("{\"isDelete\":0}"),
                CacheDBMolder.getInstance().getUserToken());
        assertEquals(90, bids.getJSONObject("data").getJSONObject("orderBargainListOutList").getJSONArray("list").getJSONObject(0).getIntValue("money"));
        // Handing 666 back to the detail screen must close it.
        shadowOf(a).receiveResult(quote.intent, 666, null);
        assertTrue(a.isFinishing());
        // Closing after a quote posts the order-list refresh first and the update_page1 refresh
        // second.
        assertEquals(List.of("doMyOrder", "update_page1"), events);
    }

    /** A cancelled waybill is deleted. */
    @Test
    public void deletesACancelledOrder() throws Exception {
        // Status -1 is the cancelled waybill, which offers the delete button.
        NewOrderInfoActivity a = open(mine("YD20241206001", -1));
        assertEquals("已撤单", a.tvOrderStatus.getText().toString());
        click(a.btnOrderDelete);
        Backend.await(a::isFinishing);
        assertEquals("订单已删除", toast());
        // Once the waybill is deleted the server answers its detail request with success false.
        assertFalse(order("YD20241206001").getBooleanValue("success"));
    }

    /** The premium button opens PlayMesFeesActivity with the fees; the billing stand-in leaves it unpaid. */
    @Test
    public void paysThePremium() throws Exception {
        // The second account owns the insured orders used in this and the contract tests.
        login("13600000000");
        // pageType 2 with payType 0 opens the order in the state waiting for its premium.
        NewOrderInfoActivity a = open(detail("YD20241208001", 0).putExtra("pageType", 2));
        assertEquals("待付保费", a.tvOrderStatus.getText().toString());
        click(a.btnOrderPremium);
        Intent pay = next(a, PlayMesFeesActivity.class);
        // The fee is handed on as a string extra under the key innsuranceFee, spelled as in the
        // code.
        assertEquals("50", pay.getStringExtra("innsuranceFee"));
        PlayMesFeesActivity p = Robolectric.buildActivity(PlayMesFeesActivity.class, pay).setup().get();
        // The payment screen sums the fees into a total with two decimals.
        assertEquals("合计：280.00元", ((TextView) p.findViewById(R.id.tv_total)).getText().toString());
        click(p.findViewById(R.id.tv_pay));
        // Paying is not completed here: the screen toasts that it is unpaid and stays open.
        assertEquals("未支付，请完成支付", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
    }

    /** With platform insurance the contract waits for the premium (2003 → 456), then asks for the loading pictures and, loaded, opens the contract page. */
    @Test
    public void signsTheOrderContract() throws Exception {
        login("13600000000");
        NewOrderInfoActivity a = open(detail("YD20241208001", 0).putExtra("pageType", 2));
        // With platform insurance the contract button first asks for the premium.
        click(a.btnOrderContract);
        assertEquals("您选择了在本平台交货物保险，请先支付保险费用再签订合同", dialogTitle());
        dialog(R.id.tv_yes);
        // Confirming starts the payment screen for result 2003.
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2003, pay.requestCode);
        // Result 456 with the order id and number counts as a paid premium and leads on to the
        // loading pictures.
        shadowOf(a).receiveResult(pay.intent, 456, new Intent().putExtra("id", "70101").putExtra("orderNumber", "YD20241208001"));
        // The picture request is started after further work, so the test waits for it.
        Backend.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent upload = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("装货图片", upload.getStringExtra("titleName"));
        // Answering with both pictures marks the order loaded and closes the screen.
        shadowOf(a).receiveResult(upload, Activity.RESULT_OK, photos(upload));
        Backend.await(a::isFinishing);
        assertEquals("装货完成", toast());
        assertTrue(order("YD20241208001").getJSONObject("data").getBooleanValue("loaded"));

        // Leftover starts from the first screen are cleared, so the next() checks on the second
        // screen begin with its own starts.
        drain(a);
        // Opened again, the order is already loaded, so the paid premium now leads to the contract
        // page.
        NewOrderInfoActivity b = open(detail("YD20241208001", 0).putExtra("pageType", 2));
        click(b.btnOrderContract);
        dialog(R.id.tv_yes);
        // This time the payment screen is taken from the plain queue, where started-for-result
        // intents also appear.
        shadowOf(b).receiveResult(next(b, PlayMesFeesActivity.class), 456,
                new Intent().putExtra("id", "70101").putExtra("orderNumber", "YD20241208001"));
        Backend.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent web = next(b, WebActivity.class);
        // The contract page is opened with isContract 1 and the order number.
        assertEquals(1, web.getIntExtra("isContract", 0));
        assertEquals("YD20241208001", web.getStringExtra("orderNumber"));
        // Posting a contract status bean as the signing page would makes the screen toast that the
        // contract is signed.
        EventBus.getDefault().post(new ContractStatusBean("1", "0"));
        assertEquals("合同已签，请前往我的订单中查看", toast());
        // The screen finishes after a delay, so the looper is advanced by 3 seconds before the
        // check.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(b.isFinishing());
    }

    /** The contract opens as its PDF, the collection contract and the (hidden) policy link as pages. */
    @Test
    public void viewsContractsAndPolicy() throws Exception {
        login("13600000000");
        // This waybill, opened with status 8, shows the contract and collection contract links but
        // keeps the policy link hidden.
        NewOrderInfoActivity a = open(mine("YD20241208002", 8));
        assertEquals(View.VISIBLE, a.tvViewContract.getVisibility());
        assertEquals(View.VISIBLE, a.tv_collection_contract.getVisibility());
        assertEquals(View.GONE, a.tvViewInsurance.getVisibility());
        // Each contract link asks for confirmation before opening.
        click(a.tvViewContract);
        // The dialog check waits for the exact title, because a progress dialog may be the latest
        // dialog first.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && "查看合同，是否继续？".equals(dialogTitle()));
        dialog(R.id.tv_yes);
        Intent pdf = next(a, RemotePDFActivity.class);
        // The contract opens in the PDF screen with a url ending in the order's contract file.
        assertTrue(pdf.getStringExtra("url").endsWith("files/contract/YD20241208002.pdf"));
        RemotePDFActivity viewer = Robolectric.buildActivity(RemotePDFActivity.class, pdf).setup().get();
        // The PDF screen hands the file on with an intent typed as a PDF, after a wait.
        Backend.await(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        assertEquals("application/pdf", shadowOf(viewer).getNextStartedActivity().getType());
        click(a.tv_collection_contract);
        Backend.await(() -> ShadowDialog.getLatestDialog().isShowing() && "查看代收合同，是否继续？".equals(dialogTitle()));
        dialog(R.id.tv_yes);
        // The collection contract opens as a web page whose url names the order.
        assertTrue(next(a, WebActivity.class).getStringExtra("url").contains("h5/contract/collection?orderNumber=YD20241208002"));
        // The hidden policy link is still tapped, since performClick ignores visibility.
        click(a.tvViewInsurance);
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(next(a, WebActivity.class).getStringExtra("url").contains("h5/insurance/policy?orderNumber=YD20241208002"));
    }

    /** 派车装货 and 派车中转 open TransfeOrderActivity for result 123. */
    @Test
    public void dispatchesAndTransfers() {
        // Status 1 waybills show both dispatch buttons.
        NewOrderInfoActivity a = open(mine("YD20241201001", 1));
        assertEquals(View.VISIBLE, a.btnOrderDispatchCarToLoad.getVisibility());
        click(a.btnOrderDispatchCarToLoad);
        ShadowActivity.IntentForResult t = shadowOf(a).getNextStartedActivityForResult();
        // Both dispatch buttons open the transfer screen for result 123; only their title extra
        // differs.
        assertEquals(123, t.requestCode);
        assertEquals(TransfeOrderActivity.class.getName(), t.intent.getComponent().getClassName());
        assertEquals("派车装货", t.intent.getStringExtra("title"));
        assertEquals("YD20241201001", t.intent.getStringExtra("orderNumber"));
        click(a.btnOrderSendCarToTransit);
        // The second dispatch button's intent must carry the transfer title.
        assertEquals("派车中转", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("title"));
    }

    /** Going to loading moves the waybill to 装货中, starts location reporting and asks for the loading pictures, whose submit closes the screen. */
    @Test
    public void goesToLoading() throws Exception {
        NewOrderInfoActivity a = open(mine("YD20241201001", 1));
        // Going to loading asks for confirmation first.
        click(a.btnOrderGoToLoading);
        assertEquals("是否确认本车前往装货？", dialogTitle());
        dialog(R.id.tv_yes);
        // The picture request is already started when the test looks right after the confirm tap.
        Intent upload = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UploadImageActivity.class.getName(), upload.getComponent().getClassName());
        // Location reporting is keyed by the order number plus "/0000"; the key shows up only
        // after the status call returns.
        Backend.await(() -> LocationOpenApi.started.containsKey("YD20241201001/0000"));
        Backend.settle();
        assertEquals("正在前往装货", toast());
        // The screen stays open until the loading pictures come back.
        assertFalse(a.isFinishing());
        // Only the update_page1 refresh is posted at this step.
        assertEquals(List.of("update_page1"), events);
        // The server now has the waybill in status 2.
        assertEquals(2, order("YD20241201001").getJSONObject("data").getIntValue("orderStatus"));
        // The pictures then complete the loading and close the screen.
        shadowOf(a).receiveResult(upload, Activity.RESULT_OK, photos(upload));
        Backend.await(a::isFinishing);
        assertEquals("装货完成", toast());
        assertTrue(order("YD20241201001").getJSONObject("data").getBooleanValue("loaded"));
    }

    /** Loading done moves the waybill to 运输中. */
    @Test
    public void goesToTransport() throws Exception {
        NewOrderInfoActivity a = open(mine("YD20241202001", 2));
        // Status 2 waybills go to transport after one confirmation.
        click(a.btnOrderGoToTransportation);
        assertEquals("是否确认已装货完成并本车前往运输？", dialogTitle());
        dialog(R.id.tv_yes);
        Backend.await(a::isFinishing);
        assertEquals("正在前往运输", toast());
        assertEquals(List.of("update_page2"), events);
        // The server moves the waybill to status 5 and the screen posts update_page2.
        assertEquals(5, order("YD20241202001").getJSONObject("data").getIntValue("orderStatus"));
    }

    /** Confirming unloading stops the location reporting, checks the stop and, with the pictures, finishes the last stop. */
    @Test
    public void confirmsUnloading() throws Exception {
        // The key is seeded as if reporting had been started for this waybill.
        LocationOpenApi.started.put("YD20241203001/0000", null);
        NewOrderInfoActivity a = open(mine("YD20241203001", 5));
        click(a.btnOrderConfirmUnloading);
        // The key is removed on the tap itself, before any dialog is answered.
        assertFalse(LocationOpenApi.started.containsKey("YD20241203001/0000"));
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && "是否确认卸货完成？".equals(dialogTitle()));
        dialog(R.id.tv_yes);
        Intent upload = shadowOf(a).getNextStartedActivityForResult().intent;
        // An unloading request carries no titleName, unlike the loading pictures request.
        assertNull(upload.getStringExtra("titleName"));
        shadowOf(a).receiveResult(upload, Activity.RESULT_OK, photos(upload));
        Backend.await(a::isFinishing);
        assertEquals("卸货完成", toast());
        assertEquals(List.of("update_page2"), events);
        // The last stop unloaded moves the waybill to status 7.
        assertEquals(7, order("YD20241203001").getJSONObject("data").getIntValue("orderStatus"));
    }

    /** The offline collection handler confirms the payment (待结算 → 已完成) and closes with "update_page4". */
    @Test
    public void confirmsOfflineCollection() throws Exception {
        NewOrderInfoActivity a = open(mine("YD20241204001", 7));
        // The offline collection button confirms the payment after one dialog.
        click(a.btnOrderOfflineCollection);
        dialog(R.id.tv_yes);
        // The test waits until the server shows status 8.
        Backend.await(() -> order("YD20241204001").getJSONObject("data").getIntValue("orderStatus") == 8);
        Backend.settle();
        // The screen closes after a delay, not at once when the call returns.
        assertFalse(a.isFinishing());
        // 300 ms more on the main looper lets the delayed close run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());
        assertEquals(List.of("update_page4"), events);
    }

    /** Urging once notifies the shipper and reloads; the reloaded order refuses a second urge. */
    @Test
    public void urgesPaymentOnce() {
        // Status 7 waybills offer the urge button.
        NewOrderInfoActivity a = open(mine("YD20241204001", 7));
        assertEquals("待结算", a.tvOrderStatus.getText().toString());
        click(a.btnOrderWantDunning);
        dialog(R.id.tv_yes);
        // The reload after urging sets isUrge to 1 on the new entity, so the test waits on that
        // field.
        Backend.await(() -> a.infoEntity.isUrge == 1);
        assertEquals("已向货主发起催款通知", toast());
        // With isUrge already 1 the second tap only toasts, without opening a dialog.
        click(a.btnOrderWantDunning);
        assertEquals("您已发起过催款，请勿重复催款", toast());
    }

    /** A refused delete or urge (done meanwhile elsewhere) and a contract check that finds no server close the progress dialog. */
    @Test
    public void failuresCloseTheProgress() throws Exception {
        NewOrderInfoActivity gone = open(mine("YD20241206001", -1));
        // Deleting the order on the server first makes the screen's own delete fail.
        Backend.post("orderVehicleList/deleteNotCheck", JSONObject.parseObject("{\"orderNumber\":\"YD20241206001\"}"), CacheDBMolder.getInstance().getUserToken());
        click(gone.btnOrderDelete);
        Backend.await(() -> "没有可删除的记录".equals(toast()));
        // After the refusal the progress dialog must be the latest dialog and closed.
        assertProgressClosed();

        NewOrderInfoActivity urged = open(mine("YD20241204001", 7));
        // Urging on the server first makes the screen's urge fail with the repeat message.
        Backend.post("orderVehicle/urge/payment", JSONObject.parseObject("{\"orderNumber\":\"YD20241204001\"}"), CacheDBMolder.getInstance().getUserToken());
        click(urged.btnOrderWantDunning);
        dialog(R.id.tv_yes);
        Backend.await(() -> "您已发起过催款，请勿重复催款".equals(toast()));
        assertProgressClosed();

        login("13600000000");
        NewOrderInfoActivity a = open(detail("YD20241208001", 0).putExtra("pageType", 2));
        click(a.btnOrderContract);
        dialog(R.id.tv_yes);
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        // Stopping the server before the premium result arrives makes the following contract check
        // fail.
        Backend.server.stop();
        shadowOf(a).receiveResult(pay.intent, 456, new Intent().putExtra("id", "70101").putExtra("orderNumber", "YD20241208001"));
        Backend.settle();
        // That failure must also close the progress dialog.
        assertProgressClosed();
    }

    /** The latest dialog is the progress dialog, closed. */
    static void assertProgressClosed() {
        // Checks that the progress dialog is the latest dialog and that it is closed.
        Dialog d = ShadowDialog.getLatestDialog();
        // Checking the type first shows that no other dialog was opened after the failure.
        assertTrue(d instanceof ProgressDialog);
        assertFalse(d.isShowing());
    }

    /** Tracking opens the H5 track page of the order. */
    @Test
    public void tracks() {
        NewOrderInfoActivity a = open(mine("YD20241201001", 1));
        // The tracking button opens the H5 page.
        click(a.btnOrderDispatchCarTracking);
        // The VueActivity url must end with this order's number as its query.
        assertTrue(next(a, VueActivity.class).getStringExtra("url").endsWith("?orderNumber=YD20241201001"));
    }

    /** A finished waybill is rated in MyOrderAppraiseActivity. */
    @Test
    public void rates() throws Exception {
        // Status 8 waybills show the evaluation button.
        NewOrderInfoActivity a = open(mine("YD20241205001", 8));
        assertEquals("已完成", a.tvOrderStatus.getText().toString());
        click(a.btnOrderEvaluation);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Rating opens MyOrderAppraiseActivity for result 123, the same code the dispatch screens
        // use.
        assertEquals(123, r.requestCode);
        MyOrderAppraiseActivity m = Robolectric.buildActivity(MyOrderAppraiseActivity.class, r.intent).setup().get();
        ((android.widget.RatingBar) m.findViewById(R.id.rating_bar)).setRating(5);
        click(m.findViewById(R.id.tv_submit));
        Backend.await(m::isFinishing);
        // Submitting 5 stars stores 5 as the score of the order's evaluation.
        assertEquals(5, order("YD20241205001").getJSONObject("data").getJSONObject("evaluation").getIntValue("score"));
    }

    /** A goods photo opens ImageLookActivity on that picture. */
    @Test
    public void previewsAPhoto() {
        NewOrderInfoActivity a = open(hall("YD20250101001"));
        // The second photo row is tapped.
        click(row(a.photoView, 1));
        Intent look = next(a, ImageLookActivity.class);
        // The viewer receives that row's position, 1.
        assertEquals(1, look.getIntExtra("position", -1));
        ImageLookActivity l = Robolectric.buildActivity(ImageLookActivity.class, look).setup().get();
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) l.findViewById(android.R.id.content)).getChildAt(0);
        // The viewer's counter is position plus one over the photo count, 1 + 1 = 2 out of 2.
        assertEquals("2/2", ((TextView) root.getChildAt(1)).getText().toString());
    }
    /** Header and buttons: by the caller's mode (bidding, not chosen) and by the waybill's status and transfer (isTurn 3). */
    @Test
    public void headerAndButtonsByStatus() throws Exception {
        // isNavigation 1 is the bidding mode; the money extra is shown with two decimals, so 85.5
        // gives 85.50.
        NewOrderInfoActivity bidding = open(detail("YD20250101003", 0).putExtra("isNavigation", 1).putExtra("money", 85.5));
        assertEquals("抢单中", bidding.tvOrderStatus.getText().toString());
        assertEquals("¥85.50元", bidding.tvQuotedPrice.getText().toString());
        assertEquals(View.VISIBLE, bidding.tvCallPhone.getVisibility());
        // pageType 1 in bidding mode shows the order as not chosen and offers the delete button.
        NewOrderInfoActivity lost = open(detail("YD20250101003", 0).putExtra("isNavigation", 1).putExtra("pageType", 1));
        assertEquals("未选中", lost.tvOrderStatus.getText().toString());
        assertEquals(View.VISIBLE, lost.btnOrderDelete.getVisibility());

        // Each row gives an order number, its payType and the expected status label, in the same
        // order as the buttons below.
        Object[][] rows = {{"YD20241201001", 1, "待装货"}, {"YD20241202001", 2, "装货中"}, {"YD20241203001", 5, "运输中"},
                {"YD20241204001", 7, "待结算"}, {"YD20241205001", 8, "已完成"}, {"YD20241206001", -1, "已撤单"}};
        // Row i must show only buttons[i]; for example the status 7 row, at index 3, shows only
        // the urge button.
        for (Object[] r : rows) {
            NewOrderInfoActivity a = open(mine((String) r[0], (int) r[1]));
            assertEquals(r[2], a.tvOrderStatus.getText().toString());
            View[] buttons = {a.btnOrderGoToLoading, a.btnOrderGoToTransportation, a.btnOrderConfirmUnloading, a.btnOrderWantDunning,
                    a.btnOrderEvaluation, a.btnOrderDelete};
            for (int k = 0; k < buttons.length; k++) {
                // indexOf on the array of rows compares by identity, so it returns the row's own
                // index. The row label and k make up the failure message.
                assertEquals(r[2] + " button " + k, k == java.util.Arrays.asList(rows).indexOf(r) ? View.VISIBLE : View.GONE, buttons[k].getVisibility());
            }
        }
        // The second account's status 5 waybill came in by transfer, so its label carries the
        // transfer-in prefix but the unload button is still shown.
        login("13600000000");
        NewOrderInfoActivity in = open(mine("YD20241208003", 5));
        assertEquals("（转入）运输中", in.tvOrderStatus.getText().toString());
        assertEquals(View.VISIBLE, in.btnOrderConfirmUnloading.getVisibility());
    }

    /** Unloading stop by stop: the first stop keeps the screen open, the last one finishes the waybill; a transferred-in waybill posts no list event. */
    @Test
    public void unloadsStopByStop() throws Exception {
        // This waybill has two unloading stops and is unloaded stop by stop.
        NewOrderInfoActivity a = open(mine("YD20241203002", 5));
        for (int stop = 0; stop < 2; stop++) {
            unload(a);
            // After the first stop the screen stays open, toasts to go on to the next stop and
            // leaves the status at 5.
            if (stop == 0) {
                Backend.await(() -> "卸货完成，请前往下一卸货地".equals(toast()));
                assertFalse(a.isFinishing());
                assertEquals(5, order("YD20241203002").getJSONObject("data").getIntValue("orderStatus"));
            }
        }
        // The second stop closes the screen and moves the waybill to 7.
        Backend.await(a::isFinishing);
        assertEquals("卸货完成", toast());
        assertEquals(List.of("update_page2"), events);
        assertEquals(7, order("YD20241203002").getJSONObject("data").getIntValue("orderStatus"));

        // events still holds the first part's post and is cleared before the transfer-in part.
        events.clear();
        login("13600000000");
        NewOrderInfoActivity in = open(mine("YD20241208003", 5));
        unload(in);
        Backend.await(in::isFinishing);
        assertEquals("卸货完成,请前往我的转单查看", toast());
        // A transferred-in waybill gives its own toast and posts no event.
        assertEquals(List.of(), events);
    }

    /** Confirms the next stop on the unloading screen's button and answers with the pictures. */
    static void unload(NewOrderInfoActivity a) {
        // Taps the unload button, confirms in the dialog once it shows the unload title, then
        // answers the picture request with both pictures.
        click(a.btnOrderConfirmUnloading);
        Backend.await(() -> ShadowDialog.getLatestDialog().isShowing() && "是否确认卸货完成？".equals(dialogTitle()));
        dialog(R.id.tv_yes);
        // The picture request is taken from the for-result queue right after the confirm.
        Intent upload = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(upload, Activity.RESULT_OK, photos(upload));
    }

    /** A scanned order that no longer takes drivers shows the message and closes; other callers only toast. */
    @Test
    public void loadFailures() {
        // start, not open, because a refused order never sets the entity that open waits for.
        NewOrderInfoActivity scan = start(detail("YD20241207001", 9));
        // The location fix is fed until the refusal dialog shows.
        locate(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog tip = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the refusal closes the scanned screen.
        click(tip.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(scan.isFinishing());
        // An order number unknown to the server only toasts in list mode.
        NewOrderInfoActivity gone = start(mine("YD20240000000", 1));
        locate(() -> "订单不存在".equals(toast()));
        // The screen stays open after that toast.
        assertFalse(gone.isFinishing());
    }

    /** Before taking or quoting: an unauthenticated driver is sent to authentication, an unsigned one to the framework contract. */
    @Test
    public void gatesSendToAuthenticationAndContract() throws Exception {
        // The third account is not authenticated.
        login("13900000000");
        NewOrderInfoActivity take = open(detail("YD20250101001", 9));
        click(take.btn_confirm);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_tun)).setText("5");
        // A valid tonnage passes the form, so the refusal comes from the authentication gate.
        dialog(R.id.tv_yes);
        Backend.await(() -> ShadowDialog.getLatestDialog().isShowing() && dialogTitle().contains("必须完成实名认证"));
        dialog(R.id.tv_yes);
        // Confirming the gate opens the authentication screen.
        next(take, EnterpriseAuthenticationActivity.class);

        NewOrderInfoActivity quote = open(hall("YD20250101003"));
        click(quote.btnBidding);
        Backend.await(() -> ShadowDialog.getLatestDialog().isShowing() && dialogTitle().contains("必须完成实名认证"));
        dialog(R.id.tv_yes);
        // The quote path opens the authentication screen too, with status 0.
        assertEquals(0, next(quote, EnterpriseAuthenticationActivity.class).getIntExtra("status", -1));

        // The default account logs back in and its cached contract flag is set to "0", which makes
        // the screen see it as unsigned.
        login("13800000000");
        UserInfoEntity cached = CacheDBMolder.getInstance().getUserInfoEntity(null);
        cached.signContract = "0";
        // The changed entity is stored back, because the screen reads the cache and not this
        // object.
        CacheDBMolder.getInstance().setUserInfoEntity(cached, null, null);
        NewOrderInfoActivity unsigned = open(hall("YD20250101003"));
        click(unsigned.btnBidding);
        // The quote now stops at the contract gate instead.
        Backend.await(() -> ShadowDialog.getLatestDialog().isShowing() && dialogTitle().contains("只有签订合同"));
        dialog(R.id.tv_yes);
        Backend.await(() -> shadowOf(unsigned).peekNextStartedActivity() != null);
        // Confirming that gate opens the framework contract page with the account's contract
        // number.
        assertTrue(next(unsigned, WebActivity.class).getStringExtra("url").contains("h5/contract/frame?contractNo=HT10001"));
    }
}
