// Stand-in for the Baidu TTS SDK (com.baidu.tts.client): no engine is available on this host, so auth, init and speak fail.
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;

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
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new SpeechError(ERROR_NO_ENGINE, NO_ENGINE));
    }

    public int initTts(TtsMode mode) {
        return ERROR_NO_ENGINE;
    }

    public int loadModel(String speechModelPath, String textModelPath) {
        return ERROR_NO_ENGINE;
    }

    public int speak(String text, String utteranceId) {
        return ERROR_NO_ENGINE;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int stop() {
        return 0;
    }

    public int release() {
        return 0;
    }
}
