/*
 * Robolectric tests of the home activity's left drawer, held in the activity field homeLeftHoler.
 * The tests cover its header, the rows that start native screens or H5 pages, and the
 * certification, contract, vehicle and line entries whose target depends on the account's state on
 * the server. state() rewrites one account's five auth values on the server and logs in again, and
 * the next tap sees the new state. press() clears the drawer's one-second repeat guard before
 * clicking, and tap() waits for the server before taking the started activity. Each test restarts
 * the backend and opens the home as a chosen account.
 */
package com.vellafen.carriage.android.ui.view.holder;

import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.click;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.next;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.open;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.toast;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.androidybp.basics.cache.CacheDBMolder;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.configuration.VueUrl;
import com.vellafen.carriage.android.ui.activity.MineCarLlineActivity;
import com.vellafen.carriage.android.ui.activity.NewHomeActivity;
import com.vellafen.carriage.android.ui.activity.NewHomeActivityTest;
import com.vellafen.carriage.android.ui.activity.OrderTraceActivty;
import com.vellafen.carriage.android.ui.activity.mes.HistoryOrderListActivity;
import com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivity;
import com.vellafen.carriage.android.ui.activity.my.AddCarActivity;
import com.vellafen.carriage.android.ui.activity.my.AuthenticationResultActivity;
import com.vellafen.carriage.android.ui.activity.my.CertificationListActivity;
import com.vellafen.carriage.android.ui.activity.my.CollectContractActivity;
import com.vellafen.carriage.android.ui.activity.my.DriverIdentificationActivity;
import com.vellafen.carriage.android.ui.activity.my.EnterpriseAuthenticationActivity;
import com.vellafen.carriage.android.ui.activity.my.MyBidActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageAuthenticationNewActivity;
import com.vellafen.carriage.android.ui.activity.my.SettingActivity;
import com.vellafen.carriage.android.ui.activity.my.UserInfoActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeLeftHolderTest {
    /**
     * The fresh account's auth fields in the seed's own layout, up to the record's closing brace;
     * state() hands this to serve with the new values written in the same layout.
     */
    private static final String FRESH = "\"userAuthed\": 0, \"userAuthStatus\": 0, \"companyAuthed\": 0, \"companyAuthStatus\": 0, \"driverAuthStatus\": 0}";
    private NewHomeActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
    }

    /** The server now holds these auth values (userAuthed, userAuthStatus, companyAuthed, companyAuthStatus, driverAuthStatus) for 13900000000. */
    private static void state(int... v) throws Exception {
        // v needs at least five values, in the order of the comment above; for example state(1, 2,
        // 0, 0, 0) sets userAuthed 1 and userAuthStatus 2 and leaves the company and driver values
        // at 0.
        NewHomeActivityTest.serve(FRESH, String.format("\"userAuthed\": %d, \"userAuthStatus\": %d, \"companyAuthed\": %d, "
                + "\"companyAuthStatus\": %d, \"driverAuthStatus\": %d}", v[0], v[1], v[2], v[3], v[4]));
        Backend.login("13900000000");
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        // getCreatedFromResId returns the resource the drawable was loaded from, so badges are
        // compared by mipmap id.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a row a second after the last (the drawer's guard counts wall-clock time). */
    private void press(int id) {
        // Setting lastClick to 0 puts the last tap at the epoch, so any current time is more than
        // a second later and the guard lets the tap through.
        ReflectionHelpers.setField(ReflectionHelpers.getField(home, "homeLeftHoler"), "lastClick", 0L);
        click(home.findViewById(id));
    }

    /** Taps a row and returns the screen it opened, or null after a moment with none. */
    private Intent tap(int id) {
        press(id);
        // Lets any server round trip the tap started finish; a tap that only toasts or does
        // nothing leaves no started activity and gives null.
        Backend.settle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** A complete driver's name, days of use, certified badge, no prompt, and his two cards. */
    @Test
    public void headerOfCompleteDriver() throws Exception {
        home = open("13800000000").get();
        // A card count of "2" shows that the header has loaded this driver's data.
        Backend.await(() -> "2".equals(text(R.id.card_number_tv)));
        // The day count is read from the server instead of being fixed, because it depends on the
        // current date.
        int days = Backend.post("userInfo/getUserInfo", new JSONObject(), CacheDBMolder.getInstance().getUserToken()).getJSONObject("data").getIntValue("days");
        assertEquals("王大力", text(R.id.tv_name));
        assertEquals("使用畅行司机端" + days + "天", text(R.id.tv_use_day));
        assertEquals(View.GONE, home.findViewById(R.id.go_to_renzheng_rl).getVisibility());
        assertEquals(R.mipmap.yi_renzheng, icon(R.id.iv_seting_personal_certified));
        assertEquals(R.mipmap.no_renzheng, icon(R.id.iv_seting_enterprise_certified));
    }

    /** A fresh user is shown by nickname, with the certification prompt and no cards. */
    @Test
    public void headerOfFreshUser() throws Exception {
        home = open("13900000000").get();
        Backend.await(() -> "0".equals(text(R.id.card_number_tv)) && home.findViewById(R.id.go_to_renzheng_rl).getVisibility() == View.VISIBLE);
        assertEquals("新司机", text(R.id.tv_name));
        assertEquals(R.mipmap.no_renzheng, icon(R.id.iv_seting_personal_certified));
    }

    /** The native rows open their screens, the head picture the profile for result 123; a tap within a second is refused. */
    @Test
    public void nativeRows() throws Exception {
        home = open("13800000000").get();
        // Each pair is a row id and the screen it must open; settings and the certification prompt
        // can each be reached from two views.
        Object[][] rows = {{R.id.myOrderList, MyOrderListActivity.class}, {R.id.myBid, MyBidActivity.class},
                {R.id.ll_history_group, HistoryOrderListActivity.class}, {R.id.ll_my_trice_order, OrderTraceActivty.class},
                {R.id.ll_collection_contract, CollectContractActivity.class}, {R.id.ll_setting, SettingActivity.class},
                {R.id.setting_icon_iv, SettingActivity.class}, {R.id.go_renzheng_btn, PersonageAuthenticationNewActivity.class},
                {R.id.go_to_renzheng_rl, PersonageAuthenticationNewActivity.class}};
        for (Object[] r : rows) {
            press((int) r[0]);
            next(home, (Class<?>) r[1]);
        }
        press(R.id.iv_head_img);
        // The head picture starts the profile with startActivityForResult, so it is taken from the
        // for-result record to check request code 123.
        ShadowActivity.IntentForResult profile = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), profile.intent.getComponent().getClassName());
        assertEquals(123, profile.requestCode);
        next(home, UserInfoActivity.class);
        // Clicked without press(), so lastClick still holds the previous tap's time and the guard
        // refuses it.
        home.findViewById(R.id.ll_setting).performClick();
        assertEquals("点击过于频繁！", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The H5 rows open their pages in VueActivity (the fuel card with key 1). */
    @Test
    public void h5Rows() throws Exception {
        home = open("13800000000").get();
        Object[][] rows = {{R.id.ll_oil, VueUrl.FuelCard}, {R.id.ll_yq_hy, VueUrl.inviteFriends},
                {R.id.ll_my_transfer_order, VueUrl.transferOrderList}, {R.id.ll_my_qualification, VueUrl.companyProfiles},
                {R.id.ll_dl_manager, VueUrl.theAdministrativeAgent}, {R.id.ll_fp_manager, VueUrl.invoiceManagement},
                {R.id.ll_my_money, VueUrl.mybankcard}, {R.id.ll_pay_history, VueUrl.paymentRecord}};
        for (Object[] r : rows) {
            press((int) r[0]);
            Intent page = next(home, VueActivity.class);
            assertEquals(r[1], page.getStringExtra("url"));
            // Only the fuel card row passes key 1; every other H5 row leaves key at the default 0.
            assertEquals(r[0].equals(R.id.ll_oil) ? 1 : 0, page.getIntExtra("key", 0));
        }
    }

    /** The personal certification entry follows the account's state on the server. */
    @Test
    public void personalCertificationRoutes() throws Exception {
        home = open("13900000000").get();
        // Each case is an auth state and the screen expected, with null for none. Personal values
        // (1, 1) and (1, 3) open nothing, and (1, 2) opens driver identification. A driver status
        // of 2 opens the certification list instead, and company values (1, 2) with no personal
        // auth open PersonageActivity.
        Object[][] cases = {{new int[]{0, 0, 1, 2, 0}, PersonageActivity.class}, {new int[]{0, 0, 0, 0, 0}, PersonageAuthenticationNewActivity.class},
                {new int[]{1, 0, 0, 0, 0}, PersonageAuthenticationNewActivity.class}, {new int[]{1, 1, 0, 0, 0}, null},
                {new int[]{1, 3, 0, 0, 0}, null}, {new int[]{1, 2, 0, 0, 0}, DriverIdentificationActivity.class},
                {new int[]{1, 2, 0, 0, 2}, CertificationListActivity.class}};
        for (Object[] c : cases) {
            state((int[]) c[0]);
            Intent opened = tap(R.id.cl_personal_certification);
            // Comparing class names, with null for no started activity, lets one assertion cover
            // both outcomes.
            assertEquals(c[1] == null ? null : ((Class<?>) c[1]).getName(), opened == null ? null : opened.getComponent().getClassName());
        }
        state(1, 2, 0, 0, 0);
        // The two screens read type differently: driver identification gets the String "1", the
        // certification list the int 1.
        assertEquals("1", tap(R.id.cl_personal_certification).getStringExtra("type"));
        state(1, 2, 0, 0, 2);
        assertEquals(1, tap(R.id.cl_personal_certification).getIntExtra("type", -1));
    }

    /** The enterprise certification entry follows the account's state, with the extras each screen reads. */
    @Test
    public void enterpriseCertificationRoutes() throws Exception {
        home = open("13900000000").get();
        // Each case gives an auth state, the screen, the extra to read and its value; null means
        // the extra is absent. Types matter, so Integer 0 and String "2" are distinct values.
        Object[][] cases = {{new int[]{0, 0, 0, 0, 0}, EnterpriseAuthenticationActivity.class, "status", 0},
                {new int[]{1, 2, 0, 0, 0}, EnterpriseAuthenticationActivity.class, "status", 1},
                {new int[]{1, 1, 1, 0, 0}, EnterpriseAuthenticationActivity.class, "status", null},
                {new int[]{1, 2, 1, 1, 0}, AuthenticationResultActivity.class, "status", "2"},
                {new int[]{1, 2, 1, 2, 0}, DriverIdentificationActivity.class, "type", "0"},
                {new int[]{1, 2, 1, 2, 2}, CertificationListActivity.class, "type", 0},
                {new int[]{0, 0, 1, 3, 0}, AuthenticationResultActivity.class, "personStatus", 0},
                {new int[]{1, 2, 1, 3, 2}, AuthenticationResultActivity.class, "personStatus", 1}};
        for (Object[] c : cases) {
            state((int[]) c[0]);
            Intent opened = tap(R.id.cl_enterprise_certification);
            assertEquals(((Class<?>) c[1]).getName(), opened.getComponent().getClassName());
            // getExtras is null when the intent carries no extras, which is then compared as a
            // null value.
            assertEquals(c[3], opened.getExtras() == null ? null : opened.getExtras().get((String) c[2]));
            // The two personStatus cases also carry status "0".
            if ("personStatus".equals(c[2])) assertEquals("0", opened.getStringExtra("status"));
        }
        // the result screen tells a refused review in words
        AuthenticationResultActivity refused = Robolectric.buildActivity(AuthenticationResultActivity.class, tap(R.id.cl_enterprise_certification)).setup().get();
        // The message is the second child of ll_content.
        assertEquals("认证未通过审核，请核对资料后重新提交。", ((TextView) refused.<ViewGroup>findViewById(R.id.ll_content).getChildAt(1)).getText().toString());
    }

    /** A signed driver is offered his contract, which opens from the server's address. */
    @Test
    public void contractEntryShowsSignedContract() throws Exception {
        home = open("13800000000").get();
        press(R.id.ll_agreement);
        Dialog d = withText("需下载后查看合同，是否继续？");
        // Confirming opens the contract from the address the server gives for the signed contract.
        d.findViewById(R.id.normal_dialog_enter_tv).performClick();
        Intent page = next(home, WebActivity.class);
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("h5/contract/view?contractNo=HT10001"));
    }

    /** An unsigned driver is offered to sign; the new contract's page opens for result 123. */
    @Test
    public void contractEntrySignsNew() throws Exception {
        // This account has no contract, so the tip offers to sign one.
        home = open("13300000002").get();
        press(R.id.ll_agreement);
        withText("尊敬的用户您好，只有签订合同才能对接物流对接业务!").findViewById(R.id.custom_tip_dialog_layout_go_btn).performClick();
        // The go button first asks the server for a new contract, so the page starts only after
        // that answer.
        Backend.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(123, page.requestCode);
        // Only the prefix of the contract number is checked, because the server assigns the
        // number.
        assertTrue(page.intent.getStringExtra("url").contains("h5/contract/frame?contractNo=HT"));
    }

    /** Without certification the contract and add-vehicle rows ask for it, the line row refuses; no cached user is refused. */
    @Test
    public void entriesNeedCertification() throws Exception {
        home = open("13900000000").get();
        String tip = "尊敬的用户,您好，按照国家网络要求，使用APP必须完成实名认证，请按照流程顺序进行认证!";
        for (int row : new int[]{R.id.ll_agreement, R.id.ll_my_add_car}) {
            press(row);
            Dialog d = withText(tip);
            d.findViewById(R.id.custom_tip_dialog_layout_go_btn).performClick();
            next(home, PersonageAuthenticationNewActivity.class);
            // Dismissed so it does not stay open under the next row's dialog.
            d.dismiss();
        }
        press(R.id.ll_sales);
        // The line row checks enterprise certification through the server, so the toast is
        // awaited.
        Backend.await(() -> "未进行企业认证，无法入驻专线".equals(toast()));
        // With the cached user info cleared, the agreement row refuses at once with a toast and
        // makes no request.
        CacheDBMolder.getInstance().setUserInfoEntity(null, null, null);
        press(R.id.ll_agreement);
        assertEquals("用户基本信息异常", toast());
    }

    /** The add-vehicle row waits for the server's answer, then opens the form. */
    @Test
    public void addVehicle() throws Exception {
        home = open("13800000000").get();
        View row = home.findViewById(R.id.ll_my_add_car);
        press(R.id.ll_my_add_car);
        // The row stays disabled while its request is in flight, so repeated taps start nothing
        // more, and it is enabled again once the form opens.
        assertFalse(row.isEnabled());
        next(home, AddCarActivity.class);
        assertTrue(row.isEnabled());
    }

    /** The insurance row opens the server's insurance page. */
    @Test
    public void insurance() throws Exception {
        home = open("13800000000").get();
        press(R.id.ll_fp_insurance);
        Intent page = next(home, WebActivity.class);
        // The insurance page opens as type 1 with the URL the server supplies.
        assertEquals(1, page.getIntExtra("type", 0));
        assertEquals("http://127.0.0.1:8080/h5/insurance", page.getStringExtra("url"));
    }

    /** An enterprise-certified driver enters the dedicated-line screen. */
    @Test
    public void dedicatedLine() throws Exception {
        home = open("13900000000").get();
        // The state is changed after the home opens, so the drawer reads it at the time of the
        // tap.
        state(1, 2, 1, 2, 2);
        press(R.id.ll_sales);
        next(home, MineCarLlineActivity.class);
    }
}
