/*
 * Robolectric tests for CheckOtherLoginService, which polls on a Timer whether the account's login
 * is still the current one. Each test restarts the stub Backend and opens the home through
 * NewHomeActivityTest.open. It then builds the service and drives it with startCommand. A second
 * login for the same phone makes the service raise an ErrorDialog under tag "AAA", and that
 * dialog's button sends the driver to LoginPhoneActivity. An unchanged login leaves the screen
 * alone. The service's private timer field is read by reflection, either to cancel it or to prove
 * it was cancelled.
 */
package com.vellafen.carriage.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.activity.NewHomeActivity;
import com.vellafen.carriage.android.ui.activity.NewHomeActivityTest;
import com.vellafen.carriage.android.ui.activity.login.LoginPhoneActivity;
import com.vellafen.carriage.android.ui.dialog.ErrorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class CheckOtherLoginServiceTest {

    @Before
    public void setUp() throws Exception {
        // Every test begins from the server's seed state, so a login made by an earlier test
        // cannot count as the one "elsewhere".
        Backend.restart();
    }

    /** When the account logs in on another phone, the home is left for the login screen with the notice. */
    @Test
    public void loginElsewhereSendsToLogin() throws Exception {
        // The home must be open because the notice is shown through
        // AppConfig.supportFragmentManager and the home is then finished.
        NewHomeActivity home = NewHomeActivityTest.open("13800000000").get();
        JSONObject other = new JSONObject();
        other.put("phone", "13800000000");
        other.put("password", "123456");
        // A second login for the same phone, with no token, stands for the other phone; it
        // replaces the session the home opened.
        Backend.post("login/login", other, null);
        // Flags 0 and start id 1 give one plain start, which begins the polling.
        Robolectric.buildService(CheckOtherLoginService.class).create().startCommand(0, 1);
        // The poll runs off the test thread, so the test waits until the dialog fragment has been
        // added instead of checking at once.
        Backend.await(() -> AppConfig.supportFragmentManager.findFragmentByTag("AAA") != null);
        assertTrue(AppConfig.isOtherLogin);
        ErrorDialog d = (ErrorDialog) AppConfig.supportFragmentManager.findFragmentByTag("AAA");
        assertEquals("账号在其他手机登录，请重新登录", ((TextView) d.getView().findViewById(R.id.tv_content)).getText().toString());
        // Tapping finish is what sets isOtherLoginShowed, finishes the home and starts the login
        // screen, as the next asserts check.
        d.getView().findViewById(R.id.tv_finish).performClick();
        assertTrue(AppConfig.isOtherLoginShowed);
        assertTrue(home.isFinishing());
        // The login screen is started through the application context, so the application's shadow
        // records the intent rather than the home's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
        // context, so the bit must be set.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** While the login is still the current one, nothing is shown and polling goes on. */
    @Test
    public void currentLoginKeepsPolling() throws Exception {
        NewHomeActivityTest.open("13800000000");
        CheckOtherLoginService s = Robolectric.buildService(CheckOtherLoginService.class).create().startCommand(0, 1).get();
        Backend.settle();
        assertFalse(AppConfig.isOtherLogin);
        assertNull(AppConfig.supportFragmentManager.findFragmentByTag("AAA"));
        // The timer is cancelled by hand so its polling does not run on into the tests that
        // follow.
        Timer timer = ReflectionHelpers.getField(s, "timer");
        timer.cancel();
    }

    /** A second start (the home's onNewIntent) replaces the polling, and stopping the service ends it. */
    @Test
    public void restartAndStopEndThePolling() throws Exception {
        NewHomeActivityTest.open("13800000000");
        ServiceController<CheckOtherLoginService> service = Robolectric.buildService(CheckOtherLoginService.class).create().startCommand(0, 1);
        Timer first = ReflectionHelpers.getField(service.get(), "timer");
        // Start id 2 stands for the second start that the home's onNewIntent makes.
        service.startCommand(0, 2);
        Timer second = ReflectionHelpers.getField(service.get(), "timer");
        service.destroy();
        Backend.settle();
        for (Timer t : new Timer[]{first, second}) { // a cancelled timer takes no new task
            // Both timers must refuse a task, so the restart cannot leave the first one polling
            // next to the second.
            assertThrows(IllegalStateException.class, () -> t.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, CheckOtherLoginService.PEROID_TIME));
        }
    }
}
