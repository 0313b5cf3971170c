/*
 * Response wrapper whose data part is read as an EnterpriseAuthenticationEntity; it declares
 * nothing of its own.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.my.EnterpriseAuthenticationEntity;

public class CompanyBean extends ResponceJsonEntity<EnterpriseAuthenticationEntity> {

}
