/*
 * Looks up a colour resource and returns its ARGB value, using the application held by
 * ApplicationContext.
 */
package com.androidybp.basics.utils.resources;

import androidx.core.content.ContextCompat;

import com.androidybp.basics.ApplicationContext;

public class ResourcesTransformUtil {
    public static int getColor(int colorResId) {
        return ContextCompat.getColor(ApplicationContext.getInstance().application, colorResId);
    }
}
