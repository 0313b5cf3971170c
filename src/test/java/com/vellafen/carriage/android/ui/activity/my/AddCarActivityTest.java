/*
 * Robolectric tests for the add-vehicle screen, run against a backend that is restarted before
 * each test. Every test logs in one fixed phone number, caches that user's info and builds the
 * activity. It then taps views, feeds gallery results and asserts on toasts, form fields and the
 * vehicle list the server returns. The helpers share the activity and token fields. pick is static
 * so the driver-identification tests can reuse it. Clicks first advance the shadow clock so the
 * screen's quick-click guard accepts them, and photo recognition is awaited through Backend.await
 * before any assertion. The tests expect the account's list to start with two vehicles, so new
 * ones land at index 2 and 3.
 */
package com.vellafen.carriage.android.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.dialog.UploadFailTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest {
    private AddCarActivity activity;
    private String token;

    @Before
    public void setUp() throws Exception {
        // Restarts the backend first so the vehicle counts and list indices asserted below start
        // from the same data in every test.
        Backend.restart();
        // Kept so vehicles() can query the server directly, outside the screen.
        token = Backend.login("13800000000");
        // the user info that home caches on start
        String info = Backend.post("userInfo/getUserInfo", new JSONObject(), token).getString("data");
        CacheDBMolder.getInstance().setUserInfoEntity(JsonManager.getJsonBean(info, UserInfoEntity.class), null, null);
        // setup() runs create, start and resume, so the form is laid out and visible before any
        // test touches it.
        activity = Robolectric.buildActivity(AddCarActivity.class).setup().get();
    }

    /** Taps a view after the quick-click guard's interval. */
    private void click(int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    /** Taps an add slot, chooses the gallery and hands back a picture of this file name, as the gallery would. */
    static void pick(Activity activity, View slot, String name) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        slot.performClick();
        // Item 1 of the source chooser is the gallery; the GET_CONTENT assertion below confirms
        // that this was the choice made.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        // Writes a real 20x10 JPEG so the screen can read the returned Uri. Tests choose the
        // outcome by file name; for example, blurred.jpg is the image expected to fail
        // recognition.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The started intent itself is answered, so the result reaches the request the screen is
        // waiting on.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Picks a photo and waits for its recognition toast. */
    private void scan(int slot, String name) throws Exception {
        // Reset first, so the wait below ends on this scan's toast and not on one left over from
        // an earlier scan.
        ShadowToast.reset();
        pick(activity, activity.findViewById(slot), name);
        // Ends on any toast, success or failure; callers then check its text through toast().
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Text of the latest toast, the screen's own centred one included. */
    private static String toast() {
        // Idles the main looper so posted toasts are shown before they are read.
        ShadowLooper.idleMainLooper();
        Toast t = ShadowToast.getLatestToast();
        // The screen's custom toast carries its message in a toast_text view, so that view's text
        // is read first. Toasts made with plain text fall back to ShadowToast's text.
        TextView own = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private String submit(int id) {
        // Reset so the returned text can only come from this click; null means the click showed no
        // toast.
        ShadowToast.reset();
        click(id);
        return toast();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string, or null.
     * The instanceof test in the loop condition stops it at leaf views.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Read from the server and not from the screen, to check what was actually stored.
     */
    private JSONArray vehicles() throws Exception {
        return Backend.post("userInfo/getUserAuthAndVehicleList", new JSONObject(), token).getJSONObject("data").getJSONArray("vehicleInfoDOList");
    }

    /** The form opens on the trailer tab with yellow plates and diesel; plates are typed on the plate keyboard. */
    @Test
    public void opensOnTrailerTabWithPlateKeyboard() {
        assertEquals("添加车辆信息", text(R.id.toolbar_centre_title_right_button_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_car_act_trailer_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.add_car_act_ordinary_truck_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_conye_trailer).getVisibility());
        assertEquals("黄色", text(R.id.tv_carColor_trailer_qianyin));
        assertEquals("柴油", text(R.id.tv_energy_type_trailer_qianyin));
        EditText plate = activity.findViewById(R.id.rl_chepaihao_editText_trailer_qianyin);
        // An ACTION_UP touch on the plate field opens the in-app plate keyboard. Its keys are then
        // found by their labels under the root view and tapped in order.
        plate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        find(activity.findViewById(R.id.main), "冀").performClick();
        find(activity.findViewById(R.id.main), "D").performClick();
        assertEquals("冀D", plate.getText().toString());
    }

    /** Licence pages and the permit are uploaded and read by the server: plate, masses and permit numbers are filled. */
    @Test
    public void uploadedPhotosAreRecognised() throws Exception {
        // Switches to the ordinary-truck tab, whose photo slots and fields differ from the trailer
        // tab's.
        click(R.id.add_car_act_ordinary_truck_radiobutton);
        scan(R.id.puche_xsz_add_rl, "licence-face-1.jpg");
        assertEquals("识别成功！", toast());
        assertEquals("冀C24680", text(R.id.rl_chepaihao_editText));
        // The delete button becomes visible only once a photo fills the slot.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivDrivingImg1_puche_face_delete).getVisibility());
        // The qualifications section stays hidden until the licence back page has been read, as
        // the next scan shows.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_Qualifications).getVisibility());
        scan(R.id.puche_xsz_back_add_rl, "licence-back-1.jpg");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_Qualifications).getVisibility());
        scan(R.id.puche_xkz_add_rl, "permit-1.jpg");
        assertEquals("冀交运管许可石字130100001号", text(R.id.add_car_jyxkz_edt));
        assertEquals("130100100003", text(R.id.add_car_daoluxukezheng_edt));
    }

    /** An image the recognition cannot read offers a retake; the tip dialog shows the message it is given. */
    @Test
    public void unreadableImageOffersRetake() throws Exception {
        click(R.id.add_car_act_ordinary_truck_radiobutton);
        pick(activity, activity.findViewById(R.id.puche_xsz_add_rl), "blurred.jpg");
        // A failed recognition shows an UploadFailTipDialog rather than a toast, so the wait is on
        // that dialog.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof UploadFailTipDialog);
        Dialog retake = ShadowDialog.getLatestDialog();
        // Confirming closes the tip and leaves the plate empty, because nothing was filled from
        // the image.
        retake.findViewById(R.id.bt_sure).performClick();
        assertFalse(retake.isShowing());
        assertEquals("", text(R.id.rl_chepaihao_editText));
        // Built directly to check that the dialog displays whatever message it is constructed
        // with.
        UploadFailTipDialog tip = new UploadFailTipDialog(activity, "请上传字迹清晰的行驶证图片");
        tip.show();
        assertTrue(find(tip.getWindow().getDecorView(), "请上传字迹清晰的行驶证图片") != null);
    }

    /** A licence read without a plate shows 暂无数据 in either plate; a permit without its number gets 0000, cursor after it. */
    @Test
    public void scansWithoutPlateOrPermitNumber() throws Exception {
        scan(R.id.qianyin_xsz_add_rl, "licence-noplate-1.jpg");
        assertEquals("识别成功！", toast());
        assertEquals("暂无数据", text(R.id.rl_chepaihao_editText_trailer_qianyin));
        // The same plate-less licence is used in the trailer slot, to check that both plate fields
        // get the placeholder.
        scan(R.id.guache_xsz_add_rl, "licence-noplate-1.jpg");
        assertEquals("识别成功！", toast());
        assertEquals("暂无数据", text(R.id.rl_chepaihao_editText_trailer_gua));
        scan(R.id.qianyin_xuke_add_rl, "permit-2.jpg");
        EditText number = activity.findViewById(R.id.qianyinche_daoluxukezheng_edt);
        // The placeholder number is four zeros, and the cursor sits at 4, the end of the text, so
        // typing appends to it.
        assertEquals("0000", number.getText().toString());
        assertEquals(4, number.getSelectionStart());
    }

    /** A preview opens the image viewer; delete clears the photo, so submit asks for it again. */
    @Test
    public void previewAndDeletePhoto() throws Exception {
        click(R.id.add_car_act_ordinary_truck_radiobutton);
        click(R.id.ivDrivingImg1);
        // With no photo yet, tapping the preview opens no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
        scan(R.id.puche_xsz_add_rl, "licence-face-1.jpg");
        click(R.id.ivDrivingImg1);
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The XPopup image viewer sits as the first child of a shade view inside the dialog's
        // content frame.
        ViewGroup shade = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(viewer.isShowing() && shade.getChildAt(0) instanceof ImageViewerPopupView);
        click(R.id.ivDrivingImg1_puche_face_delete);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.puche_xsz_add_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivDrivingImg1_puche_face_delete).getVisibility());
        // After the delete, the submit check finds the licence face page missing again.
        assertEquals("请先上传行驶证主页照片！", submit(R.id.tvSubmit));
    }

    /** The bottom pickers set the plate colour and the energy type. */
    @Test
    public void pickColourAndEnergy() {
        click(R.id.add_car_act_ordinary_truck_radiobutton);
        click(R.id.rl_carColor);
        chooseInPopup("蓝色");
        assertEquals("蓝色", text(R.id.tv_carColor));
        click(R.id.rl_energy_type);
        chooseInPopup("电");
        assertEquals("电", text(R.id.tv_energy_type));
    }

    private void chooseInPopup(String item) {
        Dialog popup = ShadowDialog.getLatestDialog();
        // Idles so the RecyclerView lays out its rows before they are searched.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = popup.findViewById(R.id.rv_add_car_choose_energytype_and_chepai_dialog);
        ((View) find(rv, item).getParent()).performClick();
        assertFalse(popup.isShowing());
    }

    /** An ordinary truck with its licence and permit is stored and appears in the driver's vehicle list. */
    @Test
    public void submitOrdinaryTruck() throws Exception {
        click(R.id.add_car_act_ordinary_truck_radiobutton);
        scan(R.id.puche_xsz_add_rl, "licence-face-1.jpg");
        scan(R.id.puche_xsz_back_add_rl, "licence-back-1.jpg");
        scan(R.id.puche_xkz_add_rl, "permit-1.jpg");
        click(R.id.tvSubmit);
        // Submitting is asynchronous; the activity finishing marks the server's success.
        Backend.await(activity::isFinishing);
        assertEquals("添加车辆成功", toast());
        // Index 2, because the account already holds two vehicles, as the check tests assert.
        JSONObject v = vehicles().getJSONObject(2);
        assertEquals("冀C24680", v.getString("plateNumber"));
        // The stored gross mass carries a kg unit after the recognised number.
        assertEquals("18000kg", v.getString("grossMass"));
        assertEquals("130100100003", v.getString("tsNumber"));
    }

    /** The ordinary tab's checks in the code's order, redirects to the trailer tab first. */
    @Test
    public void ordinaryTruckChecks() throws Exception {
        click(R.id.add_car_act_ordinary_truck_radiobutton);
        type(R.id.rl_chepaihao_editText, "冀D1357挂");
        // A plate ending in 挂 marks a trailer. On the ordinary tab it switches the screen to the
        // trailer tab, so the test taps back to the ordinary tab afterwards.
        assertEquals("挂车请去半挂页添加数据哦！", submit(R.id.tvSubmit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_car_act_trailer_ll).getVisibility());
        click(R.id.add_car_act_ordinary_truck_radiobutton);
        type(R.id.rl_chepaihao_editText, "");
        assertEquals("请先上传行驶证主页照片！", submit(R.id.tvSubmit));
        scan(R.id.puche_xsz_add_rl, "licence-tractor-1.jpg");
        // A tractor licence on the ordinary tab is also sent to the trailer tab, which is why the
        // next line switches back again.
        assertEquals("请去半挂页添加数据哦！", submit(R.id.tvSubmit));
        click(R.id.add_car_act_ordinary_truck_radiobutton);
        scan(R.id.puche_xsz_add_rl, "licence-face-1.jpg");
        assertEquals("请先上传行驶证副页照片！", submit(R.id.tvSubmit));
        scan(R.id.puche_xsz_back_add_rl, "licence-back-1.jpg");
        type(R.id.rl_chepaihao_editText, "冀C2468");
        // A plate one character short fails the format check; the eight-character plate typed next
        // passes it.
        assertEquals("请输入正确格式的车牌号码！", submit(R.id.tvSubmit));
        type(R.id.rl_chepaihao_editText, "冀C24680");
        assertEquals("请先上传道路运输许可证照片！", submit(R.id.tvSubmit));
        // None of the rejected submits stored a vehicle.
        assertEquals(2, vehicles().size());
    }

    /** A tractor and its trailer, each with licence and permit, are stored together in one request. */
    @Test
    public void submitTractorAndTrailer() throws Exception {
        scanTractorAndTrailer();
        click(R.id.tvSubmit_trailer);
        Backend.await(activity::isFinishing);
        assertEquals("添加车辆成功", toast());
        JSONArray list = vehicles();
        // The tractor's record also carries the trailer's plate; the trailer's own record follows
        // at index 3.
        assertEquals("冀D13579", list.getJSONObject(2).getString("plateNumber"));
        assertEquals("冀D1357挂", list.getJSONObject(2).getString("trailerPlate"));
        assertEquals("重型普通半挂车", list.getJSONObject(3).getString("vehicleType"));
        assertEquals("2018-09-01", list.getJSONObject(3).getString("issueDate"));
        assertEquals("河北省邢台市公安局交通警察支队", list.getJSONObject(3).getString("issuingOrganizations"));
    }

    private void scanTractorAndTrailer() throws Exception {
        scan(R.id.qianyin_xsz_add_rl, "licence-tractor-1.jpg");
        scan(R.id.qianyin_xuke_add_rl, "permit-1.jpg");
        scan(R.id.guache_xsz_add_rl, "licence-trailer-1.jpg");
        scan(R.id.guache_xuke_add_rl, "permit-1.jpg");
    }

    /** The trailer tab's checks: photos first, then the tractor and trailer plate rules. */
    @Test
    public void tractorAndTrailerChecks() throws Exception {
        // With no photos at all, the first check asks for the tractor's licence face page.
        assertEquals("请先上传牵引车行驶证主页照片！", submit(R.id.tvSubmit_trailer));
        scanTractorAndTrailer();
        type(R.id.rl_chepaihao_editText_trailer_qianyin, "冀D1357挂");
        // The tractor plate may not end in 挂.
        assertEquals("牵引车牌照不能是挂车哦！", submit(R.id.tvSubmit_trailer));
        type(R.id.rl_chepaihao_editText_trailer_qianyin, "冀D13579");
        type(R.id.rl_chepaihao_editText_trailer_gua, "冀D13570");
        // The trailer plate must end in 挂; this one ends in a digit.
        assertEquals("请您确认输入的挂车牌照是否为挂车类型！", submit(R.id.tvSubmit_trailer));
        // Deleting the tractor's face photo brings the first check back. A non-tractor licence
        // scanned in its place then fails the tractor-type check.
        click(R.id.ivDrivingImg1_trailer_qianyin_delete);
        assertEquals("请先上传牵引车行驶证主页照片！", submit(R.id.tvSubmit_trailer));
        scan(R.id.qianyin_xsz_add_rl, "licence-1.jpg");
        assertEquals("请您确认牵引车拍照是否为牵引车类型！", submit(R.id.tvSubmit_trailer));
        // As in the ordinary tab, no failed submit added a vehicle.
        assertEquals(2, vehicles().size());
    }
}
