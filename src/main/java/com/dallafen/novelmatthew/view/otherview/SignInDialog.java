/*
 * Shows a dialog built from a caller-supplied layout and fills one row with a tile per sign-in
 * day. The constructor finds the title, total and day container by id and makes the confirm button
 * dismiss the dialog. setSignInData then rebuilds the tiles from the list: completed days show a
 * check mark on the primary color, the others show their points. It also sets the title from
 * signedDay and the total from the list.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.SignInBean;

import java.util.List;

/**
 * 签到弹窗：按天列出签到情况，已签到的天打勾，刚签到的那天给出提示。
 */
public class SignInDialog extends Dialog {
    private final TextView titleView;
    private final TextView totalView;
    private final LinearLayout dayGroup;

    public SignInDialog(@NonNull Context context, View contentView, int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
        titleView = contentView.findViewById(R.id.tv_title);
        totalView = contentView.findViewById(R.id.tv_sign_total);
        dayGroup = contentView.findViewById(R.id.sign_views);
        contentView.findViewById(R.id.tv_knows).setOnClickListener(v -> dismiss());
    }

    /**
     * @param signedDay 本次签到的天数，0 表示只是查看
     */
    public void setSignInData(List<SignInBean> signInList, int signedDay) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int primary = context.getResources().getColor(R.color.colorPrimary);
        int completed = 0;
        // Clears earlier tiles so a second call does not append another row.
        dayGroup.removeAllViews();
        for (SignInBean bean : signInList) {
            // Only is_complete equal to 1 counts; completed counts every such entry, wherever it
            // sits in the list.
            boolean done = bean.getIs_complete() == 1;
            if (done) completed++;
            TextView dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextSize(12);
            dayView.setText((done ? "✓" : "+" + bean.getIntegral()) + "\n第" + bean.getDay() + "天");
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(6 * density);
            background.setColor(done ? primary : 0xFFF5F5F5);
            dayView.setBackground(background);
            dayView.setTextColor(done ? 0xFFFFFFFF : 0xFF999999);
            // Width 0 with weight 1 shares the row evenly, e.g. seven days each get a seventh of
            // the width, less 2dp of margin on each side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (52 * density), 1);
            lp.leftMargin = lp.rightMargin = (int) (2 * density);
            dayGroup.addView(dayView, lp);
        }
        // Any positive signedDay switches to the success title; 0 or a negative value shows the
        // plain daily title.
        titleView.setText(signedDay > 0 ? "签到成功" : "每日签到");
        totalView.setText(String.format("已连续签到 %d 天", completed));
    }
}
