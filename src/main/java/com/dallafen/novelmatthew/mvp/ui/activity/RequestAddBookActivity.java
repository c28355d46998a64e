/*
 * Lets a user request a book by name and author and lists that user's earlier requests. The submit
 * button checks the name, sends the request through UserPresenter and reports it through a new
 * TrackPresenter. Replies come back through handleMessage. Code 827 clears the form and reloads
 * the history. Code 825 with a payload replaces the list adapter with the returned entries. The
 * history is requested only while the user is logged in.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.AddBookResponseBean;
import com.dallafen.novelmatthew.mvp.presenter.TrackPresenter;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.util.ModelFactory;

import me.jessyan.art.mvp.Message;

/**
 * 求书：填写书名和作者提交，下方是我的求书记录
 */
public class RequestAddBookActivity extends BaseTitleBarActivity<UserPresenter> {

    private EditText bookName;
    private EditText authorName;
    private RecyclerView requestList;

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_request_add_book;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bookName = findViewById(R.id.et_book_name);
        authorName = findViewById(R.id.et_author_name);
        // The list uses the framework id android.R.id.list, so the layout must give its
        // RecyclerView that id.
        requestList = findViewById(android.R.id.list);
        requestList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tv_submit).setOnClickListener(view -> {
            String name = bookName.getText().toString().trim();
            // Only the book name is required; an empty author is sent as an empty string.
            if (TextUtils.isEmpty(name)) {
                showMessage("请输入书名");
                return;
            }
            String author = authorName.getText().toString().trim();
            // Arguments are passed by position in the order author, name, empty string.
            presenter.postAddBook(Message.g(this, new Object[]{author, name, ""}));
            // Tracking is sent on every submit, at the same moment as the request, whatever the
            // request's later outcome.
            new TrackPresenter(ModelFactory.obtainAppComponent(this)).reportRequestBookAction(AppUtils.getUserId(), name, author);
        });
        loadRequests();
    }

    private void loadRequests() {
        if (AppUtils.isLogin()) {
            // This always asks for page 1, and a logged-out user gets no list at all.
            presenter.getAddBookHistory(Message.g(this, new Object[]{1}));
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // After 827 the fields are emptied and the history is fetched again, so the list reflects
        // the server's current records.
        if (message.what == 827) {
            bookName.setText("");
            authorName.setText("");
            loadRequests();
        } else if (message.what == 825 && message.obj != null) {
            // A new adapter is built for each reply instead of updating the old one, so the list's
            // scroll position resets on each reload.
            requestList.setAdapter(new ArtBookListMuiltQuickAdapter(((AddBookResponseBean) message.obj).getLists(), imageLoader));
        }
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
