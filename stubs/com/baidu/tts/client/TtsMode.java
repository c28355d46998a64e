// Stand-in for the Baidu TTS SDK (com.baidu.tts.client): the engine mode.
package com.baidu.tts.client;

public enum TtsMode {
    OFFLINE
}
