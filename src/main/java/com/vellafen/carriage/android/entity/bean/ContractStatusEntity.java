/*
 * Response wrapper whose data part is read as a single ContractStatusBean.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class ContractStatusEntity extends ResponceJsonEntity<ContractStatusBean> {
}
