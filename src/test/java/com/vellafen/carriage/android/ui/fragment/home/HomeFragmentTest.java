/*
 * Robolectric tests of the find-goods page that NewHomeActivity shows in place of its hall. Each
 * test runs against a freshly restarted backend. setUp logs in, opens the home and taps the find
 * tab, and the tests then reach the fragment tagged "home_find" through view(). The tests use the
 * NewHomeActivityTest helpers to click and to take started activities. GpsFix supplies a location
 * fix, and QRCodeManager hands back a scan result as if the scanner had returned it.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.click;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.next;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.open;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jwkj.libzxing.QRCodeManager;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.activity.NewHomeActivity;
import com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivity;
import com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityGuDing;
import com.vellafen.carriage.android.utils.GpsFix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The home's 全国找货 page (HomeFragment). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private NewHomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Resets the server so every test starts from the same seeded open orders and accounts.
        Backend.restart();
        home = open("13800000000").get();
        home.findViewById(R.id.tv_home_find).performClick();
        // Runs the fragment transaction posted by the tab click; before it runs, the "home_find"
        // fragment or its view may not exist yet.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks the fragment up by tag on every call instead of keeping a View, so the result follows
     * whatever view the fragment holds at that moment, including after remakeView.
     */
    private View view(int id) {
        return home.getSupportFragmentManager().findFragmentByTag("home_find").getView().findViewById(id);
    }

    private static PopupWindow popup() {
        // Robolectric records the most recent PopupWindow for the application; the tests call this
        // right after tapping the alarm icon, so it returns the alarm menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The page takes the hall's place and shows the banner and the open orders of the server; its view made again keeps one tab. */
    @Test
    public void findGoods() {
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home_hall").isHidden());
        assertEquals("运运司机端现面向全国加盟，加盟咨询电话400-555-0100", ((TextView) view(R.id.atsv)).getText().toString());
        assertEquals("全国找货", ((TabLayout) view(R.id.tabLayout)).getTabAt(0).getText().toString());
        // The orders arrive asynchronously, so the test waits; rv is null-checked first because
        // the list view may not be in place yet, and 3 is the number of open orders the seeded
        // server returns.
        Backend.await(() -> view(R.id.rv) != null && ((RecyclerView) view(R.id.rv)).getAdapter().getItemCount() == 3);
        HomeFragment1Test.remakeView(home, "home_find");
        // Remaking the view must not add the "全国找货" tab a second time, so the count stays at 1.
        assertEquals(1, ((TabLayout) view(R.id.tabLayout)).getTabCount());
    }

    /** SOS: the rescue request goes out with the location fix and the platform is dialled; police is dialled. */
    @Test
    public void sos() {
        click(view(R.id.iv_alarm));
        popup().getContentView().findViewById(R.id.tv_1).performClick();
        withText("确定向平台发送救援请求吗？").findViewById(R.id.tv_yes).performClick();
        // The rescue request waits for a location, so fixes keep coming until the dial intent has
        // been started.
        GpsFix.feedUntil(38.05, 114.54, () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
        // The alarm menu is opened again because choosing an entry closes it; tv_2 is the police
        // entry.
        click(view(R.id.iv_alarm));
        popup().getContentView().findViewById(R.id.tv_2).performClick();
        assertEquals("tel:110", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** A scanned fixed line opens the line detail, any other code the scanned-order detail. */
    @Test
    public void scanOpensDetail() {
        click(view(R.id.iv_saoma));
        // The id extra is the scanned text without its 固定线路 suffix, so "30001固定线路" gives "30001".
        QRCodeManager.getInstance().deliverScanResult("30001固定线路");
        Intent line = next(home, NewOrderInfoActivityGuDing.class);
        assertEquals("30001", line.getStringExtra("id"));
        // The line detail gets payType 10, openType 4 and isNavigation 1; a scanned order instead
        // gets payType 9 and its whole code as id.
        assertEquals(10, line.getIntExtra("payType", 0));
        assertEquals(4, line.getIntExtra("openType", 0));
        assertEquals(1, line.getIntExtra("isNavigation", 0));
        click(view(R.id.iv_saoma));
        QRCodeManager.getInstance().deliverScanResult("YD20250101001");
        Intent order = next(home, NewOrderInfoActivity.class);
        assertEquals("YD20250101001", order.getStringExtra("id"));
        assertEquals(9, order.getIntExtra("payType", 0));
    }
}
