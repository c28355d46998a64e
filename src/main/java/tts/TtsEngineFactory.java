/*
 * Builds speech engines for the listening page: one on Android's TextToSpeech and one on the Baidu
 * offline synthesizer. Both remember the last text and utterance id passed to speak, so an engine
 * can start that passage again, and both post every listener callback to the main thread through a
 * main-looper Handler. Errors are reported as onDone, so playback moves on to the next utterance.
 */
package tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.dallafen.novelmatthew.mvp.model.entity.other.EngineInfoBean;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaiduPlayerActivity;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.view.read.page.TtsHelper;

import java.io.File;

/**
 * 系统 TTS 引擎和百度离线语音，回调转到主线程
 */
public class TtsEngineFactory {

    /**
     * Always the system engine; engineInfo only supplies the engine name passed to onInit.
     */
    public static TtsEngine create(Context context, TtsListener listener, EngineInfoBean engineInfo) {
        return new SystemTtsEngine(context, listener, engineInfo);
    }

    /**
     * 百度离线语音，模型在离线数据目录里；speed 为 0 到 15 的语速
     */
    public static TtsEngine createBaidu(Context context, TtsListener listener, String voice, int speed) {
        return new BaiduTtsEngine(context, listener, voice, speed);
    }

    static class BaiduTtsEngine implements TtsEngine, SpeechSynthesizerListener {
        /**
         * Every listener call goes through this main-looper Handler, so the listener always runs
         * on the main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final SpeechSynthesizer synthesizer = SpeechSynthesizer.getInstance();
        /**
         * Directory of the offline model files, with a trailing separator so file names can be
         * appended directly.
         */
        private final String dir = CacheFileUtils.getTtsDataDir() + File.separator;
        private final TtsListener listener;
        /**
         * Last passage given to speak, replayed by setVoice after a model change.
         */
        private String lastText;
        private String lastId;

        BaiduTtsEngine(Context context, TtsListener listener, String voice, int speed) {
            this.listener = listener;
            synthesizer.setContext(context.getApplicationContext());
            synthesizer.setSpeechSynthesizerListener(this);
            // App id, keys and auth serial are set only when both app id and auth serial are
            // configured; otherwise init runs without them.
            if (!TextUtils.isEmpty(ConfigUtils2.getBaiduAppId()) && !TextUtils.isEmpty(ConfigUtils2.getBaiduAuthSn())) {
                synthesizer.setAppId(ConfigUtils2.getBaiduAppId());
                synthesizer.setApiKey(ConfigUtils2.getBaiduApiKey(), ConfigUtils2.getBaiduSecretKey());
                synthesizer.setParam(SpeechSynthesizer.PARAM_AUTH_SN, ConfigUtils2.getBaiduAuthSn());
            }
            synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, dir + "bd_etts_text.dat");
            setSpeed(speed);
            // The result of applyVoiceModel is taken as a file name inside the model directory.
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, dir + BaiduPlayerActivity.applyVoiceModel(synthesizer, voice));
            // initTts comes after every parameter above, so it starts with the chosen models,
            // speed and credentials.
            int status = synthesizer.initTts(TtsHelper.ttsMode);
            // Status 0 is success with an empty message; any other status passes through with a
            // fixed failure message.
            handler.post(() -> listener.onInit(status, status == 0 ? "" : "21009x 语音插件初始化失败!请退出重试或尝试使用TTS听书!", "百度语音"));
        }

        @Override
        public void speak(String text, String utteranceId) {
            // Stored before speaking so setVoice can replay this passage.
            lastText = text;
            lastId = utteranceId;
            synthesizer.speak(text, utteranceId);
        }

        @Override
        public void stop() {
            synthesizer.stop();
        }

        @Override
        public void pause() {
            synthesizer.pause();
        }

        @Override
        public void resume() {
            synthesizer.resume();
        }

        @Override
        public void setSpeed(float speed) {
            // The fractional part is dropped: 5.7 is sent as "5".
            synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf((int) speed));
        }

        /**
         * 停下、换模型，再用新发音人读正在读的这段
         */
        @Override
        public void setVoice(String voice) {
            synthesizer.stop();
            synthesizer.loadModel(dir + BaiduPlayerActivity.applyVoiceModel(synthesizer, voice), dir + "bd_etts_text.dat");
            // The replay starts the passage from its beginning, not where it stopped; nothing is
            // spoken if speak was never called.
            if (lastText != null) {
                speak(lastText, lastId);
            }
        }

        @Override
        public void release() {
            synthesizer.stop();
            synthesizer.release();
        }

        @Override
        public void onSpeechStart(String utteranceId) {
            handler.post(() -> listener.onStart(utteranceId));
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            handler.post(() -> listener.onDone(utteranceId));
        }

        /**
         * 读错的一段跳过，接着读
         */
        @Override
        public void onError(String utteranceId, SpeechError error) {
            handler.post(() -> listener.onDone(utteranceId));
        }

        /**
         * Synthesis progress callbacks are ignored; only speech start, finish and error reach the
         * listener.
         */
        @Override
        public void onSynthesizeStart(String utteranceId) {
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
        }
    }

    static class SystemTtsEngine implements TtsEngine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final TextToSpeech tts;
        private String lastText;
        private String lastId;

        SystemTtsEngine(Context context, TtsListener listener, EngineInfoBean engineInfo) {
            String name = engineInfo == null ? null : engineInfo.getZh_cn_name();
            // The init callback maps SUCCESS to 0 and passes any other status through with a
            // failure message, matching the Baidu engine's convention; name is null without
            // engineInfo.
            tts = new TextToSpeech(context.getApplicationContext(), status -> handler.post(() ->
                    listener.onInit(status == TextToSpeech.SUCCESS ? 0 : status, status == TextToSpeech.SUCCESS ? "" : "TTS引擎初始化失败", name)));
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    // UtteranceProgressListener runs on a background thread, so each call is
                    // reposted to the main thread.
                    handler.post(() -> listener.onStart(utteranceId));
                }

                @Override
                public void onDone(String utteranceId) {
                    handler.post(() -> listener.onDone(utteranceId));
                }

                @Override
                public void onError(String utteranceId) {
                    // A failed utterance is reported as done so reading continues with the next
                    // one.
                    handler.post(() -> listener.onDone(utteranceId));
                }
            });
        }

        @Override
        public void speak(String text, String utteranceId) {
            lastText = text;
            lastId = utteranceId;
            // QUEUE_FLUSH drops anything still queued, so only this passage plays.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }

        @Override
        public void stop() {
            tts.stop();
        }

        @Override
        public void pause() {
            // TextToSpeech has no pause, so pausing stops and resume speaks the last passage again
            // from its start.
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
            // Rate is a multiplier where 1.0 is the normal speed.
            tts.setSpeechRate(speed);
        }

        @Override
        public void release() {
            tts.stop();
            // shutdown frees the engine; the instance cannot speak afterwards.
            tts.shutdown();
        }
    }
}
