/*
 * Fixes ResponceJsonEntity's type argument to HistoryPoint and adds no members.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class HistoryInfoEntity extends ResponceJsonEntity<HistoryPoint> {

}
