package com.vellafen.carriage.android.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox and posts the verification code of the newest message to the handler
 * (what = MSG_RECEIVED_CODE, obj = code), for auto-filling the login form.
 */
public class SmsObserver extends ContentObserver {
    public static final int MSG_RECEIVED_CODE = 1;
    private final Context context;
    private final Handler handler;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc")) {
            if (c != null && c.moveToFirst()) {
                Matcher m = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(c.getString(0));
                if (m.find()) {
                    handler.obtainMessage(MSG_RECEIVED_CODE, m.group()).sendToTarget();
                }
            }
        }
    }
}
