package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

import java.util.List;

/**
 * List of districts of a city for the address picker.
 */
public class QuListBean extends ResponceJsonEntity<List<QuListBean.DataBean>> {

    public static class DataBean {
        public String area;
        public String areaCode;

        public String getArea() { return area; }

        public String getAreaCode() { return areaCode; }
    }
}
