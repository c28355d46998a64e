/*
 * Shows a bottom sheet titled for reporting, listing the report types returned by ConfigUtils2.
 * onCreate styles the window and calls initViews, which builds the list and sends each tap to
 * onReportTypeSelected. The chosen CommentReprotType goes to the ReportTypeListener registered
 * with setReportTypeListener, and the sheet closes.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.other.ReportTypeAdapter;
import com.dallafen.novelmatthew.mvp.model.entity.other.CommentReprotType;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;

import java.util.List;

import app.dialog.ResourceUtils;

public class ReportDialog extends Dialog {

    private Context context;
    private ReportTypeListener listener;


    public ReportDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Called only from onCreate, once the content view is in place. The same layout is used by
     * FattenChapterDialog, which leaves the title untouched; here it is filled and made visible.
     */
    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.list_view);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView nameView = findViewById(R.id.tv_title);
        nameView.setText("举报");
        nameView.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(v -> onCancelClick(v));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The same list feeds the adapter and the lookup by position in onReportTypeSelected, so
        // adapter positions map one to one onto list indexes.
        List<CommentReprotType> typeList = ConfigUtils2.getCommentReportTypes();
        // A null or empty list shows an error message and dismisses once the dialog is showing. No
        // adapter is ever set.
        if(AppUtils.isEmpty(typeList)){
            ResourceUtils.showToast("获取数据失败！");
            recyclerView.post(this::dismiss);
            return;
        }
        ReportTypeAdapter reportTypeAdapter = new ReportTypeAdapter(typeList);
        recyclerView.setAdapter(reportTypeAdapter);
        reportTypeAdapter.f((view, viewType, data, position) -> onReportTypeSelected(typeList, view, viewType, data, position));
    }

    private void onCancelClick(View view) {
        dismiss();
    }
    private void onReportTypeSelected(List<CommentReprotType> typeList, View view, int viewType, Object data, int position){
        // Without a listener taps are ignored and the sheet stays open. With one, the type at the
        // tapped position is passed on before dismissing: position 2, for example, gives the third
        // type.
        if (listener != null) {
            listener.onReportTypeChosen(typeList.get(position));
            dismiss();
        }
    }

    public void setReportTypeListener(ReportTypeListener chapterListener) {
        listener = chapterListener;
    }

    public interface ReportTypeListener {
        void onReportTypeChosen(CommentReprotType item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root_view = this.getLayoutInflater().inflate(R.layout.bottom_shelfsort_dialog, null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // No window means initViews is skipped and nothing is listed.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(root_view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_animation);
        initViews();
    }
}
