package com.vellafen.carriage.android.config;

import androidx.fragment.app.FragmentManager;

/**
 * App-wide state shared between screens and services for the running process.
 */
public class AppConfig {
    /** Fragment manager of the home screen, used by CheckOtherLoginService to show its dialog. */
    public static FragmentManager supportFragmentManager;
    /** Server switch "is_show_remaining": show the wallet. */
    public static boolean userWallet;
    /** Server switch "payment". */
    public static String UNDER_PAY;
    /** Customer-service chat account. */
    public static String HXUSERNAME;
    public static String HXPASSWORD;
    /** The account signed in on another phone, and the dialog about it was shown. */
    public static boolean isOtherLogin;
    public static boolean isOtherLoginShowed;
}
