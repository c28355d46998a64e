/*
 * Common control surface for speech engines: speak by utterance id, stop, pause, resume, speed,
 * release.
 */
package tts;

/**
 * 听书页用的朗读引擎
 */
public interface TtsEngine {

    void speak(String text, String utteranceId);

    void stop();

    void pause();

    void resume();

    void setSpeed(float speed);

    void release();

    /**
     * 换发音人，只有百度语音有
     */
    default void setVoice(String voice) {
    }
}
