package com.vellafen.carriage.android.ui.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vellafen.carriage.android.ui.widget.utils.DialogEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builder of a centred list dialog over rows of string maps. A row shows its values (keys sorted,
 * ids left out). A tap returns the row to ItemCallBackListener; with setLeftRightVis() the tap only
 * marks the row and "确定" returns it.
 */
public class MiddleDialogConfig {
    private Context context;
    private String title;
    private List<Map<String, String>> datas = new ArrayList<>();
    private boolean cancel = true;
    private int visibleCount;
    private double widthRatio;
    private boolean leftRight;
    private ItemCallBackListener callBack;
    private int checked = -1;

    public MiddleDialogConfig builder(Context context) {
        this.context = context;
        return this;
    }

    public MiddleDialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    /** CITY, the only look, is the centred list. */
    public MiddleDialogConfig setDialogStyle(DialogEnum style) {
        return this;
    }

    public MiddleDialogConfig setDatas(List<Map<String, String>> datas) {
        this.datas = datas;
        return this;
    }

    public MiddleDialogConfig setIsCancel(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    /** At most count rows are visible before the list scrolls; the dialog is widthRatio of the screen wide. */
    public MiddleDialogConfig setItemSlidingCount(int count, double widthRatio) {
        this.visibleCount = count;
        this.widthRatio = widthRatio;
        return this;
    }

    /** Levels of a city picker; 0 is a plain one-level list, the only kind the rows here need. */
    public MiddleDialogConfig setCityLevel(int cityLevel) {
        return this;
    }

    public MiddleDialogConfig setLeftRightVis() {
        this.leftRight = true;
        return this;
    }

    public MiddleDialogConfig setItemCallBack(ItemCallBackListener callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        String[] labels = new String[datas.size()];
        for (int i = 0; i < labels.length; i++) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(datas.get(i)).entrySet()) {
                if (e.getValue() != null && !e.getValue().isEmpty() && !e.getKey().endsWith("Id")) {
                    sb.append(sb.length() > 0 ? " " : "").append(e.getValue());
                }
            }
            labels[i] = sb.toString();
        }
        androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title).setCancelable(cancel);
        if (leftRight) {
            b.setSingleChoiceItems(labels, -1, (d, which) -> checked = which)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, w) -> {
                        if (checked >= 0 && callBack != null) callBack.item(datas.get(checked));
                    });
        } else {
            b.setItems(labels, (d, which) -> {
                if (callBack != null) callBack.item(datas.get(which));
            });
        }
        androidx.appcompat.app.AlertDialog dialog = b.show();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (widthRatio > 0 && dialog.getWindow() != null) {
            dialog.getWindow().setLayout((int) (dm.widthPixels * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ListView list = dialog.getListView();
        if (visibleCount > 0 && labels.length > visibleCount && list != null) {
            ViewGroup.LayoutParams lp = list.getLayoutParams();
            lp.height = (int) (visibleCount * 48 * dm.density);
            list.setLayoutParams(lp);
        }
    }

    public interface ItemCallBackListener {
        void item(Map<String, String> map);
    }
}
