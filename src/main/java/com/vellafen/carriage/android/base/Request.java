package com.vellafen.carriage.android.base;

import android.app.Activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Request {
    String EXERA_REQUEST="request";
    String EXERA_RESULT="result";
    // result defaults to one entry, Activity.RESULT_OK, so the default array is never empty.
    int request();
    int[] result() default {Activity.RESULT_OK};
}
