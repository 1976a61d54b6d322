/*
 * Holds one ToneGenerator on the alarm stream at full volume. init creates it once, and playerWarm
 * plays a 500 ms beep only while it exists. clear releases it so that a later init can create a
 * new one.
 */
package com.normevik.modulebase.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The alert sound: a short beep on the alarm stream.
 */
public class WarmSoundUnit {
    private static WarmSoundUnit instance;
    private ToneGenerator mToneGenerator;

    public static WarmSoundUnit getInstance() {
        if (instance == null) {
            instance = new WarmSoundUnit();
        }
        return instance;
    }

    public void init(Context context) {
        if (mToneGenerator == null) {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        }
    }

    public void playerWarm() {
        if (mToneGenerator != null) {
            // startTone returns at once, and the tone stops by itself after 500 ms.
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 500);
        }
    }

    public void clear() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
}
