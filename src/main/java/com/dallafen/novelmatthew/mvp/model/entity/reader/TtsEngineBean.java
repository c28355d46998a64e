/*
 * Immutable pair of a display title and an integer type code, both set by the constructor and read
 * through getters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.reader;

import java.io.Serializable;

public class TtsEngineBean implements Serializable {
    private String title;
    private int tts_type;

    public TtsEngineBean(String title, int tts_type) {
        this.title = title;
        this.tts_type = tts_type;
    }

    public String getTitle() {
        return title;
    }

    public int getTts_type() {
        return tts_type;
    }
}
