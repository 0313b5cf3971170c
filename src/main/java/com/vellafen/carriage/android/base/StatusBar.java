/*
 * Declares a type annotation kept at runtime with three status-bar settings, each with a default,
 * so it can be applied bare.
 */
package com.vellafen.carriage.android.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface StatusBar {
    //是否设置沉浸状态栏
    boolean tranStatus() default true;
    //状态栏颜色
    int color() default -1;
    //是否从上方开始显示
    boolean paddingTop() default true;
}
