package com.vellafen.carriage.android.entity.bean.home;

/**
 * A loading point row of the address list.
 */
public class LoadAddrBean extends BaseAddrBean {
}
