package com.yb.ballworld.score.ui.match.scorelist.ui.anima;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The goal sounds of the score settings: each voice choice is a system tone (silence plays none).
 */
public class AnimationViewUtils {

    private static ToneGenerator sGenerator;

    /** The tone of a voice choice (Voice_Default, Voice_Whistle ...), -1 for silence. */
    public static int getScoreVoiceByType(String type) {
        if (type == null) {
            return ToneGenerator.TONE_PROP_BEEP;
        }
        switch (type) {
            case "Voice_Silence":
                return -1;
            case "Voice_Whistle":
                return ToneGenerator.TONE_CDMA_HIGH_L;
            case "Voice_Tum":
                return ToneGenerator.TONE_CDMA_LOW_L;
            case "Voice_Broadcast":
                return ToneGenerator.TONE_PROP_ACK;
            case "Voice_Horn":
                return ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD;
            case "Voice_Win":
                return ToneGenerator.TONE_PROP_PROMPT;
            default:
                return ToneGenerator.TONE_PROP_BEEP;
        }
    }

    /** Plays a tone briefly; -1 plays nothing. */
    public static void startRing(int tone) {
        if (tone < 0) {
            return;
        }
        try {
            if (sGenerator == null) {
                sGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            }
            sGenerator.startTone(tone, 300);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
