/*
 * Declares a field annotation kept at runtime, so reflection can read it; its optional string
 * value defaults to an empty string.
 */
package com.vellafen.carriage.android.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实现：接收传递过来的数据
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectBundle {
    String value() default "";
}
