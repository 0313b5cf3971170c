/*
 * Tests CountDownDialog by driving its ticks with the paused Robolectric main looper and reading
 * the five time fields after each step.
 */
package com.vellafen.carriage.android.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.vellafen.carriage.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CountDownDialogTest {
    /** The countdown shows days, hours, minutes and seconds, ticks each second and closes at zero. */
    @Test
    public void ticksAndClosesAtZero() {
        // A plain Activity built through setup serves as the dialog's window context.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // the first tick comes just after the start: 90062 s show as 1 d 1 h 1 min 1 s
        CountDownDialog dialog = new CountDownDialog(a, "90062");
        dialog.show();
        // Runs the tick posted when the dialog is shown, without moving the clock.
        ShadowLooper.idleMainLooper();
        // 90062 minus the one second already ticked leaves 90061 = 86400 + 3600 + 60 + 1, so the
        // total-days field and the days, hours, minutes and seconds fields each show 1.
        assertEquals("1 1 1 1 1", shown(dialog));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One more second: 90060 leaves zero seconds, and the other fields stay unchanged.
        assertEquals("1 1 1 1 0", shown(dialog));
        CountDownDialog shortOne = new CountDownDialog(a, "2");
        shortOne.show();
        // Two seconds bring a 2-second countdown to zero, and at zero the dialog dismisses itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(shortOne.isShowing());
    }

    /**
     * Joins the five fields with single spaces, total days first, so one string comparison checks
     * them all.
     */
    private static String shown(CountDownDialog d) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.tv_alldays, R.id.tv_days, R.id.tv_hour, R.id.tv_minutes, R.id.tv_seconds}) {
            b.append(b.length() > 0 ? " " : "").append(((TextView) d.findViewById(id)).getText());
        }
        return b.toString();
    }
}
