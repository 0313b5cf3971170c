package com.vellafen.carriage.android.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.SeekBar;

import com.androidybp.basics.cache.CacheDBMolder;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.activity.NewHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.restart();
    }

    /** J2 + J4: a code sent by the server's SMS gateway logs in, caches user and token, and opens home. */
    @Test
    public void smsCodeLogsInAndOpensHome() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUserName)).setText("13800000000");
        activity.findViewById(R.id.tvGetCheckCode).performClick();
        Backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.etSmsCode)).setText(Backend.server.smsCode("13800000000"));
        activity.findViewById(R.id.tvPhoneLogin).performClick();
        Backend.await(activity::isFinishing);
        assertNotNull(CacheDBMolder.getInstance().getUserToken());
        assertEquals(NewHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
