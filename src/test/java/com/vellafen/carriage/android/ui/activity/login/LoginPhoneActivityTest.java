/*
 * Robolectric tests drive the phone login screen and the screens it opens (password login,
 * registration, the WeChat entry activity) against the test Backend, reading SMS codes straight
 * from Backend.server. Each test restarts the backend and clears the static kick-out flags first.
 * A typical login types a phone number, requests a code, fills in the code the server holds,
 * slides the verification bar to its end and taps login. It then waits for the screen to finish
 * and checks the cached token, the started NewHomeActivity and the 666 result. The private helpers
 * reproduce user gestures and WeChat's answer so the screens run their own listeners.
 */
package com.vellafen.carriage.android.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.androidybp.basics.ApplicationContext;
import com.androidybp.basics.cache.CacheDBMolder;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tripartitelib.android.wechat.WechatUtils;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.config.AppConfig;
import com.vellafen.carriage.android.ui.activity.NewHomeActivity;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    @Before
    public void setUp() throws Exception {
        // Restarting the backend before each test keeps codes and users created by one test from
        // affecting the next.
        Backend.restart();
        // The two AppConfig flags are static, so a value set in one test could otherwise carry
        // over into the next test that builds the screen.
        AppConfig.isOtherLogin = false;
        AppConfig.isOtherLoginShowed = false;
    }

    /** A code sent by the server's SMS gateway logs in, caches user and token, and opens home. */
    @Test
    public void smsCodeLogsInAndOpensHome() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUserName)).setText("13800000000");
        activity.findViewById(R.id.tvGetCheckCode).performClick();
        // The code request is asynchronous, so the test polls for the success toast before it
        // reads the code from the server.
        Backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.etSmsCode)).setText(Backend.server.smsCode("13800000000"));
        SeekBar bar = activity.findViewById(R.id.sb_progress);
        // Sliding the full width sets isPass; without it the login tap stops at the slide hint, as
        // untouchedSlideBlocksLogin shows.
        slide(bar, bar.getWidth());
        activity.findViewById(R.id.tvPhoneLogin).performClick();
        Backend.await(activity::isFinishing);
        assertNotNull(CacheDBMolder.getInstance().getUserToken());
        assertEquals(NewHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides opening home, the screen sets result 666 with the user as JSON under "json",
        // which is how the userId 10001 is read back here.
        assertEquals(666, shadowOf(activity).getResultCode());
        assertEquals("10001", JSONObject.parseObject(shadowOf(activity).getResultIntent().getStringExtra("json")).getString("userId"));
        // The phone that logged in is saved under "verification_phone", which the next test relies
        // on to prefill the number field.
        assertEquals("13800000000", SharedPreferencesUtils.getParam(activity, "verification_phone", ""));
    }

    /** Opening the login screen logs out, prefills the last phone and shows the kick-out notice once. */
    @Test
    public void openClearsCachePrefillsAndShowsKickOut() throws Exception {
        // The user is logged in first so there is a token for the screen to clear when it opens.
        Backend.login("13800000000");
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "verification_phone", "13800000000");
        AppConfig.isOtherLogin = true;
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // Only building the screen happens between the login and these checks, so creating it is
        // what removes the token and resets isRegister.
        assertNull(CacheDBMolder.getInstance().getUserToken());
        assertFalse(ApplicationContext.getInstance().isRegister);
        assertEquals("13800000000", ((EditText) activity.findViewById(R.id.etUserName)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("账号在其他手机登录，请重新登录", ((TextView) dialog.findViewById(R.id.normal_tip_content_tv)).getText().toString());
        // Confirming the notice dismisses it and also resets isOtherLogin, so the notice would not
        // come back when the screen is opened again.
        dialog.findViewById(R.id.normal_dialog_enter_tv).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AppConfig.isOtherLogin);
        // the notice already shown by the kick-out service is not repeated
        AppConfig.isOtherLogin = AppConfig.isOtherLoginShowed = true;
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(LoginPhoneActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(AppConfig.isOtherLogin || AppConfig.isOtherLoginShowed);
    }

    /** The code is sent, the button counts down 60 s unclickable, then offers a new code. */
    @Test
    public void smsCodeCountdown() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.tvGetCheckCode);
        ((EditText) activity.findViewById(R.id.etUserName)).setText("13900000000");
        button.performClick();
        Backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Backend.server.smsCode("13900000000"));
        // Either 59 or 60 is accepted because one tick of the countdown may already have run by
        // the time the toast is seen.
        assertTrue(button.getText().toString().matches("(59|60)秒后重试"));
        assertFalse(button.isClickable());
        // Advancing the main looper by 30 seconds moves the countdown from about 60 to about 30
        // remaining.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(button.getText().toString().matches("(29|30)秒后重试"));
        // Another 31 seconds makes 61 in all, past the 60-second countdown, so the label resets
        // and the button is clickable again.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    /** Phone rule: empty and malformed numbers are refused before anything is sent. */
    @Test
    public void phoneRule() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.etUserName);
        // Each row pairs a typed number with the toast expected: an empty field, a number starting
        // with 12, one with ten digits, and one with a leading 0 are refused, while one starting
        // with 199 is sent.
        String[][] cases = {{"", "请输入手机号"}, {"12812345678", "请输入正确的手机号"}, {"1381234567", "请输入正确的手机号"},
                {"03812345678", "请输入正确的手机号"}, {"19912345678", "发送成功"}};
        for (String[] c : cases) {
            phone.setText(c[0]);
            // tap waits before clicking so repeated clicks in the loop are not swallowed by the
            // double-tap guard.
            tap(activity, R.id.tvGetCheckCode);
            Backend.await(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            // The failure message is the phone number; a code must exist on the server exactly for
            // the row whose toast reports a successful send.
            assertEquals(c[0], c[1].equals("发送成功"), Backend.server.smsCode(c[0]) != null);
        }
    }

    /** Field order: phone, then code, then the phone rule; a wrong code is the server's to refuse. */
    @Test
    public void loginChecksFieldsInOrder() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.etUserName), code = activity.findViewById(R.id.etSmsCode);
        // The rows fix the order: an empty phone is reported even when a code is typed, an empty
        // code is reported before a ten-digit phone is judged, and only a valid phone with code
        // 000000 reaches the server.
        String[][] cases = {{"", "", "请输入手机号"}, {"", "123456", "请输入手机号"}, {"1281234567", "", "请输入验证码"},
                {"1281234567", "123456", "请输入正确的手机号"}, {"13800000000", "000000", "验证码错误"}};
        SeekBar bar = activity.findViewById(R.id.sb_progress);
        // The bar is slid once before the loop so the slide check does not hide the field checks.
        slide(bar, bar.getWidth());
        for (String[] c : cases) {
            phone.setText(c[0]);
            code.setText(c[1]);
            tap(activity, R.id.tvPhoneLogin);
            Backend.await(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the rows logged in, so the screen stays open and no token is cached.
        assertFalse(activity.isFinishing());
        assertNull(CacheDBMolder.getInstance().getUserToken());
    }

    /** A slide to the very end passes and locks the bar; login then goes to the server. */
    @Test
    public void fullSlidePasses() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        SeekBar bar = activity.findViewById(R.id.sb_progress);
        slide(bar, bar.getWidth());
        assertEquals(bar.getMax(), bar.getProgress());
        assertFalse(bar.isEnabled());
        assertTrue(activity.isPass);
        tap(activity, R.id.tvPhoneLogin);
        // With the slide passed and the fields empty, login now reports the missing phone, which
        // shows the slide gate was passed.
        Backend.await(() -> "请输入手机号".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Before any slide, login is refused and nothing goes to the server. */
    @Test
    public void untouchedSlideBlocksLogin() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUserName)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.etSmsCode)).setText("000000");
        tap(activity, R.id.tvPhoneLogin);
        // settle lets pending work finish, so a toast from any server answer would have replaced
        // the slide hint before this assertion.
        Backend.settle();
        assertEquals("请先向右滑动完成验证", ShadowToast.getTextOfLatestToast());
    }

    /** Slide reset: a short slide snaps back, shows the hint and blocks login until a full slide. */
    @Test
    public void shortSlideResetsAndBlocksLogin() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        SeekBar bar = activity.findViewById(R.id.sb_progress);
        View hint = activity.findViewById(R.id.tv_hint);
        // A slide to 60% of the width is short: the bar returns to 0 and the hint becomes visible.
        slide(bar, bar.getWidth() * 0.6f);
        assertEquals(0, bar.getProgress());
        assertEquals(View.VISIBLE, hint.getVisibility());
        ((EditText) activity.findViewById(R.id.etUserName)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.etSmsCode)).setText("123456");
        tap(activity, R.id.tvPhoneLogin);
        Backend.await(() -> "请先向右滑动完成验证".equals(ShadowToast.getTextOfLatestToast()));
        slide(bar, bar.getWidth());
        assertEquals(View.GONE, hint.getVisibility());
        tap(activity, R.id.tvPhoneLogin);
        // After a full slide the same input reaches the server, which refuses code 123456 as
        // wrong.
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The password login screen returns 666 with the user; the phone screen caches it and opens home. */
    @Test
    public void passwordLoginScreenLogsIn() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        tap(activity, R.id.ivPhoneLogin);
        // The password screen is started for a result, so the test takes its intent from the
        // for-result queue.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), open.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        Backend.await(login::isFinishing);
        assertEquals(666, shadowOf(login).getResultCode());
        // Robolectric does not deliver results between activities by itself; receiveResult passes
        // LoginActivity's 666 and intent to the phone screen.
        shadowOf(activity).receiveResult(open.intent, 666, shadowOf(login).getResultIntent());
        assertTrue(activity.isFinishing());
        assertNotNull(CacheDBMolder.getInstance().getUserToken());
        assertEquals(NewHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Registration with an SMS code and a password creates the user and returns 666 with it. */
    @Test
    public void registerNewPhone() throws Exception {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        tap(activity, R.id.tvRegister);
        // Registration is started with a plain startActivity, unlike the password screen.
        Intent open = shadowOf(activity).getNextStartedActivity();
        RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class, open).setup().get();
        enterCode(reg, "13611112222");
        ((EditText) reg.findViewById(R.id.et_password)).setText("abc123");
        reg.findViewById(R.id.tv_register).performClick();
        Backend.await(reg::isFinishing);
        assertEquals(666, shadowOf(reg).getResultCode());
        assertEquals("13611112222", JSONObject.parseObject(shadowOf(reg).getResultIntent().getStringExtra("json")).getString("phone"));
        JSONObject data = new JSONObject();
        data.put("phone", "13611112222");
        data.put("password", "abc123");
        // Logging in directly against the backend with the new phone and password shows the
        // registration stored both.
        assertTrue(Backend.post("login/login", data, null).getBooleanValue("success"));
    }

    /** WeChat's answer comes through the entry activity; a WeChat account bound to a user logs in by its unionid and opens home. */
    @Test
    public void wechatBoundLogsIn() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        tap(activity, R.id.ivWxLogin);
        // WeChat's answer is delivered through the SDK channel and the entry activity rather than
        // by calling the screen directly.
        wechatAnswers(activity, "wx-code-10001");
        Backend.await(activity::isFinishing);
        assertNotNull(CacheDBMolder.getInstance().getUserToken());
        assertEquals(NewHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** An unbound WeChat account goes to binding a phone (openType 1), which then logs in by WeChat. */
    @Test
    public void wechatUnboundBindsPhone() throws Exception {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        tap(activity, R.id.ivWxLogin);
        // Here the auth result is handed to WechatUtils directly with code "wx-code-new" and
        // status 0, skipping the entry activity.
        WechatUtils.onAuthResult("wx-code-new", 0);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // the SMS permission prompt the screen opened on start comes first
        Backend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent() != null);
        ShadowActivity.IntentForResult open = started[0];
        // The bind screen is opened with request code 666 and carries the WeChat unionid, nickname
        // and head picture URL from the backend.
        assertEquals(666, open.requestCode);
        assertEquals("wxu-new-1", open.intent.getStringExtra("wxUnionid"));
        assertEquals("微信新用户", open.intent.getStringExtra("nickname"));
        assertTrue(open.intent.getStringExtra("headImgUrl").endsWith("wx-head-new.png"));
        RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class, open.intent).setup().get();
        enterCode(reg, "13900000000");
        reg.findViewById(R.id.tv_register).performClick();
        Backend.await(reg::isFinishing);
        shadowOf(activity).receiveResult(open.intent, 666, shadowOf(reg).getResultIntent());
        assertTrue(activity.isFinishing());
        assertEquals(NewHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSONObject data = new JSONObject();
        data.put("wxUnionid", "wxu-new-1");
        // After binding, a unionid login returns user 10002, so the phone was tied to the new
        // WeChat account.
        assertEquals("10002", Backend.post("login/loginWxUnionid", data, null).getJSONObject("data").getString("userId"));
    }

    /** WeChat answers the sign-in as on a device: through its SDK's channel to the app's entry activity, which closes. */
    private static void wechatAnswers(Activity login, String code) {
        // A SendAuth.Resp carrying the code is serialized into a bundle, the form the SDK channel
        // sends between apps.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package is the app's own, so the channel's intent goes back into this app.
        args.targetPkgName = login.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(login, args);
        Intent answer;
        // Sending may start other activities too; intents are taken until one targets
        // WXEntryActivity, skipping any without a component.
        do answer = shadowOf(login).getNextStartedActivity();
        while (answer.getComponent() == null || !WXEntryActivity.class.getName().equals(answer.getComponent().getClassName()));
        // The entry activity finishes as soon as it is created and passes the code on.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }

    /** Clicks as a user would, after the double-tap guard's half second. */
    private static void tap(Activity activity, int id) {
        // One second of idle time exceeds the half-second guard, so each click counts as a new
        // tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
    }

    /**
     * Requests a code on the registration screen, waits until the server holds it for this phone,
     * then types it.
     */
    private static void enterCode(Activity reg, String phone) {
        ((EditText) reg.findViewById(R.id.et_phone)).setText(phone);
        reg.findViewById(R.id.tv_get_code).performClick();
        Backend.await(() -> Backend.server.smsCode(phone) != null);
        ((EditText) reg.findViewById(R.id.et_code)).setText(Backend.server.smsCode(phone));
    }

    /** Drags the thumb from the start to x and lets go. */
    private static void slide(SeekBar bar, float x) {
        // The drag starts at the left padding, where the track begins, and runs at mid-height so
        // every event lands on the bar.
        float y = bar.getHeight() / 2f, x0 = bar.getPaddingLeft();
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
        // A move event at the midpoint before the final one makes the drag arrive in steps, with
        // timestamps 10 ms apart.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x0 + x) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y, 0));
        // Lifting the finger at x is what makes the bar judge the slide, passing at the full width
        // and snapping back when short.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, y, 0));
    }
}
