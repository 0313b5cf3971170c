package com.androidybp.basics.okhttp3.entity;

import java.util.List;

/** One page of a list. */
public class InfomationResponceListEntity<T> {
    public int total;
    public List<T> list;
}
