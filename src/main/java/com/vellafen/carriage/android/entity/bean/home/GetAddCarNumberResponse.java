package com.vellafen.carriage.android.entity.bean.home;

import java.util.List;

/**
 * One page of the user's vehicles; only the number of rows is shown.
 */
public class GetAddCarNumberResponse {
    public List<Object> list;

    public List<Object> getList() { return list; }
}
