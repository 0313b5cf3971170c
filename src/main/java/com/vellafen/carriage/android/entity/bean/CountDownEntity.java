/*
 * Response wrapper whose data part is read as a CountDownBean; it has no members of its own.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class CountDownEntity extends ResponceJsonEntity<CountDownBean> {
}
