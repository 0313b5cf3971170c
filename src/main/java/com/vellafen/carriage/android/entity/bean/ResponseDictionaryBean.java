/*
 * Binds ResponceJsonEntity's type argument to String; the body is empty.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class ResponseDictionaryBean extends ResponceJsonEntity<String> {

}
