/*
 * Fixes ResponceJsonEntity's type argument to a single LineDate; declares no members.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.ui.activity.bean.LineDate;

public class ResponseLlineItemEntity extends ResponceJsonEntity<LineDate> {

}
