package com.androidybp.basics.utils.verification;

public class VerificationUtil {
    /** Whether the whole text matches regex. */
    public static boolean verificationText(String text, String regex) {
        return text != null && text.matches(regex);
    }
}
