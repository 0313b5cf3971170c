// Stand-in for the Android-PickerView library: shows the date/time fields as NumberPickers in a dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar cal;

    public TimePickerView(TimePickerBuilder b) { this.b = b; }

    public void show() {
        cal = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        LinearLayout row = new LinearLayout(b.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            wheels[i] = new NumberPicker(b.context);
            wheels[i].setOnValueChangedListener((p, old, now) -> read());
            row.addView(wheels[i]);
            if (b.labels[i] != null) {
                TextView label = new TextView(b.context);
                label.setText(b.labels[i]);
                label.setTextSize(b.textSize);
                row.addView(label);
            }
        }
        clampAndFill();
        new AlertDialog.Builder(b.context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    read();
                    b.listener.onTimeSelect(cal.getTime(), null);
                })
                .show();
    }

    /** Copies the visible wheels into the calendar; hidden fields keep the value of the start date. */
    private void read() {
        int day = wheels[2] != null ? wheels[2].getValue() : cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) cal.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampAndFill();
    }

    /** Keeps the calendar inside the range and sets each wheel's bounds and value from it. */
    private void clampAndFill() {
        if (b.startDate != null && cal.before(b.startDate)) cal.setTimeInMillis(b.startDate.getTimeInMillis());
        if (b.endDate != null && cal.after(b.endDate)) cal.setTimeInMillis(b.endDate.getTimeInMillis());
        // Only the year wheel takes its bounds from the range, and an out-of-range pick is pulled
        // back by the two clamps above; the real library also narrows the month and day wheels in
        // the range's first and last year.
        int[] min = {b.startDate != null ? b.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {b.endDate != null ? b.endDate.get(Calendar.YEAR) : 2100, 12,
                cal.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            wheels[i].setValue(cal.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }
}
