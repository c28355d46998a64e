/*
 * Lists every book by one author, taken from the "book_author" extra, and opens a book's detail
 * page on tap. initData sets the title and starts the presenter's author search; handleMessage
 * gets the list back, may splice an ad entry into it and binds it to the adapter. Clicks index the
 * same books list that the adapter shows, so the inserted entry shifts positions the same way for
 * both.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.presenter.SearchPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import java.util.List;

import me.jessyan.art.mvp.Message;

import ad.protect.AdProtectManager;
import app.dialog.AppConstants;
import app.util.ModelFactory;

//author검색결과
public class ArtAuthorResultActivity extends BaseRefreshMoreRecyclerActivity<SearchPresenter> implements BaseQuickAdapter.OnItemClickListener{
    /**
     * Holds the search result given to the adapter, including any inserted ad entry; onItemClick
     * indexes it by adapter position.
     */
    List books;
    String authorName;
    @Nullable
    @Override
    public SearchPresenter obtainPresenter() {
        return new SearchPresenter(ModelFactory.create(this));
    }

    @Override
    protected String getTitleText() {
        return ""+"";
    }
    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        switch (message.what) {
            //작자검색결과
            case 825:
                // Code 825 carries the author's book list in obj.
                books= (List) message.obj;
                if (AppUtils.isEmpty(books)) {
                    showEmpty();
                }else {
                    NewApiAd ad = AdProtectManager.INSTANCE.getRotatedNewApiAd(AppConstants.authorResultPlayPlacement);
                    if (ad != null) {
                        ArtBook book = new ArtBook(ad, 1);
                        try {
                            // The ad entry goes in at index 2 only when the list has at least two
                            // books; with one book the add throws, the exception is printed and
                            // the list is shown without it.
                            books.add(2, book);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    adapter = new ArtBookListMuiltQuickAdapter(books, imageLoader);
                    recyclerView.setAdapter(adapter);

                    // The whole result arrives in one message, so pull-to-refresh is turned off
                    // and any running refresh indicator stopped.
                    setRefreshEnabled(false);
                    setRefreshing(false);

                    //设置Item点击监听事件
                    adapter.setOnItemClickListener(this);
                }

                break;
            default:
                break;

        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Without extras no title is set and no search starts, leaving the screen empty.
        if (bundle==null) return;
        authorName=bundle.getString("book_author");
        toolbarTitle.setText(String.format("%s · 写过的所有书",authorName));
        // The result comes back through handleMessage as code 825.
        presenter.searchByAuthor(Message.obtain(this, new Object[]{authorName}));

    }

    /**
     * Nothing is loaded here; the single author search in initData supplies all data.
     */
    @Override
    public void loadData() {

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
        return ArtAuthorResultActivity.this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(AppUtils.isEmpty(books))return;
        try {
            // The inserted ad entry is also an ArtBook, so a tap on it takes this same path and
            // passes its book id to the detail page.
            ArtBook book= (ArtBook) books.get(position);

            if(book==null)return;

            Bundle bundle=new Bundle();
            bundle.putInt("book_id",book.getBook_id());

            ActivityUtils.startActivity(hostContext,bundle, ArtBookDetailActivity.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
