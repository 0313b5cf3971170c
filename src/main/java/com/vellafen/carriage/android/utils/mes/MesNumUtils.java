/*
 * Holds one shared instance whose single method starts the web screen with the message page
 * address as its url extra.
 */
package com.vellafen.carriage.android.utils.mes;

import android.content.Context;
import android.content.Intent;

import com.vellafen.carriage.android.configuration.VueUrl;

/** Opens the message centre, which is an H5 page shown in VueActivity. */
public class MesNumUtils {

    private static final MesNumUtils INSTANCE = new MesNumUtils();

    public static MesNumUtils getMesNumUtils() {
        return INSTANCE;
    }

    public void openMesAct(Context context) {
        Intent intent = new Intent();
        // The target is named by a class string, so renaming that activity is not caught at
        // compile time.
        intent.setClassName(context, "com.vellafen.carriage.android.ui.activity.web.VueActivity");
        intent.putExtra("url", VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/message/index");
        // The intent carries no new-task flag, so callers pass an Activity context.
        context.startActivity(intent);
    }
}
