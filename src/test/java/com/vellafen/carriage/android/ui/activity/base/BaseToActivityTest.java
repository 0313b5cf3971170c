package com.vellafen.carriage.android.ui.activity.base;

import static com.vellafen.carriage.android.ui.activity.NewHomeActivityTest.withText;
import static org.junit.Assert.assertEquals;

import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.activity.NewHomeActivityTest;
import com.vellafen.carriage.android.ui.activity.my.CollectContractActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** No screen of the app extends BaseToActivity; its chain is run here by a bare subclass. */
@RunWith(RobolectricTestRunner.class)
public class BaseToActivityTest {

    public static class Screen extends BaseToActivity {
        @Override
        protected int initLayout() {
            return R.layout.activity_plain;
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.restart();
    }

    /** The chain runs to its last step (a pending contract is shown) and ends silently for a ready driver. */
    @Test
    public void chainStopsAtPendingContractOrPasses() throws Exception {
        Backend.login("13300000006");
        Screen s = Robolectric.buildActivity(Screen.class).setup().get();
        s.getUserInfo();
        withText("尊敬的用户您好，您有未签署的合同，请先去签署合同哦！").findViewById(R.id.custom_tip_dialog_layout_go_btn).performClick();
        NewHomeActivityTest.next(s, CollectContractActivity.class);
        Backend.login("13800000000");
        Screen ready = Robolectric.buildActivity(Screen.class).setup().get();
        int shown = ShadowDialog.getShownDialogs().size();
        ready.getUserInfo();
        Backend.settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
