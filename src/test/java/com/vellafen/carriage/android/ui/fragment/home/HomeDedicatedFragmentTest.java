/*
 * Tests the dedicated-line tab of the home screen: how the loading area gets filled, either from a
 * location fix resolved by the server or by picking province, city and district in the area
 * dialog, and how the search checks both areas and then opens SelectTheDesignatedLineActivity. The
 * home activity is kept in a field so that line() and pick() work on the same screen within one
 * test.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.next;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.open;
import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.LocationService;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.activity.NewHomeActivity;
import com.vellafen.carriage.android.utils.AmapUtils;
import com.vellafen.carriage.android.utils.GpsFix;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeDedicatedFragmentTest {
    private NewHomeActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        // Clears the static last location, so a fix left by an earlier test cannot fill in the
        // loading area of a test that picks it by hand.
        ReflectionHelpers.setStaticField(AmapUtils.class, "lastLocation", null);
    }

    /** Opens the home's dedicated-line tab. */
    private View line() throws Exception {
        // The home screen is opened on first use and reused afterwards, so a test that opened it
        // itself keeps its own instance.
        if (home == null) home = open("13800000000").get();
        home.findViewById(R.id.tv_home_line).performClick();
        // Runs the pending tab switch, so the line fragment is attached and has a view.
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentByTag("home_line").getView();
    }

    /** Picks province, city and district in the area dialog by their names, each from the level the server sent. */
    private void pick(String... names) {
        // Holds the adapter of the level last clicked; one-element arrays let the lambda below
        // write its results.
        Object[] shown = {null};
        for (String name : names) {
            ListView[] list = new ListView[1];
            int[] at = {-1};
            Backend.await(() -> {
                DialogFragment d = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SelectAddressDialog3");
                // A dialog that is being removed counts as not shown, so its stale list is never
                // read.
                list[0] = d == null || d.isRemoving() ? null : d.getView().findViewById(R.id.lv_address);
                // Waits for an adapter different from the last level's; otherwise a name found at
                // two levels, such as 天津市, would be clicked twice in the same list.
                if (list[0] == null || list[0].getAdapter() == shown[0]) return false;
                for (int k = 0; list[0].getAdapter() != null && k < list[0].getAdapter().getCount(); k++) {
                    // The last matching position wins if a name appears more than once.
                    if (name.equals(list[0].getAdapter().getItem(k))) at[0] = k;
                }
                return at[0] >= 0;
            });
            shown[0] = list[0].getAdapter();
            // The clicked position also serves as the row id.
            list[0].performItemClick(list[0], at[0], at[0]);
        }
    }

    /** With the location service's fix, the loading area's codes and names come from the server. */
    @Test
    public void loadingAreaFromLocation() throws Exception {
        home = open("13800000000").get();
        // The location service has to exist to receive the fed fix and hand it on.
        Robolectric.buildService(LocationService.class).create();
        // Keeps feeding the same fix until UserUtils reports a current location.
        GpsFix.feedUntil(38.05, 114.54, () -> UserUtils.getCurrentAmapLocation() != null);
        View v = line();
        // The area names are stored in shared preferences after the server resolves the fix; the
        // district is saved last, so waiting on it covers province and city too.
        Backend.await(() -> "长安区".equals(SharedPreferencesUtils.getParam(home, "area", "")));
        assertEquals("河北省", SharedPreferencesUtils.getParam(home, "province", ""));
        assertEquals("石家庄市", SharedPreferencesUtils.getParam(home, "city", ""));
        v.findViewById(R.id.fragment_direct_search_tv).performClick();
        // With the loading area set from the fix, search only asks for the destination.
        assertEquals("请选择目的地", toast());
    }

    /** The designated-line screen a search opened, once the server's answer is shown (the lines, or the empty view). */
    private static RecyclerView lines(Intent intent) {
        // Builds the screen from the Intent that search started, so it receives both addresses.
        SelectTheDesignatedLineActivity a = Robolectric.buildActivity(SelectTheDesignatedLineActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Waits for either outcome, so the same helper also works for a search with no lines.
        Backend.await(() -> rv.getChildCount() > 0 || a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        return rv;
    }

    /** Without a fix both areas are picked from the server's regions; search checks each, then lists the lines between them, or none. */
    @Test
    public void pickAreasAndSearch() throws Exception {
        View v = line();
        View search = v.findViewById(R.id.fragment_direct_search_tv);
        search.performClick();
        // The loading area is checked before the destination.
        assertEquals("请选择发货地", toast());
        v.findViewById(R.id.llSendAddr).performClick();
        pick("河北省", "石家庄市", "长安区");
        assertEquals("河北省石家庄市长安区", ((TextView) v.findViewById(R.id.tvSendAddr)).getText().toString());
        search.performClick();
        assertEquals("请选择目的地", toast());
        v.findViewById(R.id.tvSelectXieAddr).performClick();
        // Tianjin appears at both the province and the city level, which is the case the adapter
        // comparison in pick() is there for.
        pick("天津市", "天津市", "滨海新区");
        assertEquals("天津市天津市滨海新区", ((TextView) v.findViewById(R.id.tvXieAddr)).getText().toString());
        search.performClick();
        Intent found = next(home, SelectTheDesignatedLineActivity.class);
        assertEquals("河北省石家庄市长安区", found.getStringExtra("startAddress"));
        assertEquals("天津市天津市滨海新区", found.getStringExtra("endAddress"));
        RecyclerView rv = lines(found);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The line's text drops the province part of each address.
        assertEquals("石家庄市长安区 → 天津市滨海新区", ((TextView) rv.getChildAt(0)).getText().toString());
        v.findViewById(R.id.tvSelectXieAddr).performClick();
        pick("北京市", "北京市", "朝阳区");
        search.performClick();
        // The server has no line to the new destination, so the list is empty.
        assertEquals(0, lines(next(home, SelectTheDesignatedLineActivity.class)).getAdapter().getItemCount());
    }
}
