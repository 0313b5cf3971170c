// Stand-in for the Android-PickerView library: builder of the single-column options dialog.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public OnOptionsSelectChangeListener changeListener;
    public String submitText = "确定", cancelText = "取消", titleText;
    public boolean outSideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener l) { changeListener = l; return this; }

    public OptionsPickerBuilder setSubmitText(String text) { submitText = text; return this; }

    public OptionsPickerBuilder setCancelText(String text) { cancelText = text; return this; }

    public OptionsPickerBuilder setTitleText(String text) { titleText = text; return this; }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

    /** Restoring the lower columns, text sizes and label position concern the real wheels only; this dialog has one column. */
    public OptionsPickerBuilder isRestoreItem(boolean restore) { return this; }

    /**
     * The size is dropped here, so the dialog's buttons keep the platform's text size; the real
     * library applies this size to the submit and cancel text.
     */
    public OptionsPickerBuilder setSubCalSize(int size) { return this; }

    public OptionsPickerBuilder setTitleSize(int size) { return this; }

    public OptionsPickerBuilder setContentTextSize(int size) { return this; }

    public OptionsPickerBuilder isCenterLabel(boolean center) { return this; }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(this); }
}
