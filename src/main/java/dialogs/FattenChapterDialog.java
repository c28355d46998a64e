/*
 * Shows a bottom sheet where the user picks a chapter count from a fixed list of five values, and
 * stores the choice in preferences under fatten_chapter_num. onCreate styles the window and then
 * calls initViews. initViews reads the stored count (50 when unset), fills the list and routes
 * each item click to onChapterSelected. A new pick is written to preferences and passed to the
 * FattenChapterListener set through setFattenChapterListener. Choosing the stored count only
 * closes the sheet.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.other.FattenChapterNumAdapter;
import com.dallafen.novelmatthew.mvp.model.entity.other.FattenChapterNum;
import com.dallafen.novelmatthew.utils.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class FattenChapterDialog extends Dialog {

    private Context context;
    private FattenChapterListener listener;

    public FattenChapterDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Runs only from onCreate, after the content view is set, because every findViewById here
     * needs the inflated layout.
     */
    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.list_view);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        List<FattenChapterNum> numList = new ArrayList<>();
        // The stored count is read once per creation and captured by the click lambda, so
        // comparisons use the value as it was when the sheet opened.
        int curr_num = SpHelper.getInstance().getInt("fatten_chapter_num", 50);
        numList.add(new FattenChapterNum(context.getResources().getString(R.string.fatten_10), 10));
        numList.add(new FattenChapterNum(context.getResources().getString(R.string.fatten_20), 20));
        numList.add(new FattenChapterNum(context.getResources().getString(R.string.fatten_50), 50));
        numList.add(new FattenChapterNum(context.getResources().getString(R.string.fatten_100), 100));
        numList.add(new FattenChapterNum(context.getResources().getString(R.string.fatten_200), 200));
        // The adapter gets the stored count along with the options, listed in the order 10, 20,
        // 50, 100, 200; onChapterSelected reads items back by these positions.
        FattenChapterNumAdapter numAdapter = new FattenChapterNumAdapter(numList, curr_num);
        recyclerView.setAdapter(numAdapter);
        numAdapter.f((view, viewType, data, position) -> onChapterSelected(numAdapter,curr_num,view, viewType, data, position));
    }

    private void onCancelClick(View view) {
        dismiss();
    }
    private void onChapterSelected(FattenChapterNumAdapter numAdapter, int curr_num, View view, int viewType, Object data, int position){
        // Without a listener a tap does nothing at all, and the sheet stays open.
        if (listener == null) {
            return;
        }
        FattenChapterNum numItem = numAdapter.getItem(position);
        if (numItem != null) {
            // Example: with 50 stored, tapping 50 saves nothing and fires no callback, but the
            // sheet still closes. Tapping 100 instead stores 100 and notifies the listener before
            // closing.
            if(numItem.getChapterNum() == curr_num){
            }else{
                SpHelper.getInstance().putInt("fatten_chapter_num", numItem.getChapterNum());
                listener.onChapterNumSelected(numItem);
            }
            dismiss();
        }
    }

    public void setFattenChapterListener(FattenChapterListener chapterListener) {
        listener = chapterListener;
    }

    public interface FattenChapterListener {
        void onChapterNumSelected(FattenChapterNum item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root_view = this.getLayoutInflater().inflate(R.layout.bottom_shelfsort_dialog, null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // With no window the method returns before initViews, so the list and the cancel button
        // are never wired.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(root_view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, with height wrapping the list, anchored to the bottom edge.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_animation);
        initViews();
    }
}
