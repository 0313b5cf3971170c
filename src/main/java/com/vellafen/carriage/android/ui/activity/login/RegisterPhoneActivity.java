/*
 * Drives a sign-up form that doubles as a WeChat phone-binding form, chosen once in onCreate from
 * the openType extra. Clicks go through onClick; register validates and builds the request, then
 * the shared LoginActivity helpers send the SMS code and post the result, so success handling and
 * the one-minute code lockout work as on the login screen.
 */
package com.vellafen.carriage.android.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidybp.basics.ui.base.ProjectBaseEditActivity;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.androidybp.basics.utils.verification.VerificationUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a phone with an SMS code. With openType 1 (a WeChat login that is not bound yet) it binds the
 * WeChat unionid of the extras to the phone instead. Success returns 666 with "json" = the UserEntity.
 */
public class RegisterPhoneActivity extends ProjectBaseEditActivity implements View.OnClickListener {
    private EditText etPhone, etCode, etPassword;
    private TextView tvGetCode;
    /** 1 = bind WeChat (extras wxUnionid, headImgUrl, nickname). */
    private int openType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        tvGetCode = findViewById(R.id.tv_get_code);
        // A missing extra gives 0, the plain registration mode.
        openType = getIntent().getIntExtra("openType", 0);
        // Bind mode retitles the screen and button, explains which WeChat account is unbound, and
        // hides the password, which that mode never reads.
        if (openType == 1) {
            ((TextView) findViewById(R.id.item_head_bar_tv_title)).setText("绑定手机号");
            ((TextView) findViewById(R.id.tv_register)).setText("绑定");
            TextView tvWx = findViewById(R.id.tv_wx);
            tvWx.setText("微信账号“" + getIntent().getStringExtra("nickname") + "”尚未绑定手机号，请绑定后登录");
            tvWx.setVisibility(View.VISIBLE);
            etPassword.setVisibility(View.GONE);
        }
        for (int id : new int[]{R.id.item_head_bar_iv_back, R.id.tv_get_code, R.id.tv_register}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // As on login, back bypasses the quick-click guard.
        if (view.getId() == R.id.item_head_bar_iv_back) {
            finish();
        } else if (Utils.isQuickClick(view)) {
            ToastUtil.showToastString("点击的太快了！");
        } else if (view.getId() == R.id.tv_get_code) {
            // Same sender as login, but with the registration SMS url.
            LoginActivity.sendSms(this, ProjectUrl.LOGIN_SENDSMSREGISTER, etPhone.getText().toString(), tvGetCode);
        } else if (view.getId() == R.id.tv_register) {
            register();
        }
    }

    private void register() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        // Order of checks: phone, code, password only outside bind mode, then phone format; the
        // first failure is toasted and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastString("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastString("请输入验证码");
        } else if (openType != 1 && TextUtils.isEmpty(password)) {
            ToastUtil.showToastString("请设置登录密码");
        } else if (!VerificationUtil.verificationText(phone, LoginActivity.PHONE_REGEX)) {
            ToastUtil.showToastString("请输入正确的手机号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", code);
            // Bind mode sends the three WeChat extras in place of a password; an absent extra goes
            // in as a null value.
            if (openType == 1) {
                map.put("wxUnionid", getIntent().getStringExtra("wxUnionid"));
                map.put("headImgUrl", getIntent().getStringExtra("headImgUrl"));
                map.put("nickname", getIntent().getStringExtra("nickname"));
            } else {
                map.put("password", password);
            }
            // Both modes post to the same register url; on success the phone is stored and the
            // user returned under 666.
            LoginActivity.postUser(this, ProjectUrl.LOGIN_REGISTER, map, phone);
        }
    }
}
