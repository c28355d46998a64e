/*
 * Shows the comment screen for one book: a collapsing header with the cover, title, status, word
 * count and comment count, above two tabbed comment-list fragments. initData binds the views and
 * reads the serialized "book" extra. Only when the book is present does it wire the app-bar
 * listeners, status-bar margins, pager and header. Scrolling the app bar fades the toolbar in, and
 * groupChange switches the icon tint, divider, pager swiping and status bar for each phase.
 * Comments are submitted through the presenter, and message 844 reloads the visible tab and
 * increments the count.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.util.ModelFactory;
import app.util.StatusBarUtils;

import app.comment.CommentInputDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ArtCommentListActivityBinding;
import com.dallafen.novelmatthew.mvp.adapter.other.DraraTorPageAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.mvp.ui.fragment.ArtCommentListFragment;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.ErrorTracker;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.comment.AppBarOverScrollViewBehavior;
import com.dallafen.novelmatthew.view.comment.NoScrollViewPager;
import com.dallafen.novelmatthew.view.xtablayout.XTabLayout;

import app.dialog.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.art.mvp.Message;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ArtCommentListActivity extends BaseTitleBarActivity<BookPresenter> {


    /**
     * Tab positions must match the fragment order in getmFragments. The array length also sets the
     * pager's offscreen limit.
     */
    private String[] tabTitles = {"最新", "最热"};
    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtain(this));
    }

    private ArtCommentListActivityBinding binding;

    ViewGroup titleLayout;
    ViewGroup titleCenterLayout;
    LinearLayout commentEditLayout;
    RelativeLayout toolbarBack;
    View lineView;
    ImageView backImage;
    TextView commentCountText;
    NoScrollViewPager viewPager;
    XTabLayout tabLayout;
    TextView titleText;
    TextView tagStypeText;
    TextView statusText;
    ImageView coverImage;
    TextView bookTitleText;
    TextView bookAliasText;
    View backgroundView;
    DraraTorPageAdapter pageAdapter;
    ArtBook book;
    CommentInputDialog commentDialog;


    @Override
    protected ViewGroup getCustomContentView() {
        // binding is read later for appBarLayout and toolbar, so it must be assigned before
        // initData's setup steps run.
        binding = ArtCommentListActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.art_comment_list_activity;

    }

    /**
     * The count comes from the book object, so it reflects local increments. For example, 5 gives
     * the formatted "共 · 5条" text, while 0 or a negative count falls back to the plain list label.
     */
    private void updateCommentCountText() {
        int commentCount = book.getComment_number();
        if (commentCount > 0) {
            commentCountText.setText(String.format(Locale.getDefault(),"评论 共 · %d条", commentCount));
        } else {
            commentCountText.setText("评论列表");
        }
    }

    /**
     * With no logged-in user, this shows a message, opens login and returns without building a
     * dialog. Each call creates a new dialog and replaces the field. The submit callback sends the
     * book id and text to submitComment2. The dialog is not closed on submit; handleMessage closes
     * it on 844 or 870.
     */
    private void showCommentDialog(String hintString) {
        if (AppUtils.getUser() == null) {
            showMessage("请您先登录");
            ActivityUtils.startLogin(hostContext);
            return;
        }
        commentDialog = new CommentInputDialog(this).setHint(hintString).setOnSubmitListener(content -> {
            presenter.submitComment2(Message.g(getCurrentActivity(), new Object[]{book.getBook_id(), content}));
        });
        commentDialog.show();
    }

    private void setupViewPager() {
        pageAdapter = new DraraTorPageAdapter(getSupportFragmentManager(), tabTitles, getmFragments());
        viewPager.setAdapter(pageAdapter);
        // The limit equals the tab count (2), so both comment fragments stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setCurrentItem(0);
        // This runs after setAdapter so the tabs can take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The offset listener is always registered. The over-scroll listener is added only when the
     * app bar's layout params carry a behavior, which is cast to AppBarOverScrollViewBehavior.
     */
    private void setupAppBarListeners() {
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)binding.appBarLayout.getLayoutParams(); ;
        AppBarOverScrollViewBehavior behavior = (AppBarOverScrollViewBehavior) layoutParams.getBehavior();
        if(behavior == null) return;
        behavior.setOnOverScrolledListener((offset, isTop) -> onOverScrolled(offset, isTop));
    }

    /**
     * Once the status bar is transparent, content draws under it, so the title layout and toolbar
     * are each pushed down by the status-bar height.
     */
    private void adjustTopMargins() {
        StatusBarUtils.setTransparent(this);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(hostContext);

        CollapsingToolbarLayout.LayoutParams titleParams = (CollapsingToolbarLayout.LayoutParams) titleLayout.getLayoutParams();
        titleParams.topMargin = statusBarHeight;
        titleLayout.setLayoutParams(titleParams);

        CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) binding.toolbar.getLayoutParams();
        toolbarParams.topMargin = statusBarHeight;
        binding.toolbar.setLayoutParams(toolbarParams);
    }

    /**
     * alpha is the fraction of the scroll range consumed. With range 400, offset -100 gives 0.25
     * and then groupChange(0.25, 0). Offset 0 gives 0, the expanded state (flag 1). Offset -400
     * gives 1, the collapsed state (flag 2). The null check skips all of this when the views were
     * not found.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float alpha = Math.abs((float) verticalOffset / (float) appBarLayout.getTotalScrollRange());
        if (titleCenterLayout != null && toolbarBack != null) {
            titleCenterLayout.setAlpha(alpha);
            toolbarBack.setAlpha(alpha);
            StatusBarUtils.setTransparent(this);
            if (alpha == 0) {
                groupChange(1, 1);
            } else if (alpha == 1) {
                groupChange(1, 2);
            } else {
                groupChange(alpha, 0);
            }
        }
    }

    /**
     * Offset 0 shows the back button and a positive over-scroll hides it. A negative offset leaves
     * visibility unchanged.
     */
    private void onOverScrolled(float offset, boolean isTop) {
        if (toolbarBack != null) {
            if (offset == 0) {
                toolbarBack.setVisibility(View.VISIBLE);
            } else if (offset > 0) {
                toolbarBack.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Any exception while filling the header is caught and printed. The screen keeps running,
     * though the header may be only partly filled.
     */
    private void loadBookInfo() {
        try {
            bookTitleText.setText(book.getName());
            updateCommentCountText();
            statusText.setText(ResourceUtils.getStatusText(book.getStatus()));
            statusText.setVisibility(View.VISIBLE);
            tagStypeText.setText(String.format("%s · %s", book.getStype(), ResourceUtils.formatWordCount(book.getWords_number(), 2)));
            bookAliasText.setText(book.getAuthor());
            titleText.setText(String.format("%s · 书友圈", book.getName()));

            // The cover URL is the image base URL directly concatenated with the book's image
            // path. Both listener callbacks return false, so Glide still delivers the result to
            // coverImage. On success, the same bitmap is also blurred into the background view.
            Glide.with(this).asBitmap().load(String.format("%s%s", AppUtils.getImageBaseUrl(), book.getImage())).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    ResourceUtils.setBlurBackground(resource, backgroundView);
                    return false;
                }
            }).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(coverImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fragments load comments for the same book id, with type 1 for the first tab and 2 for
     * the second. book must be non-null, and each call builds new instances.
     */
    public List<Fragment> getmFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ArtCommentListFragment.newInstance(book.getBook_id(), 1));
        fragments.add(ArtCommentListFragment.newInstance(book.getBook_id(), 2));
        return fragments;
    }

    public void onClick(View v) {
        // The double-click guard runs before the id check, so it also throttles the back button.
        if (isFastDoubleClick()) {
            ResourceUtils.showToast(R.string.operating_busy);
            return;
        }
        int vId = v.getId();
        if (vId == R.id.toolbar_back) {
            finish();
        } else if (vId == R.id.tv_comment_list_edittext || vId == R.id.comment_edit_layout) {
            // The comment entry does nothing if the book extra never loaded.
            if (book == null) return;
            showCommentDialog(AppUtils.getString(R.string.defautl_comment_hint));
        }
    }

    /**
     * Flag 0 (mid-scroll) uses a dark tint, hides the divider and disables pager swiping. Flag 1
     * (expanded) uses a white icon and enables swiping. Flag 2 (collapsed) shows the divider and
     * sets dark status icons. Its status-bar colour is semi-transparent black in eye mode and
     * white otherwise. The caller passes 1 for flags 1 and 2, so toolbarBack ends fully opaque
     * even at alpha 0. Any other flag only sets the alpha.
     */
    public void groupChange(float currentAlpha, int flag) {
        toolbarBack.setAlpha(currentAlpha);
        switch (flag) {
            case 0:
                backImage.setColorFilter(AppUtils.getColor(R.color.text_33));
                lineView.setVisibility(View.GONE);
                viewPager.setNoScroll(true);
                break;
            case 1:
                lineView.setVisibility(View.GONE);
                backImage.setColorFilter(Color.WHITE);
                viewPager.setNoScroll(false);
                break;
            case 2:
                lineView.setVisibility(View.VISIBLE);
                backImage.setColorFilter(AppUtils.getColor(R.color.text_33));
                viewPager.setNoScroll(false);
                StatusBarUtils.useDarkIcons(this);
                if (isEyeMode) {
                    StatusBarUtils.setStatusBarColor(this, 0x99000000);
                } else {
                    StatusBarUtils.setStatusBarColor(this, Color.WHITE);
                }
                break;
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);

        switch (message.n) {
            case 844:
                // Comment posted: close the input dialog, reload the current list and bump the count
                if (commentDialog != null) {
                    commentDialog.dismiss();
                    commentDialog = null;
                }
                // This returns from the whole method, so the list reload and the count update are
                // both skipped if anything is missing.
                if (pageAdapter == null || viewPager == null || book == null) return;

                // Only the tab currently on screen is refreshed. Resetting page to 1 before
                // loading makes the new comment appear from the first page.
                ArtCommentListFragment fragment = (ArtCommentListFragment) pageAdapter.getItem(viewPager.getCurrentItem());
                if (fragment == null) return;

                fragment.page = 1;
                fragment.loadCommentList();

                // The count is increased by one locally rather than refetched. It is then saved
                // through the book DAO, keyed by book id, so the database matches the header.
                book.setComment_number(book.getComment_number() + 1);
                updateCommentCountText();
                AppDatabase.getInstance().bookDao().setCommentNumber(book.getComment_number(), book.getBook_id());
                break;
            case 870:
                // Handle dismiss dialog
                dismissMessageDialog();
                // Unlike 844, this path changes neither the list nor the count.
                if (commentDialog != null){
                    commentDialog.dismiss();
                    commentDialog = null;
                }
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views are looked up before the extras check, so these fields are set even when the book
        // is missing.
        titleLayout =   (ViewGroup) findViewById(R.id.title_layout);
        titleCenterLayout =  (ViewGroup) findViewById(R.id.title_center_layout);
        commentEditLayout =  (LinearLayout) findViewById(R.id.comment_edit_layout);
        toolbarBack =  (RelativeLayout) findViewById(R.id.toolbar_back);
        lineView =  (View) findViewById(R.id.view_line);
        backImage =  (ImageView) findViewById(R.id.img_back);
        commentCountText =  (TextView) findViewById(R.id.tv_coment_count);
        viewPager =  (NoScrollViewPager) findViewById(R.id.uc_viewpager);
        tabLayout =  (XTabLayout) findViewById(R.id.xtablayout);
        titleText =  (TextView) findViewById(R.id.title_uc_title);
        tagStypeText = (TextView) findViewById(R.id.tv_tag_stype);
        statusText =  (TextView) findViewById(R.id.book_status_new);
        coverImage =  (ImageView) findViewById(R.id.book_cover_iv);
        bookTitleText =  (TextView) findViewById(R.id.book_title_tv);
        bookAliasText =  (TextView) findViewById(R.id.book_alis_tv);
        backgroundView =  (View) findViewById(R.id.back_v);

        SET_TRANSPARENT_FOR_WINDOWNOT_FULLSCREEN = false;

        Bundle extras = getIntent().getExtras();
        // With no extras, this returns silently, with no listeners, pager or header. Only a
        // missing book inside the extras shows a message and records the error code.
        if (extras == null) return;

        book = (ArtBook) extras.getSerializable("book");
        if (book == null) {
            showMessage("21006x 参数错误!");
            ErrorTracker.trackError(hostContext, ErrorCodeEnum.COMMENTLISTBOOKDATAMISSING, "");
            return;
        }

        // setupViewPager and loadBookInfo both read book, which is why all setup waits until the
        // null check above.
        setupAppBarListeners();
        adjustTopMargins();
        setupViewPager();
        loadBookInfo();
        //举报类型，评论的举报弹窗使用
        new ConfigPresenter(ModelFactory.obtain(this)).loadCommentReportTypes(Message.obtain(this, new Object[0]));

        // Both comment entry points and the back button share onClick, which tells them apart by
        // view id.
        toolbarBack.setOnClickListener(this::onClick);
        commentEditLayout.setOnClickListener(this::onClick);
        findViewById(R.id.tv_comment_list_edittext).setOnClickListener(this::onClick);
    }
    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }
}
