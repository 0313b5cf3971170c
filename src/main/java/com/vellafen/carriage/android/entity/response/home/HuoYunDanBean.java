/*
 * Subclasses ResponceJsonEntity with String, giving a concrete class whose payload is one text
 * value.
 */
package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class HuoYunDanBean extends ResponceJsonEntity<String> {

}
