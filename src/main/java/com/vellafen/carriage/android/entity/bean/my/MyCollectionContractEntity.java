package com.vellafen.carriage.android.entity.bean.my;

import java.util.List;

/**
 * Page of collection contracts waiting for the driver.
 */
public class MyCollectionContractEntity {
    public List<Object> list;

    public List<Object> getList() { return list; }
}
