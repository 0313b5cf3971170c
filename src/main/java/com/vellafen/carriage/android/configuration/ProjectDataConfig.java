/*
 * Holds one public, non-final static boolean switch, initially true.
 */
package com.vellafen.carriage.android.configuration;

public class ProjectDataConfig {
    /**
     * 开启高德地图
     */
    public static boolean isOpenAmap=true;
}
