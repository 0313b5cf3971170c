/*
 * Shows a bottom sheet with three choices, taking a photo, picking from the album, or cancelling,
 * and reports the choice as a position code to the listener given in the constructor. Each choice
 * closes the sheet before calling back, and the sheet's height is capped at a share of the screen.
 */
package com.vellafen.carriage.android.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.bean.ChooseEnergyAndChePaiColorBean;
import com.vellafen.carriage.android.ui.activity.adapter.AddCarChooseEnergyAndChePaiColorDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class VueActivityChooseFileBottomDialog extends BottomPopupView {

    private RecyclerView recyclerView;
    private List<ChooseEnergyAndChePaiColorBean> list = new ArrayList<>();
    private AddCarChooseEnergyAndChePaiColorDialogAdapter mAddCarChooseEnergyAndChePaiColorDialogAdapter;
    private Context activity;
    private int ShowType;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VueActivityChooseFileBottomDialog(Context context, int ShowType, OnItemClickListener listener) {
        super(context);
        this.activity = context;
        this.ShowType = ShowType;
        this.mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView go_to_take_photo_tv = findViewById(R.id.go_to_take_photo_tv);
        TextView choose_photo_album_tv = findViewById(R.id.choose_photo_album_tv);
        TextView vue_bottom_dialog_cancel_tv = findViewById(R.id.vue_bottom_dialog_cancel_tv);
        // Positions are fixed by view: 0 for go_to_take_photo_tv, 1 for choose_photo_album_tv and
        // 2 for the cancel view, so callers switch on these numbers.
        go_to_take_photo_tv.setOnClickListener(v -> {
            // Dismissing first means the sheet is already closing when the listener opens a
            // camera, picker or other screen.
            dismiss();
            if (mListener != null) {
                mListener.onItemClick(0);
            }
        });
        choose_photo_album_tv.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onItemClick(1);
            }
        });
        vue_bottom_dialog_cancel_tv.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onItemClick(2);
            }
        });

    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 45 percent of the screen height, truncated to int: a 2000-pixel screen
        // gives 900 pixels.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .45f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.vue_activity_choose_file_bottom_dialog;
    }

}
