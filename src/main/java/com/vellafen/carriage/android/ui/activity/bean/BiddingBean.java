package com.vellafen.carriage.android.ui.activity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

import java.util.List;

/**
 * Reply of the dictionary child list (e.g. vehicle colours): the entries of one dictionary key.
 */
public class BiddingBean extends ResponceJsonEntity<List<BiddingBean.DataBean>> {

    public static class DataBean {
        public String name;

        public String getName() { return name; }
    }
}
