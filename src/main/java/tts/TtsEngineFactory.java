package tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.dallafen.novelmatthew.mvp.model.entity.other.EngineInfoBean;

/**
 * 系统 TTS 引擎，回调转到主线程
 */
public class TtsEngineFactory {

    public static TtsEngine create(Context context, TtsListener listener, EngineInfoBean engineInfo) {
        return new SystemTtsEngine(context, listener, engineInfo);
    }

    static class SystemTtsEngine implements TtsEngine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final TextToSpeech tts;
        private String lastText;
        private String lastId;

        SystemTtsEngine(Context context, TtsListener listener, EngineInfoBean engineInfo) {
            String name = engineInfo == null ? null : engineInfo.getZh_cn_name();
            tts = new TextToSpeech(context.getApplicationContext(), status -> handler.post(() ->
                    listener.onInit(status == TextToSpeech.SUCCESS ? 0 : status, status == TextToSpeech.SUCCESS ? "" : "TTS引擎初始化失败", name)));
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    handler.post(() -> listener.onStart(utteranceId));
                }

                @Override
                public void onDone(String utteranceId) {
                    handler.post(() -> listener.onDone(utteranceId));
                }

                @Override
                public void onError(String utteranceId) {
                }
            });
        }

        @Override
        public void speak(String text, String utteranceId) {
            lastText = text;
            lastId = utteranceId;
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }

        @Override
        public void stop() {
            tts.stop();
        }

        @Override
        public void pause() {
            tts.stop();
        }

        @Override
        public void resume() {
            if (lastText != null) {
                speak(lastText, lastId);
            }
        }

        @Override
        public void setSpeed(float speed) {
            tts.setSpeechRate(speed);
        }

        @Override
        public void release() {
            tts.stop();
            tts.shutdown();
        }
    }
}
