package com.androidybp.basics.okhttp3.entity;

/** The vehicle-transfer history of an order. */
public class ResponcePlateBean extends ResponceJsonEntity<ItemResponcePlateBean> {
}
