package com.androidybp.basics.okhttp3;

import android.content.Context;

/** Session-level reactions to server answers. */
public interface ResponseInterceptorInterface {
    /** Drops the local login and returns to the login screen (context may be null). */
    void exitLogin(Context context);
}
