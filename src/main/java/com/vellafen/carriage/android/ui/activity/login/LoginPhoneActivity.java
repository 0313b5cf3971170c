/*
 * Phone-number login screen with a slide-to-verify bar, an SMS code, WeChat login and links to
 * other login and register pages. onCreate binds the views, sets up the toolbar and slider, and
 * clears any cached user. The slider's listener sets isPass, which gates the login button. A
 * successful login, from this page, a child page returned through onActivityResult, WeChat, or an
 * EventBus post, always ends in cacheData, which marks the user logged in, stores user and token,
 * and opens the home screen. getSmsCode starts a 60-second countdown on the send button, and
 * onDestroy cancels that timer before unbinding the views.
 */
package com.vellafen.carriage.android.ui.activity.login;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.androidybp.basics.ApplicationContext;
import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.ui.base.ProjectBaseEditActivity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.ui.manager.activity.ProjectActivityManager;
import com.androidybp.basics.utils.action_bar.StatusBarCompatManager;
import com.androidybp.basics.utils.action_bar.StatusBarUtil;
import com.androidybp.basics.utils.hint.LogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.androidybp.basics.utils.resources.ResourcesTransformUtil;
import com.androidybp.basics.utils.verification.VerificationUtil;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tripartitelib.android.wechat.WechatUtils;
import com.tripartitelib.android.wechat.bean.WechatResponceGetUserInfoEntity;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.config.AppConfig;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.dialog.NormalDialog;
import com.vellafen.carriage.android.entity.bean.login.WxLoginDataEntity;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.login.ResponseUserEntity;
import com.vellafen.carriage.android.entity.response.login.ResponseWxUserEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.receiver.SmsObserver;
import com.vellafen.carriage.android.ui.activity.NewHomeActivity;
import com.vellafen.carriage.android.ui.view.VerificationSeekBar;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.ToastUtils;
import com.vellafen.carriage.android.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by ButterKnife in onCreate and released in onDestroy. The bound fields are
 * nulled on unbind, which is why the timer callbacks check tvGetCheckCode for null.
 */
public class LoginPhoneActivity extends ProjectBaseEditActivity {

