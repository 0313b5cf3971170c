/*
 * Wires LoginPhoneActivity to its layout: the constructor looks up each view by id, stores typed
 * references in the activity's fields, and routes taps on five views to onViewClicked through
 * debouncing listeners. The click views are also kept here so unbind can detach their listeners
 * and clear the activity's fields, after which the binding is spent.
 */
package com.vellafen.carriage.android.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.view.VerificationSeekBar;

/** Binds the login views and sends the five clickable views to onViewClicked. */
public class LoginPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind is detected through it.
     */
    private LoginPhoneActivity target;
    /**
     * Kept only so unbind can remove the listener from this view.
     */
    private View view_tvPhoneLogin;
    private View view_tvGetCheckCode;
    private View view_ivPhoneLogin;
    private View view_ivWxLogin;
    private View view_tvRegister;

    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, which holds
        // the whole content.
        this(target, target.getWindow().getDecorView());
    }

    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or of another type, naming the field
        // in the message, so a layout change fails here at bind time.
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin' and method 'onViewClicked'");
        target.tvPhoneLogin = Utils.castView(view, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
        view_tvPhoneLogin = view;
        // DebouncingOnClickListener drops further clicks until the main thread has finished
        // handling the current one, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGetCheckCode, "field 'tvGetCheckCode' and method 'onViewClicked'");
        target.tvGetCheckCode = Utils.castView(view, R.id.tvGetCheckCode, "field 'tvGetCheckCode'", TextView.class);
        view_tvGetCheckCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.verificationSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'verificationSeekBar'", VerificationSeekBar.class);
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintTv'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_thum, "field 'relativeLayout'", RelativeLayout.class);
        // This view and the two after it are looked up only for their clicks; the activity keeps
        // no field for them.
        view = Utils.findRequiredView(source, R.id.ivPhoneLogin, "method 'onViewClicked'");
        view_ivPhoneLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivWxLogin, "method 'onViewClicked'");
        view_ivWxLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
        view_tvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginPhoneActivity target = this.target;
        // Fails loudly on a second call instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first so the activity is no longer held by this binding.
        this.target = null;

        target.etUserName = null;
        target.tvPhoneLogin = null;
        target.etSmsCode = null;
        target.tvGetCheckCode = null;
        target.verificationSeekBar = null;
        target.hintTv = null;
        target.relativeLayout = null;

        // Removing the listeners releases the anonymous classes that hold target.
        view_tvPhoneLogin.setOnClickListener(null);
        view_tvPhoneLogin = null;
        view_tvGetCheckCode.setOnClickListener(null);
        view_tvGetCheckCode = null;
        view_ivPhoneLogin.setOnClickListener(null);
        view_ivPhoneLogin = null;
        view_ivWxLogin.setOnClickListener(null);
        view_ivWxLogin = null;
        view_tvRegister.setOnClickListener(null);
        view_tvRegister = null;
    }
}
