/*
 * Robolectric tests for the driver identification screen, run against a restarted backend with a
 * fresh login. The screen is opened with the extras given by certification entries or by the
 * authentication screens' next step. Photos go through AddCarActivityTest.pick. A wait for the
 * latest dialog to close marks each upload's answer. Assertions read form fields, toasts, the
 * activities started next and the user's authentication record on the server. The gate flow also
 * drives NewHomeActivity through NewHomeActivityTest's helpers, and the activity field always
 * holds the most recently opened driver screen.
 */
package com.vellafen.carriage.android.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidybp.basics.cache.CacheDBMolder;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.request.my.RequestEnterpriseAuthenticationBean;
import com.vellafen.carriage.android.ui.activity.NewHomeActivity;
import com.vellafen.carriage.android.ui.activity.NewHomeActivityTest;
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.ui.view.dialog.EditInfoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriverIdentificationActivityTest {
    private DriverIdentificationActivity activity;
    private String token;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test keeps this account's authentication status and vehicle list at
        // their starting values.
        Backend.restart();
        token = Backend.login("13700000000");
    }

    /** Opens the screen with the extras the drawer's certification entries give. */
    private void open(Intent extras) {
        // The explicit component and extras make the screen's getIntent() match what the real
        // entries send. setup() then runs the full start-up lifecycle.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DriverIdentificationActivity.class).putExtras(extras);
        activity = Robolectric.buildActivity(DriverIdentificationActivity.class, intent).setup().get();
    }

    /** Picks a photo for a slot and waits until its upload (and any recognition) has answered. */
    private void upload(int slot, String name) throws Exception {
        ShadowToast.reset();
        AddCarActivityTest.pick(activity, activity.findViewById(slot), name);
        // Treats the latest dialog being hidden as the end of the upload and of any recognition.
        // The idle that follows runs the UI updates posted afterwards.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String submit() {
        ShadowToast.reset();
        activity.findViewById(R.id.tvSubmit).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Chooses an item in the latest options picker. */
    private static void choose(int index) {
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((NumberPicker) shadowOf(picker).getView()).setValue(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private JSONObject auth() throws Exception {
        return Backend.post("userInfo/getUserAuthentication", new JSONObject(), token).getJSONObject("data");
    }

    /** Type "0" opens the company form, any other the personal one, with yellow plates and petrol. */
    @Test
    public void opensByType() {
        // Type "0" gives the company form; a second open replaces the activity field with the
        // personal form.
        open(new Intent().putExtra("type", "0"));
        assertEquals("企业司机认证", text(R.id.toolbar_centre_title_right_button_title));
        assertEquals("黄色", text(R.id.tv_carColor));
        assertEquals("汽油", text(R.id.tv_energy_type));
        open(new Intent().putExtra("type", "1"));
        assertEquals("个人司机认证", text(R.id.toolbar_centre_title_right_button_title));
    }

    /** Both licence pages uploaded are recognised: a tractor fills its fields and asks for the trailer, whose licence fills the trailer part. */
    @Test
    public void licencePagesAreRecognised() throws Exception {
        open(new Intent().putExtra("type", "1"));
        upload(R.id.ivDrivingImg1, "licence-tractor-1.jpg");
        // After the face page alone, the screen asks for the back page instead of filling fields.
        assertEquals("请上传行驶证反面", ShadowToast.getTextOfLatestToast());
        // The same tractor image serves as both pages; the fields are filled once both are in.
        upload(R.id.ivDrivingImg2, "licence-tractor-1.jpg");
        assertEquals("冀D13579", text(R.id.edt_card1));
        assertEquals("重型半挂牵引车", text(R.id.tv_card_text2));
        assertEquals("38000", text(R.id.edt_card_back5));
        // For a tractor, rl_back1 is hidden and the trailer licence section appears. Its
        // qualifications stay hidden until the trailer licence is read.
        assertEquals(View.GONE, visibility(R.id.rl_back1));
        assertEquals(View.VISIBLE, visibility(R.id.ll_gua_driving));
        assertEquals(View.GONE, visibility(R.id.ll_Qualifications_gua));
        upload(R.id.ivDrivingImg1_gua, "licence-trailer-1.jpg");
        upload(R.id.ivDrivingImg2_gua, "licence-trailer-1.jpg");
        assertEquals("冀D1357挂", text(R.id.edt_card_gua1));
        assertEquals("40000", text(R.id.edt_card_back_gua3));
        assertEquals(View.VISIBLE, visibility(R.id.ll_Qualifications_gua));
    }

    /** A trailer licence in the tractor slots, a truck licence in the trailer slots and an unreadable image fill nothing. */
    @Test
    public void wrongOrUnreadableLicences() throws Exception {
        open(new Intent().putExtra("type", "1"));
        upload(R.id.ivDrivingImg1, "licence-trailer-1.jpg");
        upload(R.id.ivDrivingImg2, "licence-trailer-1.jpg");
        // A trailer licence in the tractor slots gets a prompt and leaves the plate empty.
        assertEquals("请先上传牵引车行驶证！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.edt_card1));
        upload(R.id.ivDrivingImg1_gua, "licence-1.jpg");
        upload(R.id.ivDrivingImg2_gua, "licence-1.jpg");
        // An ordinary-truck licence in the trailer slots is rejected the same way.
        assertEquals("请上传挂车的行驶证照片", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.edt_card_gua1));
        // An unreadable image produces only the retry toast.
        upload(R.id.ivDrivingImg2, "blurred.jpg");
        assertEquals("图片不清晰，请重新上传", ShadowToast.getTextOfLatestToast());
    }

    /** The type, colour and energy pickers fill their fields; a trailer plate without 挂 is asked for again. */
    @Test
    public void pickersAndTrailerPlatePrompt() throws Exception {
        open(new Intent().putExtra("type", "1"));
        activity.findViewById(R.id.tv_card_text2).performClick();
        // Index 0 of the type picker is the tractor type, which also reveals rl_back5.
        choose(0);
        assertEquals("重型半挂牵引车", text(R.id.tv_card_text2));
        assertEquals(View.VISIBLE, visibility(R.id.rl_back5));
        activity.findViewById(R.id.rl_carColor).performClick();
        choose(1);
        assertEquals("蓝色", text(R.id.tv_carColor));
        activity.findViewById(R.id.rl_energy_type).performClick();
        choose(1);
        assertEquals("柴油", text(R.id.tv_energy_type));
        upload(R.id.ivDrivingImg1, "licence-tractor-1.jpg");
        upload(R.id.ivDrivingImg2, "licence-tractor-1.jpg");
        EditText plate = activity.findViewById(R.id.edt_card_gua1);
        // Moving focus off the trailer plate while it lacks 挂 opens an EditInfoDialog. Confirming
        // that dialog writes the entered plate back into the field.
        plate.setText("冀D13570");
        plate.requestFocus();
        activity.findViewById(R.id.edt_card3).requestFocus();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof EditInfoDialog && prompt.isShowing());
        assertEquals("请输入挂车号牌号码", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) prompt.findViewById(R.id.et_info)).setText("冀D1357挂");
        prompt.findViewById(R.id.tv_yes).performClick();
        assertEquals("冀D1357挂", plate.getText().toString());
    }

    /** An ordinary truck's driver submits from the drawer's entry; the server takes the pictures and certifies the driver. */
    @Test
    public void submitIdentification() throws Exception {
        open(new Intent().putExtra("type", "1"));
        upload(R.id.ivImg, "driving-1.jpg");
        upload(R.id.ivDrivingImg1, "licence-face-1.jpg");
        upload(R.id.ivDrivingImg2, "licence-back-1.jpg");
        assertEquals("18000", text(R.id.edt_card_back3));
        // The status starts at 0 and reads 2 after a successful submit.
        assertEquals(0, auth().getIntValue("driverAuthStatus"));
        activity.findViewById(R.id.tvSubmit).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertificationListActivity.class.getName(), next.getComponent().getClassName());
        // After success the screen opens CertificationListActivity with type 1.
        assertEquals(1, next.getIntExtra("type", -1));
        assertEquals(2, auth().getIntValue("driverAuthStatus"));
    }

    /**
     * A new driver goes from the gate's "个人信息" and then "企业认证" through both authentication screens and the
     * driver step; the server certifies the person and puts the company under review, and the gate then asks only for the contract.
     */
    @Test
    public void newDriverCertifiedThroughBothScreensPassesGate() throws Exception {
        // A third number is used for an account that has no certification yet. Its token comes
        // from the cache that home fills, since this login happens inside home.
        NewHomeActivity home = NewHomeActivityTest.open("13900000000").get();
        token = CacheDBMolder.getInstance().getUserToken();
        // The gate dialog's cancel button leads to personal authentication and its confirm button
        // to company authentication, so the gate is shown again before the second path.
        CustomDialog gate = NewHomeActivityTest.await(CustomDialog.class);
        gate.findViewById(R.id.tv_cancel).performClick();
        certify(NewHomeActivityTest.next(home, PersonageAuthenticationNewActivity.class), PersonageAuthenticationNewActivity.class);
        assertEquals(CertificationListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        gate.show();
        gate.findViewById(R.id.tv_yes).performClick();
        certify(NewHomeActivityTest.next(home, EnterpriseAuthenticationActivity.class), EnterpriseAuthenticationActivity.class);
        // The result screen is built from the intent the driver step started.
        AuthenticationResultActivity result = Robolectric.buildActivity(AuthenticationResultActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("认证资料已提交，正在审核中，请耐心等待。", ((TextView) result.<ViewGroup>findViewById(R.id.ll_content).getChildAt(1)).getText().toString());
        JSONObject auth = auth();
        assertEquals(1, auth.getIntValue("userAuthed"));
        assertEquals(1, auth.getIntValue("companyAuthed"));
        assertEquals(1, auth.getIntValue("companyAuthStatus"));
        // Reopening home for this account now shows only the contract message.
        NewHomeActivityTest.open("13900000000");
        NewHomeActivityTest.withText("尊敬的用户您好，只有签订合同才能对接物流对接业务");
    }

    /** From an authentication screen's "下一步" to the driver step, which gets the licences and is submitted. */
    private void certify(Intent screen, Class<? extends Activity> type) throws Exception {
        Activity a = Robolectric.buildActivity(type, screen).setup().get();
        // Child 2 of ll_content is the screen's 下一步 entry, which starts the driver step.
        a.<ViewGroup>findViewById(R.id.ll_content).getChildAt(2).performClick();
        // The driver step is opened with the exact intent the authentication screen started.
        open(shadowOf(a).getNextStartedActivity());
        upload(R.id.ivImg, "driving-1.jpg");
        upload(R.id.ivDrivingImg1, "licence-face-1.jpg");
        upload(R.id.ivDrivingImg2, "licence-back-1.jpg");
        activity.findViewById(R.id.tvSubmit).performClick();
        Backend.await(activity::isFinishing);
    }

    /** The checks in their fixed order; a personal bean then sends tractor and trailer, stored as the driver's vehicles. */
    @Test
    public void submitChecksThenPersonalAuthentication() throws Exception {
        // An empty personal bean as the extra selects the personal-authentication submit path.
        open(new Intent().putExtra("personal", new RequestEnterpriseAuthenticationBean()));
        assertEquals("请先上传驾驶证主页信息", submit());
        upload(R.id.ivImg, "driving-1.jpg");
        assertEquals("请先上传行驶证主页信息", submit());
        upload(R.id.ivDrivingImg1, "licence-tractor-1.jpg");
        upload(R.id.ivDrivingImg2, "licence-tractor-1.jpg");
        // A tractor licence adds the road transport permit to the required photos.
        assertEquals("请先上传道路运输许可证信息", submit());
        upload(R.id.ivTransportImg, "permit-1.jpg");
        assertEquals("请先上传从业资格证信息", submit());
        upload(R.id.ivQualificationsImg1, "qualification-1.jpg");
        assertEquals("请输入从业资格证号", submit());
        ((EditText) activity.findViewById(R.id.edt_certify)).setText("130100000001");
        assertEquals("请先上传挂车行驶证主页信息", submit());
        upload(R.id.ivDrivingImg1_gua, "licence-trailer-1.jpg");
        upload(R.id.ivDrivingImg2_gua, "licence-trailer-1.jpg");
        assertEquals("请先上传道路运输许可证信息", submit());
        upload(R.id.ivTransportImg_gua, "permit-1.jpg");
        ((EditText) activity.findViewById(R.id.edt_card3)).setText("");
        assertEquals("请输入所有人", submit());
        ((EditText) activity.findViewById(R.id.edt_card3)).setText("王大力");
        ((EditText) activity.findViewById(R.id.edt_card_back_gua4)).setText("");
        assertEquals("请输入挂车整备质量", submit());
        ((EditText) activity.findViewById(R.id.edt_card_back_gua4)).setText("8000");
        activity.findViewById(R.id.tvSubmit).performClick();
        Backend.await(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
        // This account had no vehicles, so the tractor is at index 0 and carries the trailer's
        // plate, and the trailer follows at index 1.
        JSONArray vehicles = Backend.post("userInfo/getUserAuthAndVehicleList", new JSONObject(), token).getJSONObject("data").getJSONArray("vehicleInfoDOList");
        assertEquals("冀D1357挂", vehicles.getJSONObject(0).getString("trailerPlate"));
        assertEquals("重型普通半挂车", vehicles.getJSONObject(1).getString("vehicleType"));
    }
}
