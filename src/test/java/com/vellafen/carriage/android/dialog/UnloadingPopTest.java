/*
 * Robolectric test of UnloadingPop, the picker listing an order's unloading stops. The test
 * records one stop as unloaded on the stub Backend, shows the pop on a bare activity and waits for
 * its RecyclerView to fill. It lays the list out by hand so that rows exist. It then checks the
 * row texts, the unloaded marker, the listener's arguments and that a rebound row resets its
 * button and colour.
 */
package com.vellafen.carriage.android.dialog;

import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnloadingPopTest {
    @After
    public void tearDown() {
        // The progress dialog helper is a process-wide singleton, so its dialog is removed to keep
        // it out of later tests.
        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
    }

    /** The stops picker lists the open stops first, marks the unloaded one (also when a row is recycled) and hands the tapped stop on. */
    @Test
    public void listsStopsAndHandsOnTheTappedOne() throws Exception {
        Backend.restart();
        String token = Backend.login("13800000000");
        JSONObject unload = new JSONObject();
        unload.put("orderNumber", "YD20241203002");
        unload.put("id", "71004");
        // Recording stop 71004 with unloadType 1 marks it unloaded, so the order's other stop,
        // 71005, is the only open one.
        unload.put("unloadType", 1);
        Backend.post("orderVehicle/add/status", unload, token);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The pop loads the stops for order YD20241203002 itself once shown.
        UnloadingPop pop = new UnloadingPop(a, "YD20241203002", 5);
        // The lambda cannot assign local variables, so it writes the id, order number and isLast
        // into this array.
        String[] picked = new String[3];
        pop.setOnItemClickListener((id, orderNumber, isLast) -> {
            picked[0] = id;
            picked[1] = orderNumber;
            picked[2] = String.valueOf(isLast);
        });
        pop.showAtLocation(a.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView stops = pop.getContentView().findViewById(R.id.rv_unloading_list);
        // Two rows are expected: the open stop and the unloaded one.
        Backend.await(() -> stops.getAdapter().getItemCount() == 2);
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        stops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        stops.layout(0, 0, 1080, 2000);
        View first = stops.findViewHolderForAdapterPosition(0).itemView, second = stops.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("第1卸货地", ((TextView) first.findViewById(R.id.tv_unload_position)).getText().toString());
        assertEquals("花园路18号", ((TextView) first.findViewById(R.id.tv_unload_address)).getText().toString());
        // The second row is the unloaded stop: its button is gone and its unloaded marker is
        // shown.
        assertEquals(View.GONE, second.findViewById(R.id.btn_unload).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_is_unload).getVisibility());
        click(first.findViewById(R.id.btn_unload));
        // Tapping the open stop's button passes id 71005, the order number and isLast false to the
        // listener.
        assertEquals("71005 YD20241203002 false", String.join(" ", picked));
        // the unloaded stop's row, recycled for the open stop, offers its button again
        ((RecyclerView.Adapter) stops.getAdapter()).bindViewHolder(stops.findViewHolderForAdapterPosition(1), 0);
        // Binding position 0 into the unloaded row's holder must undo both visibility changes.
        assertEquals(View.VISIBLE, second.findViewById(R.id.btn_unload).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_is_unload).getVisibility());
        // The address colour must also be reset to the open-stop colour, opaque 0x333333, and not
        // keep the unloaded styling.
        assertEquals(0xFF333333, ((TextView) second.findViewById(R.id.tv_unload_address)).getCurrentTextColor());
    }
}
