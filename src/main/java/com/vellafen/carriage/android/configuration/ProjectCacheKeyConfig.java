/*
 * Holds one public, non-final static string used as a cache key.
 */
package com.vellafen.carriage.android.configuration;

public class ProjectCacheKeyConfig {
    /**启动页图片缓存 key */
    public static String splashImageEntityKey = "SPLASHIMAGEENTITYKEY";
}
