// Stand-in for the Easemob RTC ContextUtils: the running application's context.
package com.superrtc;

import android.content.Context;

public class ContextUtils {
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
