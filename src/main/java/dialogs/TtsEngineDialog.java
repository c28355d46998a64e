/*
 * Bottom dialog listing choices in a RecyclerView; it marks the type stored under a preferences
 * key and, on a tap, stores the tapped item's type under that key, calls the listener and closes.
 * The public constructor supplies the listening-engine key, title and two entries; subclasses pass
 * their own through the protected constructor. The list is built in onCreate, and the listener is
 * read only at tap time, so it may be set before or after show().
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.other.TtsEngineAdapter;
import com.dallafen.novelmatthew.mvp.model.entity.reader.TtsEngineBean;
import com.dallafen.novelmatthew.utils.SpHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 选择听书引擎，选中项存入 SpHelper
 */
public class TtsEngineDialog extends Dialog {

    public interface OnSelectedListener {
        void onSelected(TtsEngineBean bean);
    }

    /**
     * Read to mark the current choice and written with the tapped item's tts_type.
     */
    private final String spKey;
    private final String title;
    private final List<TtsEngineBean> items;
    private OnSelectedListener listener;

    public TtsEngineDialog(Context context) {
        // The types 0 and 1 are the values stored under the key.
        this(context, "tts_engine_key", "选择听书引擎", Arrays.asList(
                new TtsEngineBean(context.getString(R.string.baidu_tts), 0),
                new TtsEngineBean(context.getString(R.string.native_tts), 1)));
    }

    protected TtsEngineDialog(Context context, String spKey, String title, List<TtsEngineBean> items) {
        super(context);
        this.spKey = spKey;
        this.title = title;
        this.items = items;
    }

    public void setOnEngineSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tts_engine);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Full width with a transparent window background lets the layout span the bottom of
            // the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_animation);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        RecyclerView recyclerView = findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TtsEngineAdapter adapter = new TtsEngineAdapter(items);
        // When nothing is stored yet, type 0 is passed, so the entry with type 0 counts as the
        // default.
        adapter.setSelectedType(SpHelper.getInstance().getInt(spKey, 0));
        adapter.setOnItemClickListener((a, view, position) -> {
            TtsEngineBean bean = items.get(position);
            // Stored before the listener runs, so a listener reading the key already gets the new
            // type.
            SpHelper.getInstance().putInt(spKey, bean.getTts_type());
            if (listener != null) {
                listener.onSelected(bean);
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }
}
