/*
 * Shows a full-screen lottery popup with a title and an image URL taken from the intent extras.
 * The user's choice is reported over the app event bus under "tag_refesh_lottery_view" as an
 * EventMessage: 1 for close or acknowledge, 2 for try again. The post happens in onPause, so the
 * click handler must set the result before finishing.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission4;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.LotteryDialogActivityBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.view.read.page.EventMessage;

import eventbus.AppEventBus;

import app.dialog.ResourceUtils;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import me.jessyan.art.mvp.IPresenter;

/**
 * @description 抽奖提示弹窗
 */
public class LotteryNoticeDialogActivity extends BaseTitleBarActivity {

    String title, url;
    // 1 关闭，2 再来一次
    int result = 1;
    private LotteryDialogActivityBinding binding;

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        binding = LotteryDialogActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.lottery_dialog_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The window is stretched to fill the screen, and a touch outside it finishes the activity
        // with the result left at 1.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setFinishOnTouchOutside(true);
        Bundle bundle = getIntent().getExtras();
        // With no extras, neither the text, the image nor the click listeners are set up, so the
        // popup can only be dismissed without choosing; the result stays 1.
        if (bundle == null) {
            return;
        }
        title = bundle.getString("title", "恭喜获得激励");
        url = bundle.getString("url", "");
        binding.msgText.setText(title);
        // When no url extra is given, the default empty string is used, and the configured
        // fallback colour then stands in for the image.
        imageLoader.b(hostContext, ImageConfigImpl
                .builder()
                .url(url)
                .fallback(ResourceUtils.getColor(R.color.color_ffd401))
                .imageView(binding.iconView)
                .build());
        binding.closeIcon.setOnClickListener(this::onViewClicked);
        binding.knowsText.setOnClickListener(this::onViewClicked);
        binding.againLayout.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This post happens on every pause, not only on finish, so a pause without finishing, such
        // as the app going to the background, also sends the current result.
        AppEventBus.getInstance().post(new EventMessage(result), "tag_refesh_lottery_view");
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_knows || id == R.id.iv_close) {
            result = 1;
            finish();
        } else if (id == R.id.ll_agagin) {
            // The result is set before finish so that the following onPause posts 2 instead of the
            // default.
            result = 2;
            finish();
        }
    }
}
