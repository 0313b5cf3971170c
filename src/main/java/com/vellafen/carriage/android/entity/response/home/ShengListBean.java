/*
 * Maps the province list answer: the envelope comes from ResponceJsonEntity, and each DataBean
 * pairs a display name with its province code.
 */
package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

import java.util.List;

/**
 * List of provinces for the address picker.
 */
public class ShengListBean extends ResponceJsonEntity<List<ShengListBean.DataBean>> {

    public static class DataBean {
        public String province;
        public String provinceCode;

        public String getProvince() { return province; }

        public String getProvinceCode() { return provinceCode; }
    }
}
