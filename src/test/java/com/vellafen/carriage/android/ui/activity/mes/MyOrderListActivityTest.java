package com.vellafen.carriage.android.ui.activity.mes;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.fragment.home.MyOrderListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {
    public static String token;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        token = Backend.login("13800000000");
    }

    /** The progress dialog is one for the whole app: close it while this test's window still exists. */
    @After
    public void tearDown() {
        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
    }

    /** One tab per status with the server's counts; each tab lists the waybills of its status (type 2 = 装货中). */
    @Test
    public void tabsListEachStatusWithCounts() {
        MyOrderListFragment f = open(1);
        TabLayout tabs = (TabLayout) ((ViewGroup) f.getActivity().findViewById(R.id.viewPager).getParent()).getChildAt(1);
        Backend.await(() -> tabs.getTabAt(0).getText().toString().endsWith(")"));
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(' ');
        assertEquals("待装货(1) 装货中(1) 运输中(3) 待结算(1) 已完成 已撤单(2) ", titles.toString());
        assertEquals(1, f.myOrderListAdapter.getData().size());
        assertEquals("YD20241202001", f.myOrderListAdapter.getData().get(0).orderNumber);
        assertEquals(View.VISIBLE, row(f, 0).findViewById(R.id.rl_toLoading).getVisibility());
        assertEquals(null, f.myBidListAdapter);
    }

    /** Opens my orders on the tab at this index and waits for its first page (rows or the empty view). */
    public static MyOrderListFragment open(int tab) {
        MyOrderListActivity a = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(tab);
        MyOrderListFragment f = fragment(a, tab);
        Backend.await(() -> f.myOrderListAdapter != null || f.llEmpty.getVisibility() == View.VISIBLE);
        Backend.settle(); // the tab asks for its first page twice (onCreateView and onResume): both answers are in
        return f;
    }

    public static MyOrderListFragment fragment(MyOrderListActivity a, int tab) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        return (MyOrderListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    /** The laid-out view of row i. */
    public static View row(MyOrderListFragment f, int i) {
        f.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        f.rv.layout(0, 0, 1080, 30000);
        return f.rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A tap after a pause, so the quick-click guards let it through. */
    public static void click(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
    }

    /** Text of the latest toast, custom (toast_layout) or plain. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView tv = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Whether the app's one progress dialog is up. */
    public static boolean progressShown() {
        Dialog d = ReflectionHelpers.getField(UploadAnimDialogUtils.singletonDialogUtils(), "dialog");
        return d != null && d.isShowing();
    }

    /** The waybill as the server holds it now. */
    public static JSONObject waybill(String orderNumber) {
        JSONObject data = new JSONObject();
        data.put("orderNumber", orderNumber);
        try {
            return Backend.post("order/getOrderDetailNew", data, token).getJSONObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
