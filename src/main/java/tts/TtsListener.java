/*
 * Speech engine callbacks for the init result and each utterance's start and end.
 */
package tts;

/**
 * 朗读引擎的回调，都在主线程回调
 */
public interface TtsListener {

    /**
     * status 0 表示初始化成功
     */
    void onInit(int status, String message, String engine);

    void onStart(String utteranceId);

    void onDone(String utteranceId);
}
