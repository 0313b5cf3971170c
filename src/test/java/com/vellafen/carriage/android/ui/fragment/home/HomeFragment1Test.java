/*
 * Tests the home's resource-hall page and the gate in front of the scanner. Each gate case logs in
 * as an account stuck at one readiness step, taps the scan icon, and follows the tip dialog's
 * button to the screen where that step is completed; two tests go on to complete a step and check
 * that the gate moves to the next step or opens the scanner. A ready driver's scan result,
 * delivered through QRCodeManager, opens the order's H5 detail.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.click;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.next;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.open;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jwkj.libzxing.QRCodeManager;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.configuration.VueUrl;
import com.vellafen.carriage.android.ui.activity.NewHomeActivity;
import com.vellafen.carriage.android.ui.activity.NewHomeActivityTest;
import com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivity;
import com.vellafen.carriage.android.ui.activity.my.AddCarActivity;
import com.vellafen.carriage.android.ui.activity.my.CertificationListActivity;
import com.vellafen.carriage.android.ui.activity.my.CollectContractActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageAuthenticationNewActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment1Test {
    private NewHomeActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
    }

    private View hall(int id) {
        // The fragment's view is looked up on every call because remakeView replaces it.
        return home.getSupportFragmentManager().findFragmentByTag("home_hall").getView().findViewById(id);
    }

    /** The scanner stand-in waits for a scan once the gate has opened it. */
    static void awaitScanner() {
        // Reads the private callback field of the QRCodeManager singleton; it is non-null once the
        // scanner has been opened and is waiting for a result.
        Backend.await(() -> ReflectionHelpers.getField(QRCodeManager.getInstance(), "callback") != null);
    }

    /** The resource hall lists the server's open orders, newest first; a row opens its detail; its view made again keeps one tab. */
    @Test
    public void hallListsOpenOrders() throws Exception {
        home = open("13800000000").get();
        assertEquals("资源大厅", ((TextView) hall(R.id.tv_title)).getText().toString());
        assertEquals("资源大厅", ((TabLayout) hall(R.id.tabLayout)).getTabAt(0).getText().toString());
        RecyclerView rv = (RecyclerView) hall(R.id.rv);
        // Waits for all three orders and at least one laid-out row before reading rows.
        Backend.await(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0);
        View row = rv.getChildAt(0);
        // The first row is the newest order, YD20250101003, which the row tap then passes on as
        // "id".
        assertEquals("太原市小店区 → 天津市滨海新区", ((TextView) row.findViewById(R.id.tv_route)).getText().toString());
        row.performClick();
        assertEquals("YD20250101003", next(home, NewOrderInfoActivity.class).getStringExtra("id"));
        remakeView(home, "home_hall");
        // After the view is remade, the tab layout still has one tab; tabs are not added a second
        // time.
        assertEquals(1, ((TabLayout) hall(R.id.tabLayout)).getTabCount());
    }

    /** Destroys the tagged page's view and makes it again, as a return from the back stack does. */
    static void remakeView(NewHomeActivity home, String tag) {
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(tag);
        // Detaching and then attaching with commitNow destroys the view and creates it again
        // synchronously.
        home.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
    }

    /** The bell opens the message centre page. */
    @Test
    public void bellOpensMessages() throws Exception {
        home = open("13800000000").get();
        click(hall(R.id.iv_information));
        assertEquals(VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/message/index", next(home, VueActivity.class).getStringExtra("url"));
    }

    /** Before scanning, each account stops at its own readiness step, whose button leads to where it is mended. */
    @Test
    public void gateStopsAtEachStep() throws Exception {
        // Each case gives: account, tip text, screen the tip's button opens. Every account stops
        // at a different step.
        Object[][] cases = {
                {"13900000000", "尊敬的用户,您好，按照国家网络要求，使用APP必须完成实名认证，请按照流程顺序进行认证!", PersonageAuthenticationNewActivity.class},
                {"13300000002", "尊敬的用户您好，只有签订合同才能对接物流对接业务!", WebActivity.class},
                {"13300000001", "您还没有绑定任何车辆，请先去添加车辆哦！", AddCarActivity.class},
                {"13300000003", "抱歉，您还没有设置默认接单车辆，请前去设置！", CertificationListActivity.class},
                {"13300000004", "尊敬的用户您好，您的个人认证资料尚未补全，请先去补齐个人认证信息哦！", VueActivity.class},
                {"13300000005", "尊敬的用户您好，您的车辆信息尚未补全，请先去补齐车辆信息哦！", VueActivity.class},
                {"13300000006", "尊敬的用户您好，您有未签署的合同，请先去签署合同哦！", CollectContractActivity.class}};
        for (Object[] c : cases) {
            home = open((String) c[0]).get();
            click(hall(R.id.iv_saoma));
            // withText finds the tip dialog showing this text, and its go button is tapped.
            withText((String) c[1]).findViewById(R.id.custom_tip_dialog_layout_go_btn).performClick();
            Intent to = next(home, (Class<?>) c[2]);
            String url = to.getStringExtra("url");
            switch ((String) c[0]) {
                // The contract step opens a web page for a contract number beginning with HT.
                case "13300000002": assertTrue(url, url.contains("h5/contract/frame?contractNo=HT")); break;
                case "13300000003": assertEquals(1, to.getIntExtra("type", 0)); break;
                // The bq query parameter carries JSON flags; the personal-info step only has to
                // contain its flag, while the vehicle step must match exactly.
                case "13300000004": assertTrue(url, url.startsWith(VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/presonCer/index?bq=")
                        && Uri.parse(url).getQueryParameter("bq").contains("\"isUserInfo\":\"1\"")); break;
                case "13300000005": assertTrue(url, url.startsWith(VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/addCar/index?bq=")
                        && Uri.parse(url).getQueryParameter("bq").equals("{\"isVehicleInfo\":\"1\"}")); break;
                // The other cases are checked only by the screen class that next() expects.
                default:
            }
        }
    }

    /** The gate of phone stops at the step with this tip; its button opens the screen, shown once its one row has loaded. */
    private <T extends Activity> T mend(String phone, String tip, Class<T> screen) throws Exception {
        home = open(phone).get();
        click(hall(R.id.iv_saoma));
        withText(tip).findViewById(R.id.custom_tip_dialog_layout_go_btn).performClick();
        T a = Robolectric.buildActivity(screen, next(home, screen)).setup().get();
        // ll_content counts two children once loaded: a first child, then the single row that the
        // tests use at index 1.
        Backend.await(() -> a.<ViewGroup>findViewById(R.id.ll_content).getChildCount() == 2);
        return a;
    }

    /** Scan gate through CertificationListActivity: the driver taps a vehicle to make it the default one, and the gate goes on to the next step. */
    @Test
    public void defaultVehiclePassesItsStep() throws Exception {
        ViewGroup rows = mend("13300000003", "抱歉，您还没有设置默认接单车辆，请前去设置！", CertificationListActivity.class).findViewById(R.id.ll_content);
        assertEquals("冀B60301", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        // Tapping a vehicle makes it the default on the server; the row is reloaded and marked
        // once that succeeds.
        Backend.await(() -> "冀B60301（默认接单车辆）".equals(((TextView) rows.getChildAt(1)).getText().toString()));
        click(hall(R.id.iv_saoma));
        // The return value is unused; the call is there for its check that the gate now stops at
        // the next step, personal info.
        withText("尊敬的用户您好，您的个人认证资料尚未补全，请先去补齐个人认证信息哦！");
    }

    /** Scan gate through CollectContractActivity: the driver signs the unsigned contract on its page; it leaves the list and the scanner opens. */
    @Test
    public void signedContractLeavesTheList() throws Exception {
        // Granting camera and storage means that, once the gate passes, the scanner opens without
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CollectContractActivity list = mend("13300000006", "尊敬的用户您好，您有未签署的合同，请先去签署合同哦！", CollectContractActivity.class);
        ViewGroup rows = list.findViewById(R.id.ll_content);
        rows.getChildAt(1).performClick();
        ShadowActivity.IntentForResult web = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), web.intent.getComponent().getClassName());
        // the driver signs on the page (its button posts to collect/sign)
        String url = web.intent.getStringExtra("url");
        // Signs on the server the same way the page's button would: a POST with an empty body to
        // the collect/sign form of the page's URL.
        new OkHttpClient().newCall(new Request.Builder().url(url.replace("/collect?", "/collect/sign?")).post(RequestBody.create(new byte[0])).build()).execute().close();
        // Coming back from the page, even with RESULT_CANCELED, makes the list reload, and it now
        // shows the empty-state text.
        shadowOf(list).receiveResult(web.intent, Activity.RESULT_CANCELED, null);
        Backend.await(() -> "暂无待签署的合同".equals(((TextView) rows.getChildAt(1)).getText().toString()));
        // Clears the callback, so awaitScanner waits for the scanner that opens now instead of one
        // left from earlier.
        ReflectionHelpers.setField(QRCodeManager.getInstance(), "callback", null);
        click(hall(R.id.iv_saoma));
        awaitScanner();
        QRCodeManager.getInstance().deliverScanResult("YD20250101001");
        // With no unsigned contract, the gate lets the scan through, and the order opens in
        // VueActivity.
        next(home, VueActivity.class);
    }

    /** A ready driver's scan opens the order's H5 detail; a cancelled scan handed back to the home is told. */
    @Test
    public void readyDriverScansOrder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = open("13800000000").get();
        click(hall(R.id.iv_saoma));
        awaitScanner();
        QRCodeManager.getInstance().deliverScanResult("YD20250101001");
        // A scan adds verify=2 to the order-detail URL.
        assertEquals(VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/orderDetail/index?orderNumber=YD20250101001&verify=2",
                next(home, VueActivity.class).getStringExtra("url"));
        click(hall(R.id.iv_saoma));
        awaitScanner();
        // onActivityResult is called by reflection with the scanner's request code and a cancelled
        // result, the way the scanner would hand it back to the home.
        ReflectionHelpers.callInstanceMethod(home, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, QRCodeManager.REQUEST_CODE),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_CANCELED), ReflectionHelpers.ClassParameter.from(Intent.class, null));
        Backend.await(() -> "扫描任务取消了".equals(NewHomeActivityTest.toast()));
    }
}
