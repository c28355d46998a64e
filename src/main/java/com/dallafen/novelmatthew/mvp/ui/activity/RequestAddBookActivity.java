package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.presenter.TrackPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.util.ModelFactory;

/**
 * 求书：填写书名和作者提交
 */
public class RequestAddBookActivity extends BaseTitleBarActivity<TrackPresenter> {

    @Nullable
    @Override
    public TrackPresenter obtainPresenter() {
        return new TrackPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_request_add_book;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EditText bookName = findViewById(R.id.et_book_name);
        EditText authorName = findViewById(R.id.et_author_name);
        findViewById(R.id.tv_submit).setOnClickListener(view -> {
            String name = bookName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showMessage("请输入书名");
                return;
            }
            presenter.reportRequestBookAction(AppUtils.getUserId(), name, authorName.getText().toString().trim());
            showMessage("提交成功，书籍上架后会尽快通知您");
            finish();
        });
    }

    @Override
    protected String getTitleText() {
        return "求书";
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }
}
