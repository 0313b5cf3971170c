/*
 * Fixes ResponceJsonEntity's type argument to GetAddCarNumberResponse from the home package; adds
 * no members.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.home.GetAddCarNumberResponse;

public class GetCardNumberBean extends ResponceJsonEntity<GetAddCarNumberResponse> {

}
