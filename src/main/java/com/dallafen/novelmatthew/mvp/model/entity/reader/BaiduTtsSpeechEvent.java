/*
 * Wraps one stop flag in a serializable event object; the sender sets it through either
 * constructor or the setter, and the receiver reads it back.
 */
package com.dallafen.novelmatthew.mvp.model.entity.reader;

import java.io.Serializable;

/**
 * 通知朗读服务
 */

public class BaiduTtsSpeechEvent implements Serializable {
    private boolean isStopSpeech;

    /**
     * Leaves the flag false, the Java default for a boolean field.
     */
    public BaiduTtsSpeechEvent() {

    }

    public BaiduTtsSpeechEvent(boolean isStopSpeech) {
        this.isStopSpeech = isStopSpeech;
    }

    public boolean isStopSpeech() {
        return isStopSpeech;
    }

    public void setStopSpeech(boolean stopSpeech) {
        isStopSpeech = stopSpeech;
    }
}
