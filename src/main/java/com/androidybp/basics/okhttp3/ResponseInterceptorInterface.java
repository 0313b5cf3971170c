package com.androidybp.basics.okhttp3;

import android.content.Context;

/** Session-level reactions to server answers. */
public interface ResponseInterceptorInterface {
    /** Drops the local login (context may be null). */
    void exitLogin(Context context);
}
