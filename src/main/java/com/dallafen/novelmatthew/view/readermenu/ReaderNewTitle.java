/*
 * A top title bar for the reader screen. It inflates its own layout, acts as the single click
 * listener for its buttons and for the items of a lazily built "more" popup, and forwards most
 * actions to the hosting BaseReaderActivity, which it reaches by casting getContext(). updateView
 * sets the theme, icon visibility and comment badge, and it must run before the popup is first
 * shown, because popup construction reads the stored theme colors. Three showcase methods build
 * guided tips over the source and download buttons. Dismissing a tip either stores a shown flag,
 * starts the update-check-or-download flow, or posts a task to the activity.
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.feedback.ReadFeedbackDialogFragment;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.presenter.CatalogPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtCommentListActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.DisplayUtils;
import com.dallafen.novelmatthew.utils.ReaderLayoutHelper;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.ViewThemeUtils;
import com.dallafen.novelmatthew.view.materialshowcaseview.MaterialShowcaseView;
import com.dallafen.novelmatthew.view.materialshowcaseview.ShowcaseBuilder;
import com.dallafen.novelmatthew.view.materialshowcaseview.ShowcaseConfig;
import com.dallafen.novelmatthew.view.materialshowcaseview.ShowcaseListener;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

import app.dialog.ResourceUtils;

import dialogs.PrivacyDescDialog;

import kotlin.Unit;

import shape.ShowcaseShape;

import app.util.NetworkUtils;

import java.util.Locale;

/**
 * Every action casts getContext() to BaseReaderActivity, so this bar works only when inflated
 * directly inside such an activity; any other context throws ClassCastException on the first cast.
 */
public class ReaderNewTitle extends LinearLayout implements View.OnClickListener {
    private ImageView backImage;
    private ImageView downloadImage;
    private ImageView commentImage;
    private ImageView moreImage;
    /**
     * Built on the first tap of the more button and reused afterwards, so its colors and listeners
     * are set only once.
     */
    private PopupWindow popupWindow;
    ImageView urlLineImage;//网页链接视图
    private TextView ywyText;
    private LinearLayout chapterUrlLayout;//网页链接视图
    private TextView chapterUrlText;//网页链接视图

    /**
     * Assigned only in updateView; showMorePopup reads it when it builds the popup, so the popup
     * keeps the colors of the theme current at that first showing.
     */
    ReadThemeManager theme;
    private TextView badgeText;
    /**
     * Kept between updateView calls; if the book is null on a later call, the badge visibility
     * still uses the last count read.
     */
    private int commentNumber;
    private CommonShapeButton sourceButton;

    /**
     * Constructor used by XML inflation; the whole view setup runs immediately.
     */
    public ReaderNewTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Dismisses the popup, then hides the menu panel, then opens the detail screen with only the
     * book id under "book_id". It stops quietly if the activity is finishing or has no book.
     */
    private void openBookDetail() {
        dismissPopup();

        if (getActivity() == null || getActivity().isFinishing()) return;
        ((BaseReaderActivity) getContext()).hideMenuPanel(true);
        ArtBook book = getActivity().getBook();
        if (book == null) return;

        Bundle bundle = new Bundle();
        bundle.putInt("book_id", book.getBook_id());
        ActivityUtils.startActivity(getActivity(), bundle,
                ArtBookDetailActivity.class);
    }

    /**
     * The menu panel is hidden first, so it is out of the way when the activity starts the source
     * change.
     */
    private void changeSource() {
        BaseReaderActivity readerActivity = ((BaseReaderActivity) getContext());

        readerActivity.hideMenuPanel(true);
        readerActivity.changeBookSource();
    }

