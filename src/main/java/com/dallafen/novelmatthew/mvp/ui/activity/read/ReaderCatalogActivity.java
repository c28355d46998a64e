/*
 * Shows a book's chapter list by hosting a ReaderChapterFragment. launch packs the book and an
 * opened-from-reader flag into intent extras, and initData reads them back. If the intent or book
 * is missing, initData closes the activity; otherwise it adds the fragment once to the layout's
 * container.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;

import app.dialog.ResourceUtils;

import me.jessyan.art.mvp.b_2;

public class ReaderCatalogActivity extends BaseTitleBarActivity  {
    FrameLayout splashContainer;

    /**
     * The extra keys "book" and "is_from_readactivity" must match the keys initData reads;
     * isReader records whether the caller is the reading screen.
     */
    public static void launch(Context context, ArtBook book, boolean isReader) {
        /* Create an intent that will start the catalog activity. */
        Intent intent = new Intent(context, ReaderCatalogActivity.class);
        /* Create a new Bundle to collect the book info */
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        bundle.putBoolean("is_from_readactivity",isReader);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }





    @Nullable
    @Override
    public b_2 obtainPresenter() {
        // There is no presenter for this activity.
        return null;
    }

    /**
     * 这个Activity 仅仅作为了一个单独的展示Fragment的容器，而具体的实现全部在 ReaderChapterFragment 内。
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Closes early so the fragment is never built without a book.
        if (intent==null){
            this.finish();
            return;
        }
        //书籍参数，利用 bundle 传递参数过来
        ArtBook book = (ArtBook) intent.getSerializableExtra("book");
        if (book==null){
            this.finish();
            return;
        }
        this.splashContainer = findViewById(R.id.splash_container);
        // Defaults to false when the extra is absent.
        boolean isReadActivity = intent.getBooleanExtra("is_from_readactivity",false);
        ResourceUtils.setMargins(splashContainer,0,0,0,0);
        // After recreation the fragment manager restores the earlier fragment, so adding only when
        // the container is empty avoids stacking a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.splash_container) == null) {
            ReaderChapterFragment fragment = ReaderChapterFragment.newInstance(book,isReadActivity);
            getSupportFragmentManager().beginTransaction().add(R.id.splash_container,fragment).commit();
        }
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout must contain R.id.splash_container, which initData looks up and
        // fills.
        return R.layout.activity_splash;
    }

    @Override
    protected String getTitleText() {
        return "目录列表";
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }


}
