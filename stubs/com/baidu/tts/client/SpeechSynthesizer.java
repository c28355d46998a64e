// Stand-in for the Baidu TTS SDK (com.baidu.tts.client): the offline engine starts when the text and speech model files it
// is given exist (else init fails, as the SDK does); it speaks nothing, and reports each utterance started and finished on the
// main thread, as the SDK reports to its listener.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.baidu.tts.auth.AuthInfo;

/**
 * Unlike the Baidu SDK, auth always succeeds without checking keys, setAppId and setApiKey ignore
 * their values, pause and resume do nothing, and speak reports start and finish in one posted
 * task; stop and release only cancel a report not yet run, by bumping round so the posted task
 * sees a newer value.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "PARAM_SPEAKER";
    public static final String PARAM_PITCH = "PARAM_PITCH";
    public static final String PARAM_SPEED = "PARAM_SPEED";
    public static final String PARAM_AUTH_SN = "PARAM_AUTH_SN";
    public static final String PARAM_MIX_MODE = "PARAM_MIX_MODE";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "PARAM_TTS_TEXT_MODEL_FILE";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "PARAM_TTS_SPEECH_MODEL_FILE";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI";

    private static final int ERROR_NO_ENGINE = -1;
    private static final String NO_ENGINE = "no speech engine on this device";

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private boolean ready;
    private int round;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(null);
    }

    public int initTts(TtsMode mode) {
        ready = exists(PARAM_TTS_TEXT_MODEL_FILE) && exists(PARAM_TTS_SPEECH_MODEL_FILE);
        return ready ? 0 : ERROR_NO_ENGINE;
    }

    private boolean exists(String param) {
        return params.get(param) != null && new File(params.get(param)).isFile();
    }

    public int loadModel(String speechModelPath, String textModelPath) {
        return new File(speechModelPath).isFile() && new File(textModelPath).isFile() ? 0 : ERROR_NO_ENGINE;
    }

    public int speak(String text, String utteranceId) {
        if (!ready) {
            return ERROR_NO_ENGINE;
        }
        lastText = text;
        int current = ++round;
        SpeechSynthesizerListener to = listener;
        handler.post(() -> {
            if (current == round && to != null) {
                to.onSynthesizeStart(utteranceId);
                to.onSpeechStart(utteranceId);
                to.onSpeechFinish(utteranceId);
            }
        });
        return 0;
    }

    /** The text spoken last (what a listener would hear). */
    public static String lastText;

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int stop() {
        round++;
        return 0;
    }

    public int release() {
        round++;
        ready = false;
        return 0;
    }
}