    /**
     * Unlike the detail screen, the comment list receives the whole book as a Serializable extra
     * under "book".
     */
    private void openComments() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        ArtBook book = getActivity().getBook();
        if (book == null) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        ActivityUtils.startActivity(getActivity(), bundle,
                ArtCommentListActivity.class);

    }

    /**
     * When AppUtils reports that an update check is needed, the version check runs instead of the
     * download; download info is fetched only otherwise.
     */
    private void checkOrDownload() {
        BaseReaderActivity readerActivity = ((BaseReaderActivity) getContext());
        if (AppUtils.needCheckUpdate()) {
            readerActivity.checkUpdateVersion();
        } else {
            readerActivity.getDownloadInfo();
        }
    }

    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private BaseReaderActivity getActivity() {
        return ((BaseReaderActivity) getContext());
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children become direct children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_reader_new_title, this, true);

        // Status bar height is added as top padding only outside multi-window mode, so in full
        // screen the buttons sit below the status bar.
        if (!((Activity) getContext()).isInMultiWindowMode()) {
            setPadding(0, ReaderLayoutHelper.getStatusBarHeight(context), 0, 0);
        }

        setOrientation(VERTICAL);
        backImage = findViewById(R.id.imageView_back);
        urlLineImage = (ImageView) findViewById(R.id.url_line);//网页链接view
        badgeText = findViewById(R.id.tv_badge);//评论数字

        chapterUrlLayout = (LinearLayout) findViewById(R.id.reader_ab_chapter_url_view);
        chapterUrlText = (TextView) findViewById(R.id.reader_ab_chapter_url);
        ywyText = (TextView) findViewById(R.id.tv_show_ywy);

        backImage.setOnClickListener(this);
        downloadImage = (ImageView) findViewById(R.id.imageView_download);
        downloadImage.setOnClickListener(this);
        sourceButton = (CommonShapeButton) findViewById(R.id.tv_source);
        sourceButton.setOnClickListener(this);
        commentImage = findViewById(R.id.imageView_comment);
        commentImage.setOnClickListener(this);

        moreImage = findViewById(R.id.imageView_more);
        moreImage.setOnClickListener(this);

        //网页源地址
        chapterUrlLayout.setOnClickListener(this);
    }

    /**
     * Returns Unit.INSTANCE so the method matches the Kotlin function-type callback that the
     * feedback dialog expects.
     */
    private Unit submitFeedback(String feedback) {
        ((BaseReaderActivity) getContext()).feedBackAndReport(feedback);
        return Unit.INSTANCE;
    }

    /**
     * Hands the link views to the activity, which decides their text and visibility.
     */
    private void updateSourceUrlStatus() {
        getActivity().setSourceUrlStatus(urlLineImage, chapterUrlLayout, chapterUrlText, ywyText);
    }

    private void onMoreClicked() {
        showMorePopup();
        // The presenter returned here is not used.
        getPresenter();
    }


    private void onBookmarkClicked() {
        dismissPopup();
        getPresenter();
    }


    /**
     * The activity state is checked both before and after hiding the menu panel; sharing runs only
     * if the activity is still live at the second check.
     */
    private void shareBook() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        dismissPopup();
        ((BaseReaderActivity) getContext()).hideMenuPanel(true);
        if (getActivity() == null || getActivity().isFinishing()) return;
        ResourceUtils.share(getActivity());
    }

    private void showMorePopup() {
        if (popupWindow == null) {

            // Inflated with a null parent because the PopupWindow, not this view, owns the layout.
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.popup_reader_more, null);
            // Focusable is true, so the popup takes focus while it is shown.
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // A background drawable together with outside-touchable lets a tap outside the popup
            // close it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.pop_add);

            // The bookmark toggle is hidden, but it is still tinted and given a listener below.
            ToggleButton toggleButton = (ToggleButton) layout.findViewById(R.id.toggleButton_mark);
            toggleButton.setVisibility(GONE);

            CardView cardView = (CardView) layout.findViewById(R.id.root_cardview);
            cardView.setCardBackgroundColor(theme.backgroundLightColor);
            toggleButton.setTextColor(theme.tintColor);
            TextView tvDetail = (TextView) layout.findViewById(R.id.textView_bookDetail);
            TextView tvShare = (TextView) layout.findViewById(R.id.textView_shareBook);
            TextView tvDetailFeedback = (TextView) layout.findViewById(R.id.textView_feedback);
            tvDetail.setTextColor(theme.tintColor);
            tvShare.setTextColor(theme.tintColor);
            tvDetailFeedback.setTextColor(theme.tintColor);

            View share_line = (View) layout.findViewById(R.id.share_line);
            View detail_line = (View) layout.findViewById(R.id.detail_line);
            // The looked-up view is not kept.
            layout.findViewById(R.id.feedback_line);

            //分享
            tvShare.setOnClickListener(this);
            //故障反馈or意见反馈
            tvDetailFeedback.setOnClickListener(this);
            // Every popup item routes back to onClick, which tells them apart by view id.
            layout.findViewById(R.id.textView_bookDetail).setOnClickListener(this);
            toggleButton.setOnClickListener(this);

            tvShare.setVisibility(VISIBLE);
            share_line.setVisibility(VISIBLE);
            detail_line.setVisibility(VISIBLE);
            // The toggle gets the rounded-rect background only when all three text items are GONE.
            if (tvShare.getVisibility() == GONE && tvDetail.getVisibility() == GONE && tvDetailFeedback.getVisibility() == GONE) {
                toggleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_read_selector_round_rect));
            }

        }

        // The popup is placed against the window's top-right corner, with x 16dp from the right
        // edge and y just below this bar plus 4dp. For example, at density 3 with the bar at
        // window y 0 and 150px tall, y = 0 + 150 + 12 = 162px and x = 48px.
        int[] location = new int[2];
        this.getLocationInWindow(location);
        int offX = DisplayUtils.dpToPx(getContext(), 16);
        int offY = DisplayUtils.dpToPx(getContext(), 4);
        popupWindow.showAtLocation(this, Gravity.TOP | Gravity.RIGHT, offX, location[1] + getHeight() + offY);

    }

    /**
     * The presenter is owned by the activity; this view holds none of its own.
     */
    public CatalogPresenter getPresenter() {
        return ((BaseReaderActivity) getContext()).getPresenter();
    }


    /**
     * The icons use INVISIBLE rather than GONE, so they keep their space and the other bar items
     * do not shift. The comment setting below can still override the comment icon.
     */
    public void updateView(boolean showDownload, ReadThemeManager theme) {


        if (showDownload) {
            downloadImage.setVisibility(VISIBLE);
            commentImage.setVisibility(VISIBLE);
        } else {
            downloadImage.setVisibility(INVISIBLE);
            commentImage.setVisibility(INVISIBLE);
        }

        //更新评论数字
        if (getActivity() != null) {
            ArtBook book = getActivity().getBook();
            if (book != null) {
                commentNumber = book.getComment_number();
                // Counts of 99 and above show "99+". For example, 150 gives "99+" and 42 gives
                // "42", formatted with the default locale.
                if (commentNumber >= 99) {
                    badgeText.setText("99+");
                } else {
                    badgeText.setText(String.format(Locale.getDefault(), "%d", commentNumber));
                }
            }

        }

        // This setting decides the final state of the comment icon regardless of showDownload. The
        // badge appears only when the enabled icon has a positive count.
        if (ConfigUtils2.isCommentEnabled()) {
            commentImage.setOnClickListener(this);
            commentImage.setVisibility(VISIBLE);
            if (commentNumber > 0) {
                badgeText.setVisibility(VISIBLE);
            } else {
                badgeText.setVisibility(GONE);
            }
        } else {
            commentImage.setVisibility(GONE);
            badgeText.setVisibility(GONE);
        }

        ViewThemeUtils.applyThemeToView(chapterUrlLayout, theme);
        ViewThemeUtils.setImageTint(theme.tintColor, urlLineImage, backImage, commentImage, downloadImage, moreImage);
        // Stored after tinting; a popup built later takes its colors from this theme.
        this.theme = theme;

        sourceButton.setmFillColor(this.theme.sourceBgColor);
        // The link views are refreshed only in portrait orientation.
        if (!getActivity().is_screen_orientation_landscape) updateSourceUrlStatus();
    }


    //首次显示顶部的ShowCase
    public void showTopShowcase() {
        // The flag is written when either step of the tip is dismissed. Once it is true, this
        // method returns at once on every later call.
        boolean e = SpHelper.getInstance().getBoolean("tip_read_top_showcase", false);
        if (e) return;


        new ShowcaseConfig().setDelay(300);
        // The builder receives the same key string that SpHelper uses for the shown flag.
        ShowcaseBuilder s = new ShowcaseBuilder(getActivity(), "tip_read_top_showcase");

        // Steps run in the order they are added: the source button first, then the download
        // button.
        s.addSequenceItem(ResourceUtils.buildShowcase(getActivity(), sourceButton, "点击这里可以更换书源~", new ShowcaseShape(), 30, 1, 30, new ShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                SpHelper.getInstance().putBoolean("tip_read_top_showcase", true);
            }

        }));

        s.addSequenceItem(ResourceUtils.buildShowcase(getActivity(), downloadImage, "点击这里可以缓存书籍哦~", new ShowcaseShape(), 30, 1, 30, new ShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                SpHelper.getInstance().putBoolean("tip_read_top_showcase", true);
            }

        }));

        s.start();
    }

    @Override
    public void onClick(View v) {
        // One dispatcher serves both the bar buttons and the popup items; the view id picks the
        // action.
        int id = v.getId();

        ComponentActivity activity = getActivity();
        if (id == R.id.imageView_back) {
            if (activity != null) activity.onBackPressed();
        } else if (id == R.id.imageView_download) {
            // Without a network connection, an error message is shown only if the host is a
            // BaseTitleBarActivity. Either way, the tap ends here.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                if (getContext() instanceof BaseTitleBarActivity) {
                    ((BaseTitleBarActivity) getContext()).showMessage("网络错误!");
                }
                return;
            }
            checkOrDownload();
        } else if (id == R.id.imageView_comment) {
            openComments();
        } else if (id == R.id.imageView_more) {
            onMoreClicked();
        } else if (id == R.id.textView_shareBook) {
            shareBook();
        } else if (id == R.id.textView_bookDetail) {
            openBookDetail();
        } else if (id == R.id.toggleButton_mark) {
            onBookmarkClicked();
        } else if (id == R.id.tv_source) {
            changeSource();
        } else if (id == R.id.reader_ab_chapter_url_view) {
            if (activity != null && chapterUrlText != null) {
                // The text shown in the link view is taken as the address to open.
                final String originalUrl = chapterUrlText.getText().toString();
                if (!TextUtils.isEmpty(originalUrl) && ConfigUtils2.isOpenSourceUrlEnabled()) {
                    // 网址放入HTML前先转义
                    String safeUrl = TextUtils.htmlEncode(originalUrl);

                    String content = "请确认是否跳转到原网页：<br/>" +
                            " <a href='" + safeUrl + "'>" + safeUrl + "</a> " +
                            "<br/>进行阅读？" +
                            "<br/><br/><font color='#a2a9b2' size='12px'>免责声明：</font><br/><font color='#a2a9b2' size='12px'>" +
                            "原网页所有内容与本APP无关！请勿泄露你的账号密码等个人隐私信息，请勿相信原网页的广告内容、请勿随意点击原网页链接！</font>";

                    PrivacyDescDialog dialog = new PrivacyDescDialog(activity);
                    dialog.show();
                    dialog.showPrivacyContent(content, originalUrl, "跳转");
                }
            }
        } else if (id == R.id.textView_feedback) {
            dismissPopup();
            ((BaseReaderActivity) getContext()).hideMenuPanel(true);

            ReadFeedbackDialogFragment dialogFragment = new ReadFeedbackDialogFragment();
            // Adapts the dialog's callback to submitFeedback, passing through the feedback text.
            dialogFragment.setCallback(it -> {
                return submitFeedback(it);
            });
            // The dialog fragment is added with a tag through a plain transaction, without a back
            // stack entry.
            getActivity().getSupportFragmentManager().beginTransaction().add(dialogFragment, "ReadFeedbackDialogFragment").commit();

        }
    }

    //=========================> 引导页面
    public void showCacheShowcase() {
        try {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(300);
            ShowcaseBuilder s = new ShowcaseBuilder(getActivity());
            s.addSequenceItem(ResourceUtils.buildShowcase(getActivity(), downloadImage, "点击这里缓存书籍~", new ShowcaseShape(), 30, 1, 30, new ShowcaseListener() {
                @Override
                public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                }

                @Override
                public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                    runCheckOrDownload(ReaderNewTitle.this);
                }
            }));

            s.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissing the tip posts task type 23 to the activity; setup exceptions are only logged.
     */
    public void showSourceShowcase() {

        try {
            BaseReaderActivity activity = (BaseReaderActivity) getContext();

            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(300);
            ShowcaseBuilder s = new ShowcaseBuilder(getActivity());
            s.addSequenceItem(ResourceUtils.buildShowcase(getActivity(), sourceButton, "点击换源按钮进行换源~", new ShowcaseShape(), 30, 1, 30, new ShowcaseListener() {
                @Override
                public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                }

                @Override
                public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                    activity.postTaskType(23);
                }
            }));

            s.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge used by the anonymous listener to run checkOrDownload on the given instance.
     */
    private static void runCheckOrDownload(ReaderNewTitle readerNewTitle) {
        readerNewTitle.checkOrDownload();
    }

}
