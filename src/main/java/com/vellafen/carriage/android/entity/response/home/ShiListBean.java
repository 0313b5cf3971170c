package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

import java.util.List;

/**
 * List of cities of a province for the address picker.
 */
public class ShiListBean extends ResponceJsonEntity<List<ShiListBean.DataBean>> {

    public static class DataBean {
        public String city;
        public String cityCode;

        public String getCity() { return city; }

        public String getCityCode() { return cityCode; }
    }
}
