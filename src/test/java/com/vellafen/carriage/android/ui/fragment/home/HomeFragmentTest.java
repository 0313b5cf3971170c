package com.vellafen.carriage.android.ui.fragment.home;

import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.click;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.next;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jwkj.libzxing.QRCodeManager;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivity;
import com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityGuDing;
import com.vellafen.carriage.android.utils.GpsFix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HomeFragment has no host in the app (HomeFragment1 replaced it in the home): it is shown here in a bare activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private AppCompatActivity host;
    private HomeFragment f;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        Backend.login("13800000000");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        f = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
    }

    private View view(int id) {
        return f.getView().findViewById(id);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** J31: "全国找货" shows the banner and the open orders of the server. */
    @Test
    public void findGoods() {
        assertEquals("运运司机端现面向全国加盟，加盟咨询电话400-555-0100", ((TextView) view(R.id.atsv)).getText().toString());
        assertEquals("全国找货", ((TabLayout) view(R.id.tabLayout)).getTabAt(0).getText().toString());
        Backend.await(() -> view(R.id.rv) != null && ((RecyclerView) view(R.id.rv)).getAdapter().getItemCount() == 3);
    }

    /** J32: SOS: the rescue request goes out with the location fix and the platform is dialled; police is dialled. */
    @Test
    public void sos() {
        click(view(R.id.iv_alarm));
        popup().getContentView().findViewById(R.id.tv_1).performClick();
        withText("确定向平台发送救援请求吗？").findViewById(R.id.tv_yes).performClick();
        GpsFix.feedUntil(38.05, 114.54, () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
        click(view(R.id.iv_alarm));
        popup().getContentView().findViewById(R.id.tv_2).performClick();
        assertEquals("tel:110", shadowOf(host).getNextStartedActivity().getDataString());
    }

    /** J33: a scanned fixed line opens the line detail, any other code the order detail. */
    @Test
    public void scanOpensDetail() {
        view(R.id.iv_saoma).performClick();
        QRCodeManager.getInstance().deliverScanResult("30001固定线路");
        Intent line = next(host, NewOrderInfoActivityGuDing.class);
        assertEquals("30001", line.getStringExtra("id"));
        assertEquals(10, line.getIntExtra("payType", 0));
        assertEquals(4, line.getIntExtra("openType", 0));
        assertEquals(1, line.getIntExtra("isNavigation", 0));
        click(view(R.id.iv_saoma));
        QRCodeManager.getInstance().deliverScanResult("YD20250101001");
        Intent order = next(host, NewOrderInfoActivity.class);
        assertEquals("YD20250101001", order.getStringExtra("id"));
        assertEquals(9, order.getIntExtra("payType", 0));
    }
}
