package com.tripartitelib.android.iflytek;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/** Speech output; the iFlytek SDK is not available, so Android's TextToSpeech stands in. */
public class IflytekUtils {
    private static final IflytekUtils INSTANCE = new IflytekUtils();
    private TextToSpeech tts;

    public static IflytekUtils getIflytekUtils() {
        return INSTANCE;
    }

    /** Starts the speech engine once, in Chinese. */
    public void initTts(Context context) {
        if (tts != null) return;
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) tts.setLanguage(Locale.CHINA);
        });
    }
}
