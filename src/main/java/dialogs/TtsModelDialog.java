/*
 * Reuses the engine chooser with its own preferences key, title and two mode entries of types 0
 * and 1, so the mode choice is stored apart from the engine choice.
 */
package dialogs;

import android.content.Context;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.reader.TtsEngineBean;

import java.util.Arrays;

/**
 * 选择听书模式：阅读器模式或歌词模式
 */
public class TtsModelDialog extends TtsEngineDialog {

    public TtsModelDialog(Context context) {
        super(context, "tts_model_key", context.getString(R.string.tts_model_title), Arrays.asList(
                new TtsEngineBean(context.getString(R.string.model_ydq), 0),
                new TtsEngineBean(context.getString(R.string.model_lrc), 1)));
    }

    /**
     * Same single listener slot as setOnEngineSelectedListener; setting one replaces the other.
     */
    public void setOnModelSelectedListener(OnSelectedListener listener) {
        setOnEngineSelectedListener(listener);
    }
}
