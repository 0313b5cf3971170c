/*
 * Response type whose payload type parameter is PersonalCertificationPaymentBean.
 */
package com.vellafen.carriage.android.entity.bean.play;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class ResponceCertificationPaymentEntity extends ResponceJsonEntity<PersonalCertificationPaymentBean> {
}
