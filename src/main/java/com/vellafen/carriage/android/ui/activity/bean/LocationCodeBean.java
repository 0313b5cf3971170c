/*
 * Holds the server's answer that turns a position into region codes: data carries a code and a
 * display name for each of province, city and area, read through the getters.
 */
package com.vellafen.carriage.android.ui.activity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

/**
 * Reply with the province, city and area of a position.
 */
public class LocationCodeBean extends ResponceJsonEntity<LocationCodeBean.DataBean> {

    /**
     * Each level has a code and a name; any field the reply leaves out stays at Java's default of
     * null.
     */
    public static class DataBean {
        public String startProvinceCode;
        public String startProvinceName;
        public String startCityCode;
        public String startCityName;
        public String startAreaCode;
        public String startAreaName;

        public String getStartProvinceCode() { return startProvinceCode; }

        public String getStartProvinceName() { return startProvinceName; }

        public String getStartCityCode() { return startCityCode; }

        public String getStartCityName() { return startCityName; }

        public String getStartAreaCode() { return startAreaCode; }

        public String getStartAreaName() { return startAreaName; }
    }
}
