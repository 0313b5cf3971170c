package com.vellafen.carriage.android.ui.activity.my;

import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

/** Loading/unloading list; only named as the component of a result Intent. */
public class LoadingUnloadListActivity extends PlainActivity {
    @Override
    protected String title() {
        return "装卸货列表";
    }
}
