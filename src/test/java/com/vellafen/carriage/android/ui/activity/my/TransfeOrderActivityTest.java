package com.vellafen.carriage.android.ui.activity.my;

import static com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.dialog.LicensePlatePop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransfeOrderActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.restart();
        Backend.login("13800000000");
    }

    /** J121 (with J49's launch): the dispatch screen takes the plate from the history plates (LicensePlatePop). */
    @Test
    public void historyPlateFillsThePlate() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), TransfeOrderActivity.class)
                .putExtra("title", "派车装货").putExtra("orderNumber", "YD20241201001").putExtra("isTurn", 0);
        TransfeOrderActivity a = Robolectric.buildActivity(TransfeOrderActivity.class, launch).setup().get();
        assertEquals("派车装货", ((TextView) a.findViewById(R.id.item_head_bar_tv_title)).getText().toString());
        ViewGroup content = a.findViewById(R.id.ll_content);
        click(content.getChildAt(2));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView groups = pop.getContentView().findViewById(R.id.rv_license_plate);
        Backend.await(() -> groups.getAdapter().getItemCount() == 1);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 2000);
        View group = groups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(LicensePlatePop.class, pop.getClass());
        assertEquals("我的历史转车", ((TextView) group.findViewById(R.id.tv_item_title)).getText().toString());
        RecyclerView plates = group.findViewById(R.id.rv_item_license_plate);
        click(plates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_car_num));
        assertEquals("冀A54321", ((TextView) content.getChildAt(1)).getText().toString());
        assertFalse(pop.isShowing());
    }
}
