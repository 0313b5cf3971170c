/*
 * Response type that fixes the payload type parameter of ResponceJsonEntity to String.
 */
package com.vellafen.carriage.android.entity.bean.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class DesignatedLinePhoneResp extends ResponceJsonEntity<String> {
}
