/*
 * Sets the status bar through window flags and system UI visibility bits on the decor view.
 */
package com.androidybp.basics.utils.action_bar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour and full-screen layout. */
public class StatusBarCompatManager {
    /** Colours the status bar; a light colour gets dark icons. */
    public static void setStatusBar(int color, Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar would override the colour set below, so that flag is cleared
        // first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // This is weighted brightness times 1000, with the threshold at 186. White gives 255000
        // and counts as light, so its icons turn dark; pure red gives 76245 and keeps light icons.
        boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 186000;
        // Only the light-status-bar bit changes; any other visibility bits already set stay as
        // they are.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Transparent status bar with the content drawn under it. */
    public static void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The content is laid out under the visible bar, so the layout must add its own top
        // padding.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
