/*
 * Polls the user-info endpoint on a Timer thread every 30 seconds while the service runs, sending
 * the cached token with each request. onStartCommand clears the two AppConfig login flags and
 * restarts the polling. Each reply sets AppConfig.isOtherLogin: a reply with code 10013 stops
 * polling, closes the activities, and shows ErrorDialog through AppConfig.supportFragmentManager;
 * any other reply clears the flag. From that dialog, confirming leads to LoginPhoneActivity, while
 * cancelling ends every activity and the process.
 */
package com.vellafen.carriage.android.config;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.ui.manager.activity.ProjectActivityManager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.OtherLoginResp;
import com.vellafen.carriage.android.ui.activity.login.LoginPhoneActivity;
import com.vellafen.carriage.android.ui.dialog.ErrorDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CheckOtherLoginService extends Service {
    /**
     * Both fields are replaced on each start and nulled after code 10013, which is why later uses
     * check for null.
     */
    private Timer timer;
    private TimerTask task;
    //每30秒检查一次
    public static final long PEROID_TIME = 30 * 1000;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Cleared on every start, so each polling run begins with no remote login seen and no
        // dialog shown.
        AppConfig.isOtherLogin = false;
        AppConfig.isOtherLoginShowed = false;

        // A second start replaces the polling instead of adding to it.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                getUserInfo();
            }
        };
        // Delay 0 runs the first check at once; later ones follow every PEROID_TIME = 30 * 1000 =
        // 30000 ms on the Timer's background thread.
        timer.schedule(task, 0, PEROID_TIME);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Timer may already be null here if the code 10013 branch cleared it.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void getUserInfo() {

        // Each poll sends a RequestEntity(0) whose data is an empty Object, turned into JSON by
        // JsonManager.
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(new Object());

        String json = JsonManager.createJsonString(requestEntity);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);

        OkGo.<String>post(ProjectUrl.USERINFO_GETUSERINFO)
                .headers("token", getToken())
                .headers("timestamp", System.currentTimeMillis() + "")
                .headers("timestamp", System.currentTimeMillis() + "")
                .headers("deviceType", "ANDROID")
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Bodies lacking either a '{' or a '}' are dropped before Gson sees them,
                        // so replies that are plain text leave the flags unchanged.
                        if (response.body().contains("{")) {
                            if (!(response.body().contains("}")))
                                return;
                        } else {
                            return;
                        }

                        // The code is compared as a string, so a reply with no code takes the else
                        // branch and clears the flag.
                        OtherLoginResp otherLoginResp = new Gson().fromJson(response.body(), OtherLoginResp.class);


                        /**
                         * 10013   异地登录
                         */

                        if ("10013".equals(otherLoginResp.getCode())) {

                            // stopSelf reaches onDestroy only later, so task and timer are cancelled
                            // and nulled below to keep later polls from showing the dialog again.
                            stopSelf();

                            AppConfig.isOtherLogin = true;

                            ProjectActivityManager.getManager().finishActsNotHome();

                            if (task != null) {
                                task.cancel();
                            }
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = null;
                            task = null;

                            // Polling is stopped before the dialog is built, so the dialog is
                            // attempted once per service start.
                            showExitDialog(otherLoginResp.getMessage());
                        } else {
                            AppConfig.isOtherLogin = false;
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request counts as no remote login, and polling goes on at the
                        // next tick.
                        AppConfig.isOtherLogin = false;
                        super.onError(response);
                    }
                });
    }

    /**
     * Read on each poll, so a token saved after the service starts is used by the next request.
     */
    private static String getToken() {
        return CacheDBMolder.getInstance().getUserToken();
    }

    /**
     * 账号在其他地方登录时调用
     */

    private void showExitDialog(String msg) {
        // Any exception while building or showing the dialog is discarded here.
        try {
            // TextUtils.isEmpty treats null and "" alike, so both get the built-in text.
            if (TextUtils.isEmpty(msg)) {
                msg = "账号在其他手机登录，请重新登录";
            }
            // If no fragment manager is set, no dialog appears, and since polling has already
            // stopped no later poll retries.
            if (AppConfig.supportFragmentManager != null) {
                ErrorDialog.getInstance()
                        .setMsg(msg)
                        .setListener(new ErrorDialog.Listener() {
                            @Override
                            public void onFinish(DialogFragment dialog) {
                                // FLAG_ACTIVITY_NEW_TASK is needed because a Service is not an
                                // Activity context; isOtherLoginShowed becomes true only on this
                                // path.
                                dialog.dismiss();
                                ProjectActivityManager.getManager().finishActsNotLogin();
                                AppConfig.isOtherLoginShowed = true;
                                Intent intent = new Intent(CheckOtherLoginService.this, LoginPhoneActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel(DialogFragment dialog) {
                                // Cancelling ends every activity, then the whole process.
                                ProjectActivityManager.getManager().finishAll();
                                killAppProcess();

                            }
                        }).show(AppConfig.supportFragmentManager, "AAA");
            }

        } catch (Exception e) {
        }
    }

    //杀死进程
    private void killAppProcess() {
        //杀死该应用进程
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Every listed process other than this one is killed first, then this one, then
        // System.exit(0) runs.
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).pid != android.os.Process.myPid())
                android.os.Process.killProcess(mList.get(i).pid);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
