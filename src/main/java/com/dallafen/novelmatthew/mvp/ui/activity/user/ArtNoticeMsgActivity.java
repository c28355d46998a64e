/*
 * Titled container screen, without its own presenter, that puts an ArtBookCommentNoticeFragment
 * into R.id.fl_content.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.ui.fragment.ArtBookCommentNoticeFragment;

import me.jessyan.art.mvp.IPresenter;

/**
 * 消息通知：我的评论收到的回复（ArtBookCommentNoticeFragment）
 */
public class ArtNoticeMsgActivity extends BaseTitleBarActivity {

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "消息通知";
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment it already had, so adding
        // one again would put a second copy on top.
        if (savedInstanceState != null) return;
        ArtBookCommentNoticeFragment fragment = new ArtBookCommentNoticeFragment();
        // onDataReady(0) is called on the new fragment before the transaction attaches it.
        fragment.onDataReady(0);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }
}
