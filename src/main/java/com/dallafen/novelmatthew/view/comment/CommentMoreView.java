/*
 * An image view that, when tapped, dims the host activity window and shows a popup holding one
 * report entry near the anchor. Tapping that entry closes the popup. A user with no login is sent
 * to the login screen; otherwise a ReportDialog opens. The report type the dialog returns gets the
 * ids from setCommentIds and is passed to the hosting BaseTitleBarActivity. Closing the popup
 * restores full window alpha, and the stored context is cast to Activity, so the view must live in
 * an Activity.
 */
package com.dallafen.novelmatthew.view.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.CommentReprotType;
import com.dallafen.novelmatthew.utils.DisplayUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import app.dialog.ResourceUtils;

import dialogs.ReportDialog;

public class CommentMoreView extends AppCompatImageView {
    /**
     * Delegates with defStyleAttr 0.
     */
    public CommentMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for inflation, dialogs and the Activity casts in showPopupWindow and
        // onPopupDismissed.
        this.context = context;
        initListeners();
    }

    private PopupWindow popupWindow;
    private Context context;

    /**
     * 计算popupwindow的偏移位置
     */
    public static int[] calculatePopupPosition(View anchorView, View popupView) {
        int[] ints = new int[2];
        int[] location = new int[2];
        //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        anchorView.getLocationOnScreen(location);
        int anchorViewHeight = anchorView.getHeight();
        //获取屏幕的高宽
        int screenHeight = DisplayUtils.getScreenHeight(anchorView.getContext());
        int screenWidth = DisplayUtils.getScreenWidth(anchorView.getContext());

        // Passing 0 for both specs means UNSPECIFIED, so the not-yet-shown popup reports its
        // natural wrap-content size.
        popupView.measure(0, 0);
        int popupViewHeight = popupView.getMeasuredHeight();
        int popupViewWidth = popupView.getMeasuredWidth();
        //判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - location[1] - anchorViewHeight < popupViewHeight);
        if (isNeedShowUp) {
            // X is the same in both branches, putting the popup's right edge at the screen's right
            // edge.
            ints[0] = screenWidth - popupViewWidth;
            ints[1] = location[1] - popupViewHeight;
        } else {
            ints[0] = screenWidth - popupViewWidth;
            ints[1] = location[1] + anchorViewHeight;
        }
        return ints;
    }

    private void initListeners() {
        setOnClickListener(view -> onViewClicked(view));
    }


    private void onViewClicked(View view) {
        showPopupWindow(view);
    }

    private View getPopupWindowContentView() {
        // A null parent means the layout's root params are ignored; the PopupWindow sets
        // wrap-content size itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.cleanup_title, null);
        TextView reportTv = contentView.findViewById(R.id.tv_title);
        int dp12 = DisplayUtils.dpToPx(12f);
        reportTv.setBackgroundResource(R.drawable.bg_report_round);
        reportTv.setPadding(dp12, dp12, dp12, dp12);
        reportTv.setText("举报");
        reportTv.setOnClickListener(view -> onReportClicked(view));
        return contentView;
    }

    /**
     * Both stay 0 until setCommentIds is called, and a report sends whatever values are current
     * then.
     */
    private int commentId, commentReplyId;

    public void setCommentIds(int commentId, int commentReplyId) {
        this.commentId = commentId;
        this.commentReplyId = commentReplyId;
    }

    private void submitReport(CommentReprotType reprotType) {
        // Ids are stamped when the dialog returns, not when the popup opens.
        reprotType.setComment_id(commentId);
        reprotType.setComment_reply_id(commentReplyId);
        // Only this host type can submit; any other context just gets a toast.
        if (context instanceof BaseTitleBarActivity) {
            BaseTitleBarActivity activity = (BaseTitleBarActivity) context;
            activity.submitCommentReprot(reprotType);
        } else {
            ResourceUtils.showToast("参数异常！");
        }
    }

    private void onReportClicked(View view) {
        // Dismissing first fires onPopupDismissed, so the dim is lifted before login or the dialog
        // appears.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (AppUtils.getUser() == null) {
            ResourceUtils.showToast("请您先登录");
            ActivityUtils.startLogin(context);
            return;
        }
        ReportDialog reportDialog = new ReportDialog(context);
        reportDialog.show();
        reportDialog.setReportTypeListener(type -> submitReport(type));
    }

    private void onPopupDismissed() {
        if (context != null) {
            setWindowAlpha((Activity) context, 1.0f);
        }
    }

    public static void setWindowAlpha(Activity content, float alpha) {
        WindowManager.LayoutParams params = content.getWindow().getAttributes();
        params.alpha = alpha;
        // Alpha 1 means no dimming, so the dim-behind flag is cleared; any other value adds it.
        if (alpha == 1) {
            content.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            content.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The edited params take effect only when written back to the window.
        content.getWindow().setAttributes(params);
    }

    private void showPopupWindow(View view) {
        // Dims to 0.6 before showing; the dismiss listener resets it to 1.0.
        setWindowAlpha((Activity) context, 0.6f);
        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        View contentView = getPopupWindowContentView();
        // Focusable true lets the popup take key focus, such as the back key.
        popupWindow = new PopupWindow(contentView, popupWidth, popupHeight, true);
        popupWindow.setOnDismissListener(() -> onPopupDismissed());
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] locations = calculatePopupPosition(view, contentView);
        // Both computed coordinates are pulled 45dp left and 45dp up from the calculated position.
        popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP,
                locations[0] - DisplayUtils.dpToPx(45f), locations[1] - DisplayUtils.dpToPx(45f));
    }


}
