/*
 * Declares a type annotation kept at runtime that carries one int with no default, so every use
 * must supply a value.
 */
package com.vellafen.carriage.android.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实现：加载布局注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Layout {
    int value();
}
