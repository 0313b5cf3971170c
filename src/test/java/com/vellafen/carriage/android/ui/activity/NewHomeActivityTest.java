/*
 * Robolectric tests of NewHomeActivity against the stub Backend, together with static helpers that
 * other test classes reuse. open logs in, builds the home, grants its location prompt and drains
 * the intents it starts, so later checks see only new starts. serve restarts the server from a
 * changed copy of the seed, for tests that need another server state. await, withText, toast,
 * click and next wait for or read dialogs, toasts, clicks and started activities. The tests then
 * cover the user refresh, the account gates, the update download, the server switches, the device
 * prompts, the services and the showListInfo intent.
 */
package com.vellafen.carriage.android.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserInfoEntity;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.LocationService;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.config.AppConfig;
import com.vellafen.carriage.android.config.CheckOtherLoginService;
import com.vellafen.carriage.android.ui.activity.my.EnterpriseAuthenticationActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageAuthenticationNewActivity;
import com.vellafen.carriage.android.ui.dialog.ConfirmDialog;
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.ui.view.dialog.VersionDialog;
import com.vellafen.carriage.android.utils.AmapUtils;
import com.vellafen.carriage.android.utils.GpsFix;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {
    /**
     * Robolectric's application, whose shadow records permissions and started services across the
     * tests.
     */
    static final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        // The flag is cleared before each test as well as in open, since some tests build the home
        // without open.
        noPendingPrompt();
    }

    /** PermissionX runs one request flow per process: a prompt an earlier test left unanswered would block the home's. */
    static void noPendingPrompt() {
        // The private static flag is reset by reflection because PermissionX offers no reset.
        ReflectionHelpers.setStaticField(PermissionBuilder.class, "inRequestFlow", false);
    }

    /** Logs phone in and opens the home; the start-up intents (battery whitelist, permission request) are drained. */
    public static ActivityController<NewHomeActivity> open(String phone) throws Exception {
        Backend.login(phone);
        noPendingPrompt();
        // setup runs the home through create, start and resume, which starts its requests and its
        // permission prompt.
        ActivityController<NewHomeActivity> c = Robolectric.buildActivity(NewHomeActivity.class).setup();
        // Background requests must finish before the location prompt is answered.
        Backend.settle();
        answerLocation(c.get());
        while (shadowOf(c.get()).getNextStartedActivity() != null) ;
        while (shadowOf(c.get()).getNextStartedActivityForResult() != null) ;
        // The drain loops above have empty bodies: each call removes one recorded start until none
        // is left.
        return c;
    }

    /** The driver grants the home's location prompt (PermissionX, process-wide, takes no new request while one is open). */
    public static void answerLocation(Activity home) {
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        // A home that asked for no permission has nothing to answer.
        if (ask == null) return;
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission that was
        // asked for counts as granted.
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        // Idling the main looper runs whatever the permission result posted.
        ShadowLooper.idleMainLooper();
    }

    /** Restarts the server from the seed with one replacement (the state a test needs). */
    public static void serve(String... fromTo) throws Exception {
        // The seed path is relative, so tests must run from the project directory.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8);
        // fromTo holds pairs, a search text and then its replacement, so k steps by 2.
        for (int k = 0; k < fromTo.length; k += 2) {
            // A text missing from the seed fails the test, naming that text, instead of leaving
            // the seed unchanged without notice.
            assertTrue(fromTo[k], seed.contains(fromTo[k]));
            // replace changes every occurrence, not just the first.
            seed = seed.replace(fromTo[k], fromTo[k + 1]);
        }
        // A temp file keeps the shared seed unchanged for other tests.
        Path p = Files.createTempFile("seed", ".json");
        Files.write(p, seed.getBytes(UTF_8));
        Backend.restart(p.toString());
    }

    /** Waits for the latest showing dialog of a class. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T await(Class<T> type) {
        // The lambda cannot assign locals, so the match is kept in a one-element array.
        Dialog[] d = new Dialog[1];
        Backend.await(() -> {
            // The loop keeps overwriting d[0], so the last matching dialog in shown order is
            // returned.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (type.isInstance(x) && x.isShowing()) d[0] = x;
            return d[0] != null;
        });
        return (T) d[0];
    }

    /** Waits for a showing dialog that holds a view with this text. */
    public static Dialog withText(String text) {
        Dialog[] d = new Dialog[1];
        Backend.await(() -> {
            // The whole decor view is searched, so text in any child view counts.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && has(x.getWindow().getDecorView(), text)) d[0] = x;
            return d[0] != null;
        });
        return d[0];
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) if (has(((android.view.ViewGroup) v).getChildAt(k), text)) return true;
        }
        return false;
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Text of the latest toast, plain or in the app's toast layout. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast with a custom view is read from its toast_text view, and a plain toast from the
        // shadow's recorded text.
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Clicks after the screens' 1 s double-tap guards. */
    public static void click(View v) {
        // 1100 ms clears the 1 s guard with 100 ms to spare, so a second click is not taken for a
        // double tap.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // performClick returns false when no listener is set, so a view with no handler fails
        // here.
        assertTrue(v.performClick());
    }

    /** Waits for the next activity the context starts and checks its class. */
    public static Intent next(Activity a, Class<?> target) {
        // Starts made from background callbacks arrive late, so the test waits before taking the
        // intent.
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The drawer shows the cached user; the server's copy replaces it (here on result 123, the server being back). */
    @Test
    public void refreshesUser() throws Exception {
        Backend.login("13800000000");
        UserInfoEntity stale = new UserInfoEntity();
        stale.userName = "旧名字";
        // A stale name is cached so the test can tell the cached copy from the server's copy.
        CacheDBMolder.getInstance().setUserInfoEntity(stale, null, null);
        // With the server stopped the home's fetch fails, and the cached name stays on screen.
        Backend.server.stop();
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        TextView name = home.findViewById(R.id.tv_name);
        Backend.settle();
        answerLocation(home);
        assertEquals("旧名字", name.getText().toString());
        Backend.restart();
        // The restarted server has no session from before, so the phone logs in again.
        Backend.login("13800000000");
        // onActivityResult is protected, so it is called by reflection with request 123, RESULT_OK
        // and no data.
        ReflectionHelpers.callInstanceMethod(home, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 123),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK), ReflectionHelpers.ClassParameter.from(Intent.class, null));
        Backend.await(() -> "王大力".equals(name.getText().toString()));
        // The refresh also updates the cached user, not only the label.
        assertEquals("1", CacheDBMolder.getInstance().getUserInfoEntity(null).signContract);
    }

    /** An account the server flags (isBOB 1) gets the warning with the server's text. */
    @Test
    public void flaggedAccountIsWarned() throws Exception {
        // This phone is seeded as a flagged account.
        open("13300000001");
        ConfirmDialog d = await(ConfirmDialog.class);
        assertEquals("您的账户存在异常，请联系平台客服", text(d, R.id.tv_content));
        d.findViewById(R.id.bt_sure).performClick();
        assertFalse(d.isShowing());
    }

    /** A user with no real-name authentication is offered personal or enterprise certification. */
    @Test
    public void gateAsksForCertification() throws Exception {
        NewHomeActivity home = open("13900000000").get();
        CustomDialog d = await(CustomDialog.class);
        assertEquals("尊敬的用户,您好，按照国家网络要求，使用APP必须完成实名认证，请按照流程顺序进行认证", text(d, R.id.title_tv));
        // Default -1 shows that the home wrote 0 for this user.
        assertEquals(0, SharedPreferencesUtils.getParam(home, "userAuthed", -1));
        // The cancel button leads to personal certification.
        d.findViewById(R.id.tv_cancel).performClick();
        next(home, PersonageAuthenticationNewActivity.class);
        assertFalse(d.isShowing());
        // The dialog closed on the first tap, so it is shown again to test the other button.
        d.show();
        d.findViewById(R.id.tv_yes).performClick();
        next(home, EnterpriseAuthenticationActivity.class);
    }

    /** An unsigned driver signs the framework contract on its page; result 123 refreshes the user and the gate is passed. */
    @Test
    public void contractSignedThenRefreshed() throws Exception {
        NewHomeActivity home = open("13300000002").get();
        CustomDialog d = await(CustomDialog.class);
        assertEquals("尊敬的用户您好，只有签订合同才能对接物流对接业务", text(d, R.id.title_tv));
        d.findViewById(R.id.tv_yes).performClick();
        Backend.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult web = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), web.intent.getComponent().getClassName());
        // The page is opened for result 123, the code whose result refreshes the user.
        assertEquals(123, web.requestCode);
        String url = web.intent.getStringExtra("url");
        assertTrue(url, url.contains("h5/contract/frame?contractNo="));
        // the driver signs on the page (its button posts to frame/sign)
        Request sign = new Request.Builder().url(url.replace("/frame?", "/frame/sign?")).post(RequestBody.create(new byte[0])).build();
        // The response is closed so that OkHttp does not keep its connection open.
        new OkHttpClient().newCall(sign).execute().close();
        // The dialog count before the result is kept to tell the later dialogs apart.
        int shown = ShadowDialog.getShownDialogs().size();
        // Even a cancelled result refreshes the user, as the wait on signContract shows.
        shadowOf(home).receiveResult(web.intent, Activity.RESULT_CANCELED, null);
        Backend.await(() -> "1".equals(CacheDBMolder.getInstance().getUserInfoEntity(null).signContract));
        Backend.settle();
        // The entries past the earlier count are the dialogs shown after the result; none may be
        // the gate dialog again.
        for (Dialog x : ShadowDialog.getShownDialogs().subList(0, ShadowDialog.getShownDialogs().size() - shown)) {
            assertFalse(x instanceof CustomDialog);
        }
    }

    /** A newer version on the server offers the update; the APK it serves is downloaded and handed to the installer. */
    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        // The seed's version 1 / 1.0 becomes 99 / 9.9, so the server reports a newer version than
        // the app's.
        serve("\"versionCode\": 1, \"versionName\": \"1.0\"", "\"versionCode\": 99, \"versionName\": \"9.9\"");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the device's shared storage, with Download inside it
        Path sd = Files.createTempDirectory("sdcard");
        // Both the storage root and the public folders point to one temp directory, so the APK is
        // found under its Download folder.
        ShadowEnvironment.setExternalStorageDirectory(sd);
        ShadowEnvironment.setExternalStoragePublicDirectory(sd);
        NewHomeActivity home = open("13800000000").get();
        VersionDialog d = await(VersionDialog.class);
        assertEquals("发现新版本 9.9，是否立即更新？", text(d, R.id.title_tv));
        d.findViewById(R.id.tv_yes).performClick();
        Backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is saved in Download as the app name plus ".apk".
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), home.getString(R.string.app_name) + ".apk");
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8080/files/app/app-1.apk").build()).execute()) {
            // The saved file must match the served APK byte for byte.
            assertArrayEquals(served.body().bytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    /** The server's switches reach the app: wallet hidden, payment mode, face check. */
    @Test
    public void serverSwitches() throws Exception {
        // Two replacements: the wallet flag and payment mode, then the face-check switch.
        serve("\"is_show_remaining\": \"true\", \"payment\": \"1\"", "\"is_show_remaining\": \"false\", \"payment\": \"2\"",
                "\"driverFaceVerificationSwithch\": \"false\"", "\"driverFaceVerificationSwithch\": \"true\"");
        // The wallet flag starts true so the test can see the server turn it off.
        AppConfig.userWallet = true;
        open("13800000000");
        // isCheck is a private static field of the home, so it is read by reflection.
        Backend.await(() -> "2".equals(AppConfig.UNDER_PAY) && !AppConfig.userWallet
                && (boolean) ReflectionHelpers.getStaticField(NewHomeActivity.class, "isCheck"));
    }

    /** The battery whitelist and the location permission are asked; with location off the driver is sent to its settings. */
    @Test
    public void devicePrompts() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With location turned off on the device, the home shows its location dialog after the
        // permission is granted.
        shadowOf(lm).setLocationEnabled(false);
        Backend.login("13800000000");
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        Backend.settle();
        // The permission request is recorded first and the battery whitelist intent second.
        Intent ask = shadowOf(home).getNextStartedActivity(), battery = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:" + app.getPackageName(), battery.getDataString());
        // The permission request intent lists only fine location.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        answerLocation(home);
        Dialog gps = withText("当前账户为司机端，检测到您没有\n打开定位权限，请打开定位\n权限方可接单。");
        gps.findViewById(R.id.bt_sure).performClick();
        // The dialog's button opens the system's location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(gps.isShowing());
    }

    /** The home starts the login watch and the location service; screen events restart location; the service keeps the current fix. */
    @Test
    public void keepAliveAndTracking() throws Exception {
        ActivityController<NewHomeActivity> c = open("13800000000");
        // The home starts the login watch before the location service.
        assertEquals(CheckOtherLoginService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A screen-on broadcast starts the location service again.
        c.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A new intent starts the login watch again.
        c.newIntent(new Intent());
        assertEquals(CheckOtherLoginService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The last location is cleared so the fix checked below must come from the new service.
        ReflectionHelpers.setStaticField(AmapUtils.class, "lastLocation", null);
        Robolectric.buildService(LocationService.class).create();
        GpsFix.feedUntil(38.05, 114.54, () -> UserUtils.getCurrentAmapLocation() != null);
        // The latitude may differ from 38.05 by up to 0.01.
        assertEquals(38.05, UserUtils.getCurrentAmapLocation().getLatitude(), 0.01);
    }

    /** A "showListInfo" intent brings the resource hall back to the front. */
    @Test
    public void showListInfoShowsHall() throws Exception {
        ActivityController<NewHomeActivity> c = open("13800000000");
        // Tapping this tab hides the hall fragment.
        c.get().findViewById(R.id.tv_home_line).performClick();
        ShadowLooper.idleMainLooper();
        Fragment hall = c.get().getSupportFragmentManager().findFragmentByTag("home_hall");
        assertTrue(hall.isHidden());
        // The extra set to true brings the hidden hall back, with no tap needed.
        c.newIntent(new Intent().putExtra("showListInfo", true));
        ShadowLooper.idleMainLooper();
        assertFalse(hall.isHidden());
    }
}
