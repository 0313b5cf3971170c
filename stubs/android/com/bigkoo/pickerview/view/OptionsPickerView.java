// Stand-in for the Android-PickerView library: shows the options in a NumberPicker dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder b;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder b) { this.b = b; }

    /**
     * Only one list is taken, while the real library's setPicker also accepts second and third
     * levels, so the callbacks here always report 0 for those columns.
     */
    public void setPicker(List<T> items) { this.items = items; }

    public void show() {
        NumberPicker picker = new NumberPicker(b.context);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.length - 1));
        if (names.length > 0) picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener((p, old, now) -> {
            if (b.changeListener != null) b.changeListener.onOptionsSelectChanged(now, 0, 0);
        });
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setTitle(b.titleText)
                .setView(picker)
                .setNegativeButton(b.cancelText, null)
                .setPositiveButton(b.submitText, (d, w) -> {
                    if (names.length > 0) b.listener.onOptionsSelect(picker.getValue(), 0, 0, null);
                })
                .create();
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.show();
    }
}
