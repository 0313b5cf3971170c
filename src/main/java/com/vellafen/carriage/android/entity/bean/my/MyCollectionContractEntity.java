package com.vellafen.carriage.android.entity.bean.my;

import java.util.List;

/**
 * Page of collection contracts waiting for the driver.
 */
public class MyCollectionContractEntity {
    public List<ListBean> list;

    public List<ListBean> getList() { return list; }

    /** One contract: its number, its waybill and its signing page. */
    public static class ListBean {
        public String contractNo;
        public String orderNumber;
        public String contractH5Url;
    }
}
