/*
 * Shows one category's books, loaded once from the presenter using the sex, list type and style
 * passed in the launching intent's extras. initData reads those extras and asks BookPresenter to
 * load. The result comes back through handleMessage as message 825, which stores the list in
 * books, may splice an ad entry in at index 2, builds the adapter and turns off pull-to-refresh.
 * Item clicks index into that same books list to open a detail screen by book id.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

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
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import app.dialog.AppConstants;
import app.util.ModelFactory;
import ad.protect.AdProtectManager;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class ArtCategoryHotActivity extends BaseRefreshMoreRecyclerActivity<BookPresenter>
        implements BaseQuickAdapter.OnItemClickListener {

    int sex;
    int listType;
    int style;
    String title;
    /**
     * Raw list shared by handleMessage and onItemClick; the adapter is built over it, so a clicked
     * position indexes it directly, ad entry included.
     */
    List books;

    @Override
    @Nullable
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.fromContext(this));
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 825:
                books = (List) message.obj;
                if (AppUtils.isEmpty(books)) {
                    showEmpty();
                } else {
                    // an ad entry is inserted as the third item when one is available
                    NewApiAd ad=
                            AdProtectManager.INSTANCE.getRotatedNewApiAd(AppConstants.categoryBestsellerPlayPlacement);
                    if (ad!=null){
                        ArtBook book=new ArtBook(ad, 1);
                        try {
                            // Index 2 needs at least two books; with one book this throws, and the
                            // catch shows the list without the ad.
                            books.add(2,book);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    adapter =
                            new ArtBookListMuiltQuickAdapter(
                                    books, imageLoader);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(this);
                }
                // Loading happens only once, in initData, because loadData is empty, so refresh is
                // switched off once any result arrives, empty or not.
                setRefreshEnabled(false);
                setRefreshing(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // Without extras the presenter is never called and the title stays null.
            return;
        }
        // Missing keys fall back to sex 1, ltype 0 and style 0.
        sex = bundle.getInt("sex", 1);
        listType = bundle.getInt("ltype", 0);
        style = bundle.getInt("style", 0);
        title = bundle.getString("title");
        toolbarTitle.setText(title);
        // The array order sex, listType, style is the order the presenter receives; the reply
        // reaches this activity's handleMessage.
        mPresenter.loadCategoryHotBooks(Message.obtain(this, new Object[] {sex, listType, style}));
    }

    @Override
    public void loadData() {}

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isEmpty(books)) return;
        try {
            // The ad row is also an ArtBook, so it takes this same path; a bad cast or index is
            // caught and only logged.
            ArtBook book = (ArtBook) books.get(position);
            if (book == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", book.getBook_id());
            ActivityUtils.startActivity(hostContext, bundle, ArtBookDetailActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }
}
