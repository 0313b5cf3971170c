/*
 * Subclasses ResponceJsonEntity with Integer, giving a concrete class whose payload is one boxed
 * integer.
 */
package com.vellafen.carriage.android.entity.response;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class ResponseIntegerBean extends ResponceJsonEntity<Integer> {
}
