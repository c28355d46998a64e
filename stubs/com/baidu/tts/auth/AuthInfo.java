// Stand-in for the Baidu TTS SDK (com.baidu.tts.auth): the result of an authorisation check.
package com.baidu.tts.auth;

import com.baidu.tts.client.SpeechError;

public class AuthInfo {
    private final SpeechError error;

    public AuthInfo(SpeechError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