    @BindView(R.id.etUserName)
    EditText etUserName;
    /**
     * Holds the ButterKnife binding made in onCreate. onDestroy unbinds it once and then nulls it,
     * so a second unbind is skipped.
     */
    private Unbinder bind;
    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvGetCheckCode)
    TextView tvGetCheckCode;

    SmsObserver mObserver; //短信观察者（用于自动填充验证码）
    IntentFilter filter;

    private Toast toastDIY;
    /**
     * Set by delayed after each successful SMS send, which replaces the reference. onDestroy
     * cancels whichever timer is current.
     */
    private CountDownTimer timer;
    public final int MSG_RECEIVED_CODE = 1;
    @BindView(R.id.sb_progress)
    VerificationSeekBar verificationSeekBar; //滑动条
    @BindView(R.id.tv_hint)
    TextView hintTv;
    @BindView(R.id.rl_thum)
    RelativeLayout relativeLayout;

    /**
     * Written only by the slider listener in initThum and read only by the login-button case in
     * onViewClicked.
     */
    public Boolean isPass = false;

    /**
     * Joins the bodies of all PDUs in one SMS broadcast and shows the text as a long toast. For a
     * two-part message, the first toast shows part one and the second toast shows both parts.
     */
    public class SmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Declared outside the loop so the parts of a multi-part message are joined in order.
            StringBuilder sb = new StringBuilder();
            Bundle bundle = intent.getExtras();
            String format = intent.getStringExtra("format");
            if (bundle != null) {
                // "pdus" is the standard SMS broadcast extra holding the raw PDU byte arrays.
                Object[] pdus = (Object[]) bundle.get("pdus");
                for (Object pdu : pdus) {
                    SmsMessage smsMessage = null;
                    // On API 23 and later, each PDU is decoded with the format string taken from
                    // the same intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        smsMessage = SmsMessage.createFromPdu((byte[]) pdu, format);
                    }
                    smsMessage.getOriginatingAddress();
                    String messageBody = smsMessage.getMessageBody();
                    sb.append(messageBody);
                    // Runs inside the loop, so a message of n parts shows n toasts, each longer
                    // than the last.
                    ToastUtils.showLong(LoginPhoneActivity.this, sb.toString());
                }
            }
        }
    }

    /**
     * bind must run before setPageActionBar and initThum because both use the injected views.
     * removeUserInfo clears any cached login each time this page is created. The permission
     * callback is empty, so the page carries on whether or not SMS access is granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatManager.fullScreen(this);
        setContentView(R.layout.activity_login_phone);
        bind = ButterKnife.bind(this);
        setPageActionBar();
        initThum();
        removeUserInfo();
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS
        };
        PermissionX.init(this)
                .permissions(PERMISSIONS_STORAGE)
                .request(new RequestCallback() { //请求权限
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                    }
                });
        // The kicked-offline flag is consumed here and reset. If isOtherLogin is true and
        // isOtherLoginShowed is false, the dialog is shown. If both are true, no dialog is shown.
        // Either way both flags end up false.
        if (AppConfig.isOtherLogin) { //手机在别处登陆，被踢下线
            AppConfig.isOtherLogin = false;
            if (!AppConfig.isOtherLoginShowed) {
                showExitDialog("");
            }
            AppConfig.isOtherLoginShowed = false;
        }

    }

    /**
     * An empty or null msg falls back to the default "logged in on another phone" text. Only the
     * exit button acts: it finishes every managed activity and then ends the process. The confirm
     * callback is empty. Any exception while building the dialog is only logged.
     */
    private void showExitDialog(String msg) {
        try {
            String message;
            if (!TextUtils.isEmpty(msg)) {
                message = msg;
            } else {
                message = "账号在其他手机登录，请重新登录";
            }
            new XPopup.Builder(this)
                    .asCustom(new NormalDialog(this, message, "退出", "确定", new NormalDialog.OnGoClickListener() {
                        @Override
                        public void onCancelClick() { //退出
                            ProjectActivityManager.getManager().finishAll();
                            killAppProcess();
                        }

                        @Override
                        public void onGoClick() {

                        }
                    })).show();
        } catch (Exception e) {
            Log.e("LHF", "错误 = " + e.getMessage());
        }
    }



    /**
     * Walks the process list returned by ActivityManager and kills every pid other than this one.
     * It then kills its own pid, with System.exit as the final step.
     */
    private void killAppProcess() {
        //注意：不能先杀掉主进程，否则逻辑代码无法继续执行，需先杀掉相关进程最后杀掉主进程
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(mList.get(i).pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }



    /**
     * Undoes the login state that cacheData sets: it clears the cache database and resets the
     * isRegister flag.
     */
    public void removeUserInfo() {
        CacheDBMolder.getInstance().clearData();
        ApplicationContext.getInstance().isRegister = false; //登录判断字段
    }

    /**
     * Prefills the phone field from the "verification_phone" preference, which loginByPhone writes
     * after a successful login. The default is empty, so on first use nothing is filled in.
     */
    private void initThum() {
        String phone = (String) SharedPreferencesUtils.getParam(this, "verification_phone", "");//用于填充
        if (!TextUtils.isEmpty(phone)) {
            etUserName.setText(phone);
        }
        verificationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //滑动中-隐藏文字‘验证失败’
                hintTv.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //开始滑动
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The check passes only when the thumb is released exactly at max. Any shorter
                // drag snaps back to 0 and fails. On success the bar is disabled so it cannot be
                // dragged again. isPass starts false, so login is blocked until a drag has
                // reached the end.
                if (seekBar.getProgress() != seekBar.getMax()) {
                    seekBar.setProgress(0);//设置回0
                    isPass = false;
                    hintTv.setVisibility(View.VISIBLE);//显示文字‘验证失败’
                } else {//成功
                    seekBar.setEnabled(false);
                    isPass = true;
                    hintTv.setVisibility(View.GONE);//隐藏文字‘验证失败’
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }


    /**
     * Sizes the statusBarView placeholder to the measured status bar height so the toolbar starts
     * below it. It then gives the toolbar a white background and a back icon that finishes this
     * page.
     */
    private void setPageActionBar() {
        // 获取状态栏的高度
        View statusBarView =findViewById(R.id.statusBarView);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setBackgroundResource(android.R.color.white);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        TextView textView = findViewById(R.id.toolbar_centre_title_right_button_title);
        textView.setTextColor(ResourcesTransformUtil.getColor(R.color.color_000000));
        textView.setText("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }





    /**
     * Checks, in order, that the phone field is non-empty and then that it matches the phone
     * pattern, showing a toast and stopping at the first failure. It then posts a RequestEntity
     * whose data is the bare phone string. The progress dialog is removed in onResponse whatever
     * the entity holds. The countdown starts only when the server reports success, so a refused
     * send leaves the button clickable.
     */
    private void getSmsCode() {//获取验证码
        String userPhone = etUserName.getText().toString();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtil.showToastString("请输入手机号");
        } else {
            // The pattern takes an optional + and country digits, then 1, a second digit from 3 to
            // 9, and nine more digits at the end. For example, 13812345678 fits. The same pattern
            // is repeated in loginByPhone.
            if (!VerificationUtil.verificationText(userPhone, "(\\+\\d+)?1[3456789]\\d{9}$")) {
                ToastUtil.showToastString("请输入正确的手机号");
            } else {
                UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(LoginPhoneActivity.this, "获取数据");
                RequestEntity requestEntity = new RequestEntity(0);
                requestEntity.setData(userPhone);
                String requestJson = JsonManager.createJsonString(requestEntity);
                OkgoUtils.post(ProjectUrl.LOGIN_SENDSMS, requestJson).execute(new MyStringCallback<ResponceBean>() {
                    @Override
                    public void onResponse(ResponceBean entity) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (entity != null) {
                            if (entity.success) {
                                ToastUtil.showToastString("发送成功");
                                delayed();
                            } else {
                                ToastUtil.showToastString(entity.message);
                            }
                        }
                    }

                    @Override
                    public Class<ResponceBean> getClazz() {
                        return ResponceBean.class;
                    }
                });
            }
        }

    }

    /**
     * Validates in order: phone non-empty, code non-empty, then phone format. The request data is
     * a map of phone, the SMS code, and the JPush registration ID. On success it saves the phone,
     * runs cacheData (which opens the home screen), returns the user JSON to the caller and
     * finishes.
     */
    private void loginByPhone() {//登陆应用
        String userPhone = etUserName.getText().toString();
        String userCode = etSmsCode.getText().toString();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtil.showToastString("请输入手机号");
        } else if (TextUtils.isEmpty(userCode)) {
            ToastUtil.showToastString("请输入验证码");
        } else {
            if (!VerificationUtil.verificationText(userPhone, "(\\+\\d+)?1[3456789]\\d{9}$")) {
                ToastUtil.showToastString("请输入正确的手机号");
            } else {
                UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(LoginPhoneActivity.this, "获取数据");
                RequestEntity requestEntity = new RequestEntity(0);
                Map<String, String> map = new HashMap<>();
                map.put("phone", userPhone);
                map.put("code", userCode);
                map.put("registerId", JPushInterface.getRegistrationID(this));
                Log.d("times","---registerId="+JPushInterface.getRegistrationID(this));
                requestEntity.setData(map);
                String requestJson = JsonManager.createJsonString(requestEntity);
                OkgoUtils.post(ProjectUrl.LOGIN_LOGINPHONE, requestJson).execute(new MyStringCallback<ResponseUserEntity>() {
                    @Override
                    public void onResponse(ResponseUserEntity entity) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (entity != null) {
                            if (entity.success) {
                                // Stored so initThum can prefill the phone field the next time
                                // this page opens.
                                SharedPreferencesUtils.setParam(LoginPhoneActivity.this, "verification_phone", userPhone);
                                //缓存数据
                                cacheData(entity.data);
                                Intent intent = new Intent();
                                intent.putExtra("json", JsonManager.createJsonString(entity.data));
                                // Uses result code 666 with a "json" extra, the same convention
                                // this class's onActivityResult expects from its own child pages.
                                LoginPhoneActivity.this.setResult(666, intent);
                                LoginPhoneActivity.this.finish();
                            } else {
                                if (entity.message != null) {
                                    ToastUtil.showToastString(entity.message);
                                }
                            }

                        }
                    }

                    // Shows the response's message, or a generic login-failed text when the
                    // message is null. A null response shows no toast at all.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response != null) {
                            if (response.message() != null) {
                                ToastUtil.showToastString(response.message());
                            } else {
                                ToastUtil.showToastString("登陆失败！");
                            }
                        }
                    }

                    @Override
                    public Class<ResponseUserEntity> getClazz() {
                        return ResponseUserEntity.class;
                    }
                });
            }
        }
    }



    /**
     * Locks the send button and counts down from 60. The text is set to 60 at once because the
     * first tick comes from the timer callback. Ticks arrive every 1000 ms over 60000 ms, and
     * onFinish makes the button clickable again with its original label.
     */
    private void delayed() {
        tvGetCheckCode.setClickable(false);
        long seconds = 60L;
        tvGetCheckCode.setText(seconds + "秒后重试");
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45300 ms left shows as 45.
                long delay = millisUntilFinished / 1000;
                // onDestroy cancels the timer before the views are unbound and this field is null.
                if (tvGetCheckCode != null) {
                    tvGetCheckCode.setText(delay + "秒后重试");
                }
            }

            @Override
            public void onFinish() {
                if (tvGetCheckCode != null) {
                    tvGetCheckCode.setClickable(true);
                    tvGetCheckCode.setText("获取验证码");
                }
            }
        }.start();
    }




    // Toast 提醒交互
    private void showToast(String msg) {
        // Cancels the previous custom toast first, so quick repeated calls replace the message
        // instead of queueing toasts.
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        toastDIY = new Toast(getApplicationContext());
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_layout, null);
        TextView textView = view.findViewById(R.id.toast_text);
        // An empty msg leaves whatever text the toast_layout view already holds.
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        }
        toastDIY.setView(view);
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }

    /**
     * The quick-click check runs before the switch, so all five buttons share the same debounce. A
     * rejected click shows the custom toast and does nothing else.
     */
    @OnClick({R.id.ivPhoneLogin, R.id.tvPhoneLogin, R.id.ivWxLogin, R.id.tvGetCheckCode, R.id.tvRegister})
    public void onViewClicked(View view) {
        if (Utils.isQuickClick(view)) { // 快速点击处理
            showToast("点击的太快了！");
            return;
        }
        switch (view.getId()) {
            case R.id.ivPhoneLogin://验证码登录
                // Starts LoginActivity with request code 666. A matching result is cached and this
                // page finishes in onActivityResult.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent,666);
                break;
            case R.id.tvPhoneLogin://登陆应用
                // A phone login is only sent while isPass holds, meaning the slider has been
                // dragged to its end.
                if(isPass)
                    loginByPhone();
                else
                    ToastUtil.showToastString("请先向右滑动完成验证");
                break;
            case R.id.ivWxLogin://微信登录
                // Starts WeChat authorization with type 2. Only a non-error result moves on to
                // wxLoginStep1 with the authorization code. Errors are just logged.
                WechatUtils.wxLogin(2, new WechatUtils.WechatLoginCallback() {
                    @Override
                    public void wechatLoginCallback(String wxCode, boolean isError, int errorCode, WechatResponceGetUserInfoEntity infoEntity) {
                        LogUtils.showE("微信授权登录", "entity = " + JsonManager.createJsonString(infoEntity));
                        if (!isError) {
                            wxLoginStep1(wxCode);
                        }
                    }
                });
                break;
            case R.id.tvRegister://注册手机页面
                Intent registerIntent = new Intent(this, RegisterPhoneActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.tvGetCheckCode://获取短信倒计时
                getSmsCode();
                break;
            default:
                break;
        }
    }

    /**
     * data must be non-null, because its token is read and passed to the cache.
     */
    private void cacheData(UserEntity data) {
        // Order matters here. The login flag is set, then user info and token are cached, and only
        // then is NewHomeActivity started, so the home screen finds a logged-in cache. removeUserInfo
        // undoes the first two steps.
        ApplicationContext.getInstance().isRegister = true;
        CacheDBMolder.getInstance().setUserInfo(data, null, null);
        CacheDBMolder.getInstance().setUserToken(data.getToken());
        NewHomeActivity.startHomeActivity(LoginPhoneActivity.this);
    }

    /**
     * Both LoginActivity (from ivPhoneLogin) and RegisterPhoneActivity (from the unbound WeChat
     * case) are started with request code 666. A result of 666 with data is parsed from its "json"
     * extra into a UserEntity, cached, and this page finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==666&&resultCode==666&&data!=null){
            cacheData(JsonManager.getJsonBean(data.getStringExtra("json"),UserEntity.class));
            finish();
        }

    }

    /**
     * First WeChat step. It posts the authorization code under the key "param" to GETUNIONID. On
     * success it passes the returned unionid, avatar URL and nickname to wxLoginStep2. Otherwise
     * it shows the server message. The loading dialog shown here is hidden when this response
     * arrives.
     */
    private void wxLoginStep1(String wxCode) {
        showLoading();
        RequestEntity orderRequest = new RequestEntity(0);
        Map<String, Object> data = new HashMap<>();
        data.put("param", wxCode);
        orderRequest.setData(data);
        String requestJson = JsonManager.createJsonString(orderRequest);
        LogUtils.showE("微信授权登录", ProjectUrl.GETUNIONID);
        OkgoUtils.post(ProjectUrl.GETUNIONID, requestJson)
                .execute(new MyStringCallback<ResponseWxUserEntity>() {
                    @Override
                    public void onResponse(ResponseWxUserEntity entity) {
                        hideLoading();
                        if (entity.isSuccess()) {
                            WxLoginDataEntity wxLoginDataEntity = entity.getData();
                            wxLoginStep2(wxLoginDataEntity.getUnionid(), wxLoginDataEntity.getHeadimgurl(), wxLoginDataEntity.getNickname());
                        } else {
                            ToastUtil.showToastString(entity.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public Class<ResponseWxUserEntity> getClazz() {
                        return ResponseWxUserEntity.class;
                    }
                });
    }

    /**
     * EventBus subscriber delivered on the main thread. A non-null UserEntity takes the same path
     * as a finished login: it is cached and this page closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserEntity(UserEntity data) {
        if (data != null) {
            cacheData(data);
            finish();
        }
    }

    /**
     * Second WeChat step. It posts the unionid to LOGINWXUNIONID. On success the user is cached
     * and the page finishes. Any other code shows the server message as a toast.
     */
    private void wxLoginStep2(String wxUnionid, String headimgurl, String nickname) {
        RequestEntity orderRequest = new RequestEntity(0);
        Map<String, String> map = new HashMap<>();
        map.put("wxUnionid", wxUnionid);
        orderRequest.setData(map);
        String requestJson = JsonManager.createJsonString(orderRequest);
        LogUtils.showE("WxentryActivity", "JSON = " + requestJson);
        OkgoUtils.post(ProjectUrl.LOGINWXUNIONID, requestJson)
                .execute(new MyStringCallback<ResponseUserEntity>() {
                    @Override
                    public void onResponse(ResponseUserEntity entity) {
                        hideLoading();
                        if (entity.isSuccess()) {
                            cacheData(entity.data);
                            LoginPhoneActivity.this.finish();
                        } else {
                            // For this code, registration opens with the unionid, avatar URL and
                            // nickname from step one, plus openType 1. It uses request code 666,
                            // so a completed registration returns through onActivityResult.
                            if ("11006".equals(entity.code)) { // 未绑定
                                Intent intent = new Intent(LoginPhoneActivity.this, RegisterPhoneActivity.class);
                                intent.putExtra("wxUnionid", wxUnionid);
                                intent.putExtra("headImgUrl", headimgurl);
                                intent.putExtra("nickname", nickname);
                                intent.putExtra("openType",1);//微信绑定手机的标识status
                                startActivityForResult(intent, 666);
                            } else {
                                ToastUtil.showToastString(entity.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public Class<ResponseUserEntity> getClazz() {
                        return ResponseUserEntity.class;
                    }
                });
    }

    /**
     * Shares the singleton progress dialog used by getSmsCode and loginByPhone, so showing it from
     * any of them reuses the same dialog instance.
     */
    private void showLoading() {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(LoginPhoneActivity.this, "加载中...");
    }

    private void hideLoading() {
        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
    }
}
