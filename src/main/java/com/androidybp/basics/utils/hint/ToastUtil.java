package com.androidybp.basics.utils.hint;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.androidybp.basics.ApplicationContext;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Shows msg briefly, from any thread; null or empty shows nothing. */
    public static void showToastString(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        MAIN.post(() -> Toast.makeText(ApplicationContext.getInstance().application, msg, Toast.LENGTH_SHORT).show());
    }
}
