/*
 * Shows a user's feedback history as list rows, each bound from an ArtFeedbackHisBean through one
 * row layout registered under view type 2. convert sends type-2 holders to bindFeedbackItem and
 * leaves other types unbound. bindFeedbackItem fills the title, status, reply and time from the
 * bean and picks the status look from its status code. Pending rows get a click listener that
 * shows a waiting toast, while rows with status 2 have no click action.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtFeedbackHisBean;

import app.dialog.ResourceUtils;

import java.util.List;
import java.util.Locale;

import me.jessyan.art.http.imageloader.c;

public class ArtFeedBackMuiltQuickAdapter extends BaseMultiItemQuickAdapter<ArtFeedbackHisBean, BaseViewHolder> {

    private c imageLoader;


    public ArtFeedBackMuiltQuickAdapter(List<ArtFeedbackHisBean> data, c imageLoader) {
        super(data);
        this.imageLoader = imageLoader;
        // Type 2 is the only type registered here, so each ArtFeedbackHisBean must report item
        // type 2 to be given this layout.
        addItemType(2, R.layout.item_feed_back_his_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, ArtFeedbackHisBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                bindFeedbackItem(helper, item);
                break;
            default:
                break;
        }
    }



    private void bindFeedbackItem(BaseViewHolder holder, ArtFeedbackHisBean item) {
        Context context = holder.itemView.getContext();
        TextView title = holder.getView(R.id.tv_feedback_title);
        TextView status = holder.getView(R.id.tv_feedback_status);
        TextView time = holder.getView(R.id.tv_feedback_time);
        TextView content = holder.getView(R.id.tv_feedback_content);

        // Each text is made by putting a bean value into a format string resource, formatted with
        // the CHINA locale.
        title.setText(String.format(Locale.CHINA, context.getString(R.string.feedback_title), item.getContent()));


        // Only status 2 counts as handled and shows the reply in the accent color; any other code,
        // including an unknown one, takes the pending branch.
        if(item.getStatus() == 2){
            status.setText(String.format(Locale.CHINA, context.getString(R.string.feedback_status), "已处理"));
            status.setTextColor(context.getResources().getColor(R.color.accent_orange));
            content.setText(String.format(Locale.CHINA, context.getString(R.string.feedback_content), item.getReply()));
            content.setVisibility(View.VISIBLE);
            // Rows are recycled, so the toast listener from a pending row must be cleared here or
            // a handled row would still show the toast.
            holder.itemView.setOnClickListener(null);
        }else{
            holder.itemView.setOnClickListener(v -> showProcessingToast(v));
            status.setText(String.format(Locale.CHINA, context.getString(R.string.feedback_status), "未处理"));
            status.setTextColor(context.getResources().getColor(R.color.text_66));
            // Clearing and hiding the reply stops a recycled row from showing an earlier item's
            // reply.
            content.setText("");
            content.setVisibility(View.GONE);
        }

        time.setText(String.format(Locale.CHINA, context.getString(R.string.feedback_time), item.getCreated_at()));
    }


    private static void showProcessingToast(View v) {
        ResourceUtils.showToast("还在处理中!请耐心等待...");
    }

}
