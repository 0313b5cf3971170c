/*
 * Runs the login screen in two modes sharing one phone field: a password mode and an SMS-code mode
 * toggled by tv_switch. Taps go through one onClick, which lets back through at once and throttles
 * the rest. login validates and builds the request map, then postUser sends it and, on success,
 * stores the phone, sets the result and finishes; sendSms requests a code and locks its button for
 * a minute. Both static helpers take the calling activity so RegisterPhoneActivity reuses them
 * with its own urls.
 */
package com.vellafen.carriage.android.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.ui.base.ProjectBaseEditActivity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.androidybp.basics.utils.verification.VerificationUtil;
import com.lzy.okgo.model.Response;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.login.ResponseUserEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Login by phone + password, or phone + SMS code. On success it returns 666 with the user as JSON
 * under "json"; LoginPhoneActivity caches it and opens the home screen.
 */
public class LoginActivity extends ProjectBaseEditActivity implements View.OnClickListener {
    /**
     * Matches an optional + and digits, then 1, a digit from 3 to 9 and nine more digits at the
     * end, e.g. a number starting 12 fails on its second digit.
     */
    static final String PHONE_REGEX = "(\\+\\d+)?1[3456789]\\d{9}$";

    private EditText etPhone, etPassword, etCode;
    private TextView tvGetCode, tvSwitch;
    /** true: phone + SMS code, false: phone + password. */
    private boolean byCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvSwitch = findViewById(R.id.tv_switch);
        // One listener for all four views keeps the routing in onClick.
        for (int id : new int[]{R.id.item_head_bar_iv_back, R.id.tv_get_code, R.id.tv_login, R.id.tv_switch}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Back is checked before the quick-click guard, so it closes the screen even right after
        // another tap.
        if (view.getId() == R.id.item_head_bar_iv_back) {
            finish();
            return;
        }
        if (Utils.isQuickClick(view)) {
            ToastUtil.showToastString("点击的太快了！");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                sendSms(this, ProjectUrl.LOGIN_SENDSMS, etPhone.getText().toString(), tvGetCode);
                break;
            case R.id.tv_switch:
                // Starting from false, the first tap switches to code mode: password hidden,
                // ll_code shown, and the switch offering 密码登录 to go back.
                byCode = !byCode;
                etPassword.setVisibility(byCode ? View.GONE : View.VISIBLE);
                findViewById(R.id.ll_code).setVisibility(byCode ? View.VISIBLE : View.GONE);
                tvSwitch.setText(byCode ? "密码登录" : "验证码登录");
                break;
            case R.id.tv_login:
                login();
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString();
        // Reads whichever field the current mode shows, so text left in the hidden field is
        // ignored.
        String secret = (byCode ? etCode : etPassword).getText().toString();
        // Checks run in the order empty phone, empty secret, phone format, and only the first
        // failure is toasted.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastString("请输入手机号");
        } else if (TextUtils.isEmpty(secret)) {
            ToastUtil.showToastString(byCode ? "请输入验证码" : "请输入密码");
        } else if (!VerificationUtil.verificationText(phone, PHONE_REGEX)) {
            ToastUtil.showToastString("请输入正确的手机号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            // Only one secret key is sent, code or password, matching the mode.
            map.put(byCode ? "code" : "password", secret);
            postUser(this, ProjectUrl.LOGIN, map, phone);
        }
    }

    /** Posts map to a login/register url; on success returns 666 with "json" = the UserEntity and finishes. */
    static void postUser(ProjectBaseEditActivity ac, String url, Map<String, String> map, String phone) {
        // The dialog is removed when onResponse runs, whatever the outcome.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(ac, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        OkgoUtils.post(url, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<ResponseUserEntity>() {
            @Override
            public void onResponse(ResponseUserEntity entity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (entity.success) {
                    // The phone of the last successful login prefills LoginPhoneActivity next time.
                    SharedPreferencesUtils.setParam(ac, "verification_phone", phone);
                    Intent intent = new Intent();
                    intent.putExtra("json", JsonManager.createJsonString(entity.data));
                    ac.setResult(666, intent);
                    ac.finish();
                } else if (entity.message != null) {
                    ToastUtil.showToastString(entity.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Uses the response's own message when present, else a generic login-failed text.
                ToastUtil.showToastString(response.message() != null ? response.message() : "登陆失败！");
            }

            @Override
            public Class<ResponseUserEntity> getClazz() {
                return ResponseUserEntity.class;
            }
        });
    }

    /** Sends an SMS code to phone; on success the button counts down 60 s and is unclickable meanwhile. */
    static void sendSms(ProjectBaseEditActivity ac, String url, String phone, TextView button) {
        // Phone checks happen before any dialog or request, so invalid input costs no network
        // call.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastString("请输入手机号");
            return;
        }
        if (!VerificationUtil.verificationText(phone, PHONE_REGEX)) {
            ToastUtil.showToastString("请输入正确的手机号");
            return;
        }
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(ac, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        // The data is the bare phone string, not a map as in postUser.
        requestEntity.setData(phone);
        OkgoUtils.post(url, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean entity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (!entity.success) {
                    ToastUtil.showToastString(entity.message);
                    return;
                }
                ToastUtil.showToastString("发送成功");
                // Making the button unclickable blocks new requests until onFinish; the text is
                // set at once so the button shows a count before the first tick arrives.
                button.setClickable(false);
                button.setText("60秒后重试");
                new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds by integer division, e.g. 42500 ms left shows 42秒后重试.
                        button.setText(millisUntilFinished / 1000 + "秒后重试");
                    }

                    @Override
                    public void onFinish() {
                        // After 60 s the button is clickable again and shows its request text.
                        button.setClickable(true);
                        button.setText("获取验证码");
                    }
                }.start();
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }
}
