/*
 * Tests the unloading form screen against a local backend. Each test restarts the backend, logs in
 * and builds the screen with a stop id and an order number. The time wheel, photo picker and
 * preview are driven through the helpers shared with UploadImageActivityTest. A submission is
 * checked twice: on the result intent the screen returns, and on the weighbridge ticket read back
 * from the server. The validation test walks the required fields in form order, filling each one
 * only after its toast has named it.
 */
package com.vellafen.carriage.android.ui.activity.my;

import static com.vellafen.carriage.android.ui.activity.my.UploadImageActivityTest.click;
import static com.vellafen.carriage.android.ui.activity.my.UploadImageActivityTest.get;
import static com.vellafen.carriage.android.ui.activity.my.UploadImageActivityTest.image;
import static com.vellafen.carriage.android.ui.activity.my.UploadImageActivityTest.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.previewlibrary.GPreviewBuilder;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.ImageLookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XinGonUploadImageActivityTest {
    /**
     * Kept from the login so the submit test can query the server directly for the stored ticket.
     */
    private String token;
    private XinGonUploadImageActivity activity;

    @Before
    public void setUp() throws Exception {
        // Restarting before the login gives every test a freshly started backend to log into.
        Backend.restart();
        token = Backend.login("13800000000");
        // as the order list opens it for the unloading stop of an order with a pick-up code
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XinGonUploadImageActivity.class)
                .putExtra("id", "71006").putExtra("orderNumber", "YD20241203003");
        // setup() runs create, start and resume, so the form and its preset time exist before any
        // test reads them.
        activity = Robolectric.buildActivity(XinGonUploadImageActivity.class, intent).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Only for input fields: the cast fails on a plain TextView.
     */
    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The form opens at this hour, the wheel picks another hour of today, one photo shows with its preview. */
    @Test
    public void formTakesTimeAndOnePhoto() throws Exception {
        assertEquals("卸货信息", view(R.id.item_head_bar_tv_title).getText().toString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:00:00").format(new Date()), view(R.id.guobangh_time_tv).getText().toString());

        click(activity, R.id.guobang_time_ll);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        // The wheels are collected in layout order, which the indexes below rely on.
        assertEquals(4, wheels.size()); // year, month, day, hour
        // The year wheel tops out at the current year, so no future year can be chosen.
        assertEquals(Integer.parseInt(today.substring(0, 4)), wheels.get(0).getMaxValue());
        // Setting the hour wheel to 0 and confirming should give today's date with 00:00:00.
        wheels.get(3).setValue(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted to the main thread, so the text is
        // updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today + " 00:00:00", view(R.id.guobangh_time_tv).getText().toString());

        click(activity, R.id.iv_add);
        // The picker is started for result with code 188, the same code that pick() answers below.
        assertEquals(188, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        String photo = image("ticket.png", 40, 30);
        pick(activity, 188, photo);
        LinearLayout row = activity.findViewById(R.id.ll_img);
        // After one pick the row holds two children, and the add button hides because the
        // selection limit is one.
        assertEquals(2, row.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_add).getVisibility());
        row.getChildAt(0).performClick();
        // The preview receives the same path string that image() returned, as its only URL.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageLookActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList(photo), preview.getStringArrayListExtra(GPreviewBuilder.EXTRA_URLS));
    }

    /**
     * NumberPicker is itself a ViewGroup, so it is tested first to stop the walk from descending
     * into the wheel's own children.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The weighbridge image goes up as multipart, the ticket is stored with it, the screen returns it. */
    @Test
    public void submitStoresTicketWithImage() throws Exception {
        fill(R.id.bangdan_number_edt, "BD-001");
        fill(R.id.pi_weigth_edt, "15.2");
        fill(R.id.mao_weigth_edt, "49.6");
        fill(R.id.jing_weigth_edt, "34.4");
        fill(R.id.sibengyuan_edt, "李师傅");
        click(activity, R.id.iv_add);
        pick(activity, 188, image("ticket.png", 40, 30));
        click(activity, R.id.upload_btn);
        // The upload runs asynchronously, so the test waits until the screen finishes itself.
        Backend.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("71006", result.getStringExtra("id"));
        assertEquals("YD20241203003", result.getStringExtra("orderNumber"));
        // This screen puts no titleName on its result, unlike the loading photo flow.
        assertNull(result.getStringExtra("titleName"));

        JSONObject query = new JSONObject();
        query.put("orderNumber", "YD20241203003");
        // The ticket is the weighbridge object of the first stop in the order detail's addr array.
        JSONObject ticket = Backend.post("order/getOrderDetailNew", query, token).getJSONObject("data")
                .getJSONArray("addr").getJSONObject(0).getJSONObject("weighbridge");
        assertEquals("YD20241203003", ticket.getString("dispatchNo"));
        assertEquals("BD-001", ticket.getString("weightNo"));
        assertEquals("15.2", ticket.getString("tare"));
        assertEquals("49.6", ticket.getString("roughWeight"));
        assertEquals("34.4", ticket.getString("suttle"));
        assertEquals("李师傅", ticket.getString("operator"));
        // The shown time string is stored verbatim as weightDate.
        assertEquals(view(R.id.guobangh_time_tv).getText().toString(), ticket.getString("weightDate"));
        assertEquals("71006", ticket.getString("relationId"));
        // no location permission, so no fix: the position goes as the code's 0.0
        assertEquals("0.0", ticket.getString("latitude"));
        assertEquals("0.0", ticket.getString("longitude"));
        String url = ticket.getString("img1");
        // img1 is the absolute URL: the backend's base address followed by the relative path
        // stored in poundBillPic.
        assertEquals(url, "http://127.0.0.1:8080/" + ticket.getString("poundBillPic"));
        // The stored bytes match the first image the shared helper recorded as compressed, so the
        // compressed file is what gets uploaded, not the picked original.
        assertArrayEquals(UploadImageActivityTest.compressed().get(0), get(url));
        assertEquals(url, result.getStringExtra("url1"));
    }

    /** Each empty field is named in the form's order before anything is sent; a quick second tap is refused. */
    @Test
    public void submitNamesFirstEmptyField() throws Exception {
        // Seven checks in form order: five text fields, then the time, then the picture.
        String[] expected = {"请输入磅单号！", "请输入皮重！", "请输入毛重！", "请输入净重！", "请输入司磅员！", "请选择过磅时间！", "请添加卸货图片信息"};
        int[] fields = {R.id.bangdan_number_edt, R.id.pi_weigth_edt, R.id.mao_weigth_edt, R.id.jing_weigth_edt, R.id.sibengyuan_edt};
        String time = view(R.id.guobangh_time_tv).getText().toString();
        view(R.id.guobangh_time_tv).setText(""); // the form fills the time itself; only an emptied one shows the check
        // Each pass taps submit, reads the toast, then fills the field just named. For example,
        // pass 0 names the weighbridge number and fills it with "1", and pass 5 restores the time.
        // Pass 6 names the missing photo, and the loop leaves the photo unset.
        for (int i = 0; i < expected.length; i++) {
            click(activity, R.id.upload_btn);
            Backend.settle();
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) fill(fields[i], "1");
            if (i == fields.length) view(R.id.guobangh_time_tv).setText(time);
        }
        // A second tap straight after the last one, with no settle in between, is refused by the
        // screen's own centred toast.
        activity.findViewById(R.id.upload_btn).performClick();
        assertEquals("点击太快了", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // The refused tap submitted nothing, so the screen stays open.
        assertFalse(activity.isFinishing());
    }
}
