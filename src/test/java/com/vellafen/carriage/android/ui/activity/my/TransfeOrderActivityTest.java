/*
 * Tests TransfeOrderActivity, the dispatch screen that hands a waybill to another car's plate. The
 * first test goes through the order list: the 待装货 row's dispatch button is tapped, and the
 * captured intent-for-result builds the screen. The plate is typed and sent, and the screen's
 * result code is handed back so that the list reloads. The other tests launch the screen straight
 * from DISPATCH. In ll_content, child 1 is the plate field, child 2 opens the history-plate popup
 * and child 3 sends.
 */
package com.vellafen.carriage.android.ui.activity.my;

import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.click;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.row;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.toast;
import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.dialog.LicensePlatePop;
import com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest;
import com.vellafen.carriage.android.ui.fragment.home.MyOrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TransfeOrderActivityTest {
    /** What the 待装货 row's dispatch button starts. */
    private static final Intent DISPATCH = new Intent(RuntimeEnvironment.getApplication(), TransfeOrderActivity.class)
            .putExtra("title", "派车装货").putExtra("orderNumber", "YD20241201001").putExtra("isTurn", 0);

    @Before
    public void setUp() throws Exception {
        // A fresh server and a fresh login per test: the first test changes the waybill's isTurn
        // and turnPlate, which the empty-plate test expects untouched.
        Backend.restart();
        MyOrderListActivityTest.token = Backend.login("13800000000");
    }

    /** The 待装货 row's dispatch hands the waybill to the typed car; on the result the list reloads and the row reads (派车). */
    @Test
    public void dispatchedWaybillReadsDispatched() {
        MyOrderListFragment f = MyOrderListActivityTest.open(0);
        click(row(f, 0).findViewById(R.id.tv_toBeLoaded_pai));
        // Robolectric only records the start, so the recorded intent is used to build the real
        // screen with the same extras.
        ShadowActivity.IntentForResult asked = shadowOf(f.getActivity()).getNextStartedActivityForResult();
        TransfeOrderActivity a = Robolectric.buildActivity(TransfeOrderActivity.class, asked.intent).setup().get();
        ViewGroup content = a.findViewById(R.id.ll_content);
        ((EditText) content.getChildAt(1)).setText("冀A11111");
        // On success the screen finishes, so waiting for isFinishing waits for the server's
        // answer.
        click(content.getChildAt(3));
        Backend.await(a::isFinishing);
        assertEquals("派车成功", toast());
        // The screen's result code goes back to the list's activity with no data, as if the screen
        // had returned; this triggers the reload.
        shadowOf(f.getActivity()).receiveResult(asked.intent, shadowOf(a).getResultCode(), null);
        // The reload is asynchronous: this waits until the first order has isTurn 2 before reading
        // its status label.
        Backend.await(() -> !f.myOrderListAdapter.getData().isEmpty() && f.myOrderListAdapter.getData().get(0).isTurn == 2);
        assertEquals("(派车)待装货", ((TextView) row(f, 0).findViewById(R.id.iv_orderStatus)).getText().toString());
        assertEquals("冀A11111", waybill("YD20241201001").getString("turnPlate"));
    }

    /** Without a plate nothing is sent. */
    @Test
    public void emptyPlateIsRefused() {
        TransfeOrderActivity a = Robolectric.buildActivity(TransfeOrderActivity.class, DISPATCH).setup().get();
        // Send with the plate field left empty; the toast is awaited, and the server's isTurn for
        // the waybill must still be 0.
        click(a.<ViewGroup>findViewById(R.id.ll_content).getChildAt(3));
        Backend.await(() -> "请输入车牌号".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals(0, waybill("YD20241201001").getIntValue("isTurn"));
    }

    /** Launched as the dispatch button does, the dispatch screen takes the plate from the history plates (LicensePlatePop). */
    @Test
    public void historyPlateFillsThePlate() {
        TransfeOrderActivity a = Robolectric.buildActivity(TransfeOrderActivity.class, DISPATCH).setup().get();
        assertEquals("派车装货", ((TextView) a.findViewById(R.id.item_head_bar_tv_title)).getText().toString());
        ViewGroup content = a.findViewById(R.id.ll_content);
        click(content.getChildAt(2));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView groups = pop.getContentView().findViewById(R.id.rv_license_plate);
        // The popup fills its list from a server answer, so this waits for its single group.
        Backend.await(() -> groups.getAdapter().getItemCount() == 1);
        // A RecyclerView creates view holders only during layout; without this measure and layout
        // pass, findViewHolderForAdapterPosition would return null.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 2000);
        View group = groups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(LicensePlatePop.class, pop.getClass());
        assertEquals("我的历史转车", ((TextView) group.findViewById(R.id.tv_item_title)).getText().toString());
        RecyclerView plates = group.findViewById(R.id.rv_item_license_plate);
        // Tapping the first plate of the first group copies it into the plate field and dismisses
        // the popup.
        click(plates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_car_num));
        assertEquals("冀A54321", ((TextView) content.getChildAt(1)).getText().toString());
        assertFalse(pop.isShowing());
    }
}
