/*
 * Shows a bottom sheet of unloading addresses, each with a check box. The caller sets the list and
 * the Listener through the chained setters before showing, onCreateView builds one box per entry,
 * and onStart makes the window full width at the bottom with a transparent background. The boxes
 * list runs parallel to data, so index i of one matches index i of the other when the checked rows
 * are gathered.
 */
package com.vellafen.carriage.android.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.bean.home.UnLoadAddrBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of the order's unloading addresses with check boxes; "确定" hands the checked rows,
 * in list order, to the Listener and closes.
 */
public class ChooseDischargeCargoDialog extends DialogFragment {
    /**
     * Must not be null by the time the view is created; it is kept only in this field, so a
     * recreated dialog shows an empty list.
     */
    private List<UnLoadAddrBean> data = new ArrayList<>();
    private Listener listener;

    public static ChooseDischargeCargoDialog getInstance() {
        return new ChooseDischargeCargoDialog();
    }

    public ChooseDischargeCargoDialog setData(List<UnLoadAddrBean> data) {
        this.data = data;
        return this;
    }

    public ChooseDischargeCargoDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_discharge_cargo, container, false);
        LinearLayout llList = view.findViewById(R.id.ll_list);
        List<CheckBox> boxes = new ArrayList<>();
        for (UnLoadAddrBean bean : data) {
            CheckBox box = (CheckBox) inflater.inflate(R.layout.item_choose_discharge_cargo, llList, false);
            // For example, address "A" with an empty detail, clearingForm "1" and an empty
            // unitPrice gives "A\n每车¥0.00元"; any clearingForm other than "1" reads 每吨.
            box.setText(bean.address + (TextUtils.isEmpty(bean.addressDetail) ? "" : "\n" + bean.addressDetail)
                    + "\n" + ("1".equals(bean.clearingForm) ? "每车" : "每吨") + "¥" + (TextUtils.isEmpty(bean.unitPrice) ? "0.00" : bean.unitPrice) + "元");
            llList.addView(box);
            boxes.add(box);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            List<UnLoadAddrBean> chosen = new ArrayList<>();
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).isChecked()) chosen.add(data.get(i));
            }
            // The listener runs after dismiss and receives an empty list when nothing is checked;
            // with no listener set, the choice is dropped.
            dismiss();
            if (listener != null) listener.onClick(chosen);
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout and gravity are set here because the dialog's window exists by onStart.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface Listener {
        void onClick(List<UnLoadAddrBean> dataList);
    }
}
