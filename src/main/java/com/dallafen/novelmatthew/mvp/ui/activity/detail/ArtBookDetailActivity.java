/*
 * Shows one book's detail page. It requests the book by the book_id in the launching intent, and
 * presenter results come back as numbered Messages to handleMessage, which binds the header, the
 * comment list and the shelf button. Comment rows report taps through CommentListener; each action
 * first records its target comment and adapter position in fields, and the matching success branch
 * reads them and resets them, so these fields track one pending action at a time. Ad slots at the
 * top, middle and bottom and a self-refreshing banner are built in initData, and the builders that
 * are kept are destroyed in onDestroy. Scrolling fades the title bar from transparent to white
 * over a distance that is measured after layout.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ad.entry.AdPositionInfo;
import com.ad.entry.BannerExtra;
import com.ad.entry.InterstitialExtra;
import com.ad.entry.RewardExtra;
import com.ad.util.banner.BannerBuilder;
import com.ad.util.feed.FeedBuilder;
import com.ad.util.grid.GridBuilder;
import com.ad.util.interstitial.InterstitialBuilder;
import com.ad.util.reward.RewardBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torterix.lib_widget.ui.ObservableScrollView;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.app.utils.AdPosition;
import com.dallafen.novelmatthew.databinding.NewBookDetailActivityBinding;
import com.dallafen.novelmatthew.helper.activitylauncher.ActivityLauncher;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.CommentListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectRecomment;
import com.dallafen.novelmatthew.mvp.model.entity.comment.BaseNewComment;
import com.dallafen.novelmatthew.mvp.model.entity.comment.FavArrBean;
import com.dallafen.novelmatthew.mvp.model.entity.comment.ReplyArrBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.mvp.presenter.TrackPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtCommentDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.vertical.VerticalModelReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.search.ArtAuthorResultActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.DateUtils;
import com.dallafen.novelmatthew.utils.DisplayUtils;
import com.dallafen.novelmatthew.utils.ThrottledClickListener;
import com.dallafen.novelmatthew.view.otherview.DividerDecoration;
import com.dallafen.novelmatthew.view.read.page.TtsHelper;

import app.builder.AbstractBuilder;
import app.drarator.multitype.RecommendBookBinder;
import app.callback.CommentListener;
import app.comment.CommentInputDialog;
import app.dialog.AppConstants;
import app.dialog.ResourceUtils;
import app.function.ValueCallback;
import app.launcher.AdLauncher;
import app.util.ModelFactory;
import app.util.StatusBarUtils;
import ad.protect.AdProtectManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import me.jessyan.art.mvp.Message;

/**
 * Implements CommentListener so that the comment adapter, which initCommentList builds with this
 * activity as its listener, routes like, reply, delete and open-detail taps here. Implements
 * ScrollViewListener so that the scroll view reports offsets to onScrollChanged once the layout
 * callback has registered it.
 */
public class ArtBookDetailActivity extends BaseTitleBarActivity<BookPresenter> implements CommentListener,
        ObservableScrollView.ScrollViewListener {

    private NewBookDetailActivityBinding binding;
    /**
     * Passed to toggleSynopsis on each tap. True makes the next tap expand the synopsis to 20
     * lines and flips the flag to false. False makes the next tap collapse it to 3 lines and flips
     * it back.
     */
    private boolean synopsisExpanded = true;
    ImageView coverImage;
    TextView titleView;
    TextView authorView;
    View backView;
    TextView tagView;
    TextView statusView;
    LinearLayout detailLayout;
    View emptyView;
    /**
     * Scroll distance in pixels over which the title bar fades. onGlobalLayout sets it to
     * detailLayout's height minus 48dp. For example, a 900px header at 3x density gives 900 - 144
     * = 756.
     */
    private int scrollThreshold;
    /**
     * Read once in initData from ConfigUtils2.isCommentEnabled. When false, the comment views stay
     * hidden, commentAdapter is never created, requestBookStatus sends nothing and
     * refreshEmptyState hides the empty view.
     */
    private boolean adEnabled;

    /**
     * Refreshed in every onResume. addSelfFavorite builds the local like entry from it and appends
     * nothing while it is null.
     */
    private ArtUser loginUser;
    /**
     * Ad builders returned by load or show callbacks, held only so that onDestroy can destroy
     * them. A feed failure passes null to the setter, which clears the stored builder.
     */
    private AbstractBuilder feedTopCallback;//顶部nativeAd
    private AbstractBuilder rewardCallback;//中间ad
    private AbstractBuilder feedBottomCallback;//底部ad   和 顶部的feed一样
    /**
     * The most recently shown banner builder. Each new show or error destroys the previous builder
     * before replacing it, so at most one banner builder is held.
     */
    private AbstractBuilder bannerCallback;

    /**
     * Set in bindBookDetail, and replaced by the stored shelf copy when reading or the catalog is
     * opened. It is null until the detail arrives, and no code path sets it back to null
     * afterwards.
     */
    ArtBook currentBook;//详情
    /**
     * The list object handed to commentAdapter in initCommentList. Comment results clear and
     * refill it in place rather than reassigning the field.
     */
    List commentList;//图书评论
    CommentListMuiltQuickAdapter commentAdapter;
    private int bookId;
    /**
     * Adapter positions recorded when a like, delete, reply or reply deletion starts, and read by
     * the matching success branch in handleMessage. A value below zero means nothing is pending,
     * and each branch resets its own field after use.
     */
    private int likePosition = -1;//喜欢的position
    private int deletePosition = -1;//删除的position
    private int replyPosition = -1;
    private int deleteReplyPosition = -1;
    /**
     * Shared by the like, reply and reply-deletion flows. Each success branch mutates this object
     * directly and then notifies the adapter at the recorded position, so the change only shows if
     * this is the item object that row renders.
     */
    private BaseNewComment selectedComment;//点赞／删除／回复的对象
    /**
     * Created on the first scroll and reused afterwards. getHitRect refills it on every scroll
     * callback.
     */
    Rect hitRect;
    /**
     * The dialog for replying to a comment. bookCommentDialog is the dialog for a new top-level
     * comment. onPause and the post-result branches dismiss both dialogs and null them out.
     */
    CommentInputDialog commentDialog;//评论dialog
    CommentInputDialog bookCommentDialog;

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtain(this));
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // binding is assigned here, so every later use of binding depends on the base class
        // calling this method first.
        binding = NewBookDetailActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return "书籍详情";
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    /**
     * Dispatches presenter results on message.what. Codes with no matching case fall through the
     * switch and are ignored.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // The book result is bound only when it is non-null. The comment loader and the
            // comment request still run either way, so a null book still triggers a comment load
            // while comments are enabled.
            case 872: {
                ArtBook book = (ArtBook) message.obj;
                if (book != null) {//展示详情页信息
                    bindBookDetail(book);
                }
                if (adEnabled) {//显示加载服务端评论
                    binding.llLoadingComment.setVisibility(View.VISIBLE);
                }
                //加载评论
                requestBookStatus();
                break;
            }
            // Puts the shelf button back into its add state by restoring the label, the divider
            // colour, the white background and the primary-coloured text.
            case 833: {
                binding.tvAddBookShelf.setText(AppUtils.getString(R.string.add_bookshelf));
                binding.viewLines.setBackgroundColor(getResources().getColor(R.color.dddddd));
                binding.tvAddBookShelf.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvAddBookShelf.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            }
            case 832: {//书架添加
                // Tracking is reported before the button switches to its added look. currentBook
                // was non-null when the shelf click started the add, and nothing here resets it to
                // null.
                new TrackPresenter(ModelFactory.obtain(hostContext)).reportAddBookAction(AppUtils.getUserId(), currentBook.getBook_id() + "", currentBook.getName(), currentBook.getAuthor());
                binding.tvAddBookShelf.setText(AppUtils.getString(R.string.already_add));
                binding.tvAddBookShelf.setBackgroundColor(ResourceUtils.getColor(R.color.color_abb2b9));
                binding.tvAddBookShelf.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 845: {
                // Comment list result. A null or empty list hides the list and the footer and
                // shows the empty view only when comments are enabled. A non-empty list replaces
                // the previous contents wholesale.
                List<BaseNewComment> datas = (List<BaseNewComment>) message.obj;
                if (binding.llLoadingComment != null)
                    binding.llLoadingComment.setVisibility(View.GONE);
                if (!AppUtils.isEmpty(datas)) {
                    emptyView.setVisibility(View.GONE);
                    binding.lvComment.setVisibility(View.VISIBLE);
                    if (commentList == null)
                        commentList = new ArrayList();
                    // Clearing before addAll replaces the previous page, so refreshes from
                    // onResume or after posting a comment do not duplicate rows.
                    commentList.clear();
                    commentList.addAll(datas);
                    binding.tvFooter.setVisibility(View.VISIBLE);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    refreshEmptyState();
                    binding.lvComment.setVisibility(View.GONE);
                    binding.tvFooter.setVisibility(View.GONE);
                }
                break;
            }
            case 844: {
                // The comment was posted. The loading message and both input dialogs are closed,
                // and the dialogs are nulled so that onPause and later results do not touch stale
                // instances. The list is then reloaded to show the new comment.
                dismissMessageDialog();

                if (bookCommentDialog != null) {
                    bookCommentDialog.dismiss();
                    bookCommentDialog = null;
                }
                if (commentDialog != null) {
                    commentDialog.dismiss();
                    commentDialog = null;
                }
                //评价之后，刷新评论列表
                requestBookStatus();
                break;
            }
            case 870: {
                // Performs the same dialog cleanup as the branch above, without reloading the
                // comment list.
                dismissMessageDialog();

                if (bookCommentDialog != null) {
                    bookCommentDialog.dismiss();
                    bookCommentDialog = null;
                }
                if (commentDialog != null) {
                    commentDialog.dismiss();
                    commentDialog = null;
                }
                break;
            }
            case 847: {//喜欢成功
                // Nothing is updated unless likeCommentOperation started a like, since it sets
                // both selectedComment and likePosition.
                if (selectedComment == null || likePosition == -1)
                    break;
                List<FavArrBean> favs = selectedComment.getFav_arr();
                if (!AppUtils.isEmpty(favs)) {
                    // Keeps at most five avatars in the like preview. When five are already
                    // present, index 0 is dropped before appending, so [a,b,c,d,e] becomes
                    // [b,c,d,e,me]. If loginUser is null, the oldest entry is still dropped but
                    // nothing is appended.
                    if (favs.size() >= 5) {
                        favs.remove(0);//count >= 5 移除先点赞的
                    }
                    addSelfFavorite(favs);
                } else {
                    // A null or empty list is replaced by a new ArrayList, so there is a list to
                    // append to and store back on the comment.
                    favs = new ArrayList<>();
                    addSelfFavorite(favs);
                }
                selectedComment.setFav_arr(favs);
                // The like count and fav_state change locally without a refetch. fav_state 1 is
                // the value likeCommentOperation checks before refusing a second like.
                selectedComment.setFav(selectedComment.getFav() + 1);
                selectedComment.setFav_state(1);
                commentAdapter.notifyItemChanged(likePosition);
                // Both fields are reset, so a repeated success message for the same like fails the
                // guard above.
                likePosition = -1;
                selectedComment = null;
                break;
            }
            case 846: {//删除成功
                // Delete succeeded. The branch skips when no delete is pending or the list is
                // already empty.
                if (AppUtils.isEmpty(commentList) || deletePosition == -1) {
                    break;
                }
                // deletePosition is an int, so this calls remove(int) and removes the element at
                // that index, not an element equal to the number.
                commentList.remove(deletePosition);
                commentAdapter.notifyItemRemoved(deletePosition);
                commentAdapter.notifyItemChanged(deletePosition);

                // Both the list-size check and the adapter item-count check below hide the list
                // when nothing is left. Only the second check also hides the footer.
                if (commentList.size() <= 0) {
                    refreshEmptyState();
                    binding.lvComment.setVisibility(View.GONE);
                }
                binding.lvComment.requestLayout();
                deletePosition = -1;//使用后置为初始状态
                int itemCount = commentAdapter.getItemCount();
                if (itemCount <= 0) {
                    refreshEmptyState();
                    binding.lvComment.setVisibility(View.GONE);
                    binding.tvFooter.setVisibility(View.GONE);
                }
                break;
            }
            case 848: {
                dismissMessageDialog();

                // message.obj carries the new reply that is appended to the comment's preview.
                ReplyArrBean replyArrBean = (ReplyArrBean) message.obj;
                // Requires a pending reply from submitOrDeleteComment or addReplyComment. If
                // either check fails, the break runs before the dismiss calls below, so the reply
                // dialog stays open.
                if (replyArrBean == null || replyPosition < 0)
                    break;
                if (selectedComment == null)
                    break;
                List<ReplyArrBean> reply_arr = selectedComment.getReply_arr();
                if (reply_arr == null)
                    reply_arr = new ArrayList<>();
                // Keeps the reply preview at five entries, but reply_count still grows by one. For
                // example, a comment with 12 replies and 5 shown becomes 13 replies with 5 shown.
                if (reply_arr.size() >= 5) {
                    reply_arr.remove(0);//count >= 5 移除最早的回复
                }
                reply_arr.add(replyArrBean);
                selectedComment.setReply_arr(reply_arr);
                selectedComment.setReply_count(selectedComment.getReply_count() + 1);
                commentAdapter.notifyItemChanged(replyPosition);
                // replyPosition is reset here. selectedComment stays set until the next action
                // overwrites it.
                replyPosition = -1;
                if (bookCommentDialog != null) {
                    bookCommentDialog.dismiss();
                    bookCommentDialog = null;
                }
                if (commentDialog != null) {
                    commentDialog.dismiss();
                    commentDialog = null;
                }
                break;
            }
            case 849: {
                // message.obj is the reply that was deleted. It is matched in the list with
                // remove(Object), which compares by equals.
                ReplyArrBean replyArrBean = (ReplyArrBean) message.obj;
                //删除评论
                if (replyArrBean == null || selectedComment == null || deleteReplyPosition < 0)
                    break;
                List<ReplyArrBean> reply_arr = selectedComment.getReply_arr();
                if (AppUtils.isEmpty(reply_arr))
                    break;
                reply_arr.remove(replyArrBean);
                if (reply_arr.size() == 0)
                    selectedComment.setReply_arr(null);
                else
                    selectedComment.setReply_arr(reply_arr);
                // reply_count is decremented whether or not remove found the reply in the preview
                // list.
                selectedComment.setReply_count(selectedComment.getReply_count() - 1);
                commentAdapter.notifyItemChanged(deleteReplyPosition);
                deleteReplyPosition = -1;
                selectedComment = null;
                binding.lvComment.requestLayout();
                break;
            }
            case 835: {
                // Passes the promotion payload to bindNewApiAd, which shows the block, or hides it
                // when the payload is null.
                NewApiAd newApiAds = (NewApiAd) message.obj;
                bindNewApiAd(newApiAds);
                break;
            }
            case 999:
                // Before binding the payload in the same way as the branch above, this also asks
                // ConfigPresenter to load the available domain.
                new ConfigPresenter(ModelFactory.obtain(hostContext)).loadAvailableDomain(Message.obtain(this, new Object[]{true}));
                bindNewApiAd((NewApiAd) message.obj);
                break;
            case 857: {
                // Hides the loading indicator and opens the returned book in the reader.
                ArtBook book = (ArtBook) message.obj;
                hideLoading();
                startReader(book);
                break;
            }
        }
    }


    @Override
    public void gotoCommentDeiailPage(@NonNull BaseNewComment item) {
        //跳转到评论详情
        Intent intent = new Intent(hostContext, ArtCommentDetailActivity.class);
        // The comment detail screen receives only the comment id, under the extra key comment_id.
        Bundle bundle = new Bundle();
        bundle.putInt("comment_id", item.getComment_id());
        startActivity(intent.putExtras(bundle));
    }

    /**
     * Deletes the comment when it belongs to the logged-in user, and otherwise opens a reply
     * dialog. Deletion does not set selectedComment, because the delete-success branch works from
     * deletePosition and commentList alone.
     */
    @Override
    public void submitOrDeleteComment(@NonNull BaseNewComment item, int adapterPosition) {
        if (item.isLoginUser()) {//删除自己的评论
            if (presenter != null) {
                // The position is recorded before the request so the success branch knows which
                // row to remove. When presenter is null, neither the position nor the request is
                // set.
                deletePosition = adapterPosition;//记录position
                ( (BookPresenter) presenter).deleteComment2( Message.obtain(this,  new
                        Object[]{item.getComment_id()}));
            }
        } else {//回复他人的评论
            replyPosition = adapterPosition;
            selectedComment = item;
            // Passes replyId 0 and false, whereas addReplyComment passes the target reply's id and
            // true. Both values go unchanged into postComment2.
            showReplyInput("回复 " + item.getNick() + " :", item.getComment_id(), 0, false);
        }
    }

    @Override
    public void addReplyComment(@NonNull BaseNewComment item, ReplyArrBean rt, int replyPosition, int replyId) {
        // The reply result rebinds the row at this position. The reply's id goes to the
        // dialog.
        this.replyPosition = replyPosition;
        selectedComment = item;
        showReplyInput("回复 " + rt.getNick() + " :", item.getComment_id(), replyId, true);
    }

    /**
     * Records the target comment and the row position, then asks for confirmation. The delete
     * request is sent only from the dialog's confirm action.
     */
    @Override
    public void deleteReplyComment(@NonNull BaseNewComment item, @NonNull ReplyArrBean rt, int position) {
        selectedComment = item;
        deleteReplyPosition = position;
        confirmDeleteReply(rt);
    }

    @Override
    public void likeCommentOperation(@NonNull BaseNewComment item, int adapterPosition) {
        // A logged-out user is prompted and sent to login, and nothing is recorded.
        ArtUser user = AppUtils.getUser();
        if (user == null) {
            showMessage("请您先登录");
            ActivityUtils.startLogin(hostContext);
            return;
        }
        if (item.getFav_state() != 1) {//没喜欢过才请求
            likePosition = adapterPosition;
            selectedComment = item;
            if (presenter != null)
                ( (BookPresenter) presenter).likeComment2( Message.obtain(this,  new
                        Object[]{ item.getComment_id(), user.getUser_id()}));
        } else {
            // The like-success branch sets fav_state to 1 locally, so a second tap on the same row
            // lands here without sending another request.
            showMessage(AppUtils.getString(R.string.cannot_like_agian));
        }
    }

    /**
     * Views are looked up before the extras check. Without extras, nothing else runs: no book is
     * requested, no ads load and no click listeners are attached.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        coverImage = findViewById(R.id.book_cover_iv);
        titleView = findViewById(R.id.book_title_tv);
        authorView = findViewById(R.id.book_alis_tv);
        backView = findViewById(R.id.back_v);
        tagView = findViewById(R.id.tv_tag_stype);
        statusView = findViewById(R.id.book_status_new);
        detailLayout = findViewById(R.id.detail_ll);
        emptyView = findViewById(R.id.empty_view);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // Read once, so a later change to this config only takes effect in a new instance of this
        // activity.
        adEnabled = ConfigUtils2.isCommentEnabled();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setPaddingTop(this, binding.titleLayout);
        // Ads are requested before the book detail and do not depend on its result.
        loadAllAds();

        binding.wanyiwanview.setup(imageLoader, AppConstants.bookDetailPlayPlacement[1], this, 3);

        binding.viewLine.setVisibility(View.GONE);
        // 布局完成后计算标题栏渐变的滑动距离
        detailLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //适配颜色
                StatusBarUtils.useLightIcons(ArtBookDetailActivity.this);
                // Measured inside the layout callback because the height is 0 before layout. The
                // fade completes 48dp before the header's bottom reaches the top of the scroll
                // view.
                scrollThreshold = detailLayout.getHeight() - DisplayUtils.dpToPx(getCurrentActivity(), 48f);
                // The scroll listener is attached only now, so no fade is computed before the
                // threshold is known.
                binding.scrollview.setScrollViewListener(ArtBookDetailActivity.this);
                //remove
                binding.titleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // With comments on, shows the comment section, builds the list and its adapter, and loads
        // the report types. With comments off, the section stays hidden and the adapter is never
        // created.
        if (adEnabled) {
            showViews(binding.llComment, binding.rlRvComment, binding.viewMulu);
            initCommentList();
            //举报类型，评论的举报弹窗使用
            new ConfigPresenter(ModelFactory.obtain(this)).loadCommentReportTypes(Message.obtain(this, new Object[0]));
        } else {
            hideViews(binding.llComment, binding.rlRvComment, binding.viewMulu);
        }

        // 根据 id 请求小说详情
        bookId = extras.getInt("book_id");
        ( (BookPresenter) presenter).loadBookDetail( Message.obtain(this,  new
                Object[]{ bookId}));
        // Throttled to one action per 1500 ms. Shelf state is read from the local database at tap
        // time, not from the button label.
        binding.tvAddBookShelf.setOnClickListener(new ThrottledClickListener(1500) {
            @Override
            public void onThrottledClick(View v) {
                if (currentBook == null || presenter == null) {
                    return;
                }
                // A stored row means the book is on the shelf, so the tap removes it. Otherwise
                // the tap adds the book after the reward check.
                if (queryBookFromDb() != null)
                    ( (BookPresenter) presenter).removeBookFromShelf( Message.obtain(getCurrentActivity(), new Object[]{
                             currentBook}));
                else {
                     currentBook.setSkipToDetailPage(false);
                    // The add runs inside checkRewardAd's callback. That callback may run
                    // immediately or from the ad's show or close callback. It never runs when no
                    // protected ad position exists and the free count is below the start count.
                    checkRewardAd(() ->
                    {
                        ( (BookPresenter) presenter).addBookToShelf( Message.obtain(getCurrentActivity(), new Object[]{
                                 currentBook}));
                        return Unit.INSTANCE;
                    });
                }
            }
        });

        // Every remaining clickable view goes to onClick, which branches on the view id.
        binding.imgShare.setOnClickListener(this::onClick);

        binding.tvRead.setOnClickListener(this::onClick);

        binding.ivXiala.setOnClickListener(this::onClick);

        binding.tvSynopsis.setOnClickListener(this::onClick);

        binding.llCatalog.setOnClickListener(this::onClick);

        binding.tvWriteComment.setOnClickListener(this::onClick);

        emptyView.setOnClickListener(this::onClick);

        binding.tvFooter.setOnClickListener(this::onClick);
    }

    //启动阅读页，需要时先获取站点书籍
    private void openBookInReader(ArtBook book) {
        // A non-empty site_path_reload means the book is first resolved through passBookResult.
        // Otherwise the book opens in the reader directly.
        if (!TextUtils.isEmpty(book.getSite_path_reload())) {
            //获取站点详情
            if (presenter != null)
                ((BookPresenter) presenter).passBookResult( Message.obtain(this, new
                        Object[]{ book}));
        } else {//本地的
            // 启动阅读页
            startReader(book);
        }
    }

    private void startReader(ArtBook book) {
        // 启动阅读页
        Bundle bundle = new Bundle();
        // The updated flag is set on the book object before it is put into the bundle, so the
        // reader receives it set.
        book.setUpdated(true);
        bundle.putSerializable("book", book);
        // The reading-mode setting chooses between the paged reader and the scrolling reader.
        if (TtsHelper.isNotScrollMode(hostContext))
            ActivityUtils.startActivity(hostContext, bundle, HorizontalReadActivity.class);//翻页
        else
            ActivityUtils.startActivity(hostContext, bundle, VerticalModelReadActivity.class);//滚动
    }

    /**
     * Opens the reader directly when the book already has both a reading site id and a site reload
     * path. Otherwise it launches the source picker, whose result arrives in onBookReturned. The
     * intent is built in both cases.
     */
    private void openBookSource() {
        if (currentBook == null)
            return;
        Intent intent = new Intent(hostContext, ArtBookSourceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", currentBook);
        intent.putExtras(bundle);
        if (!TextUtils.isEmpty(currentBook.getReading_site_id()) && !TextUtils.isEmpty(currentBook.getSite_path_reload())) {
            //存在 现在就可以跳转
            openBookInReader(currentBook);
        } else {
            launchForResult(intent);
        }
    }

    private void launchForResult(Intent intent) {
        // ActivityLauncher delivers the result to this lambda instead of to onActivityResult.
        ActivityLauncher.fromActivity(this)
                .startActivityForResult(intent, (resultCode, data) -> onBookReturned(resultCode, data));
    }

    /**
     * 接收到设置返回书籍
     */
    private void onBookReturned(int resultCode, Intent data) {
        // Any non-null result Intent is read, regardless of resultCode. A missing book or an empty
        // reading path shows the site error message.
        if (data == null) {
            return;
        }
        ArtBook book = (ArtBook) data.getSerializableExtra("book");
        if (book != null && (!TextUtils.isEmpty(book.getReading_site_path()))) {//需要存在阅读url
            // Persists the chosen site fields to the stored row for this book_id before opening
            // the book, so later opens from the shelf copy can use them.
            AppDatabase.getInstance().bookDao().updateReadingSite
                    (book.getReading_site_id(),
                            book.getReading_site_path(), book.getReading_site_id(),
                            book.getBook_id(), book.getSite_path_reload(), book.getCrawl_book_id());
            openBookInReader(book);
        } else {
            showMessage(AppUtils.getString(R.string.set_siteid_error));
        }
    }

    /**
     * Runs the callback directly once the reward extra's free count reaches the protection start
     * count. For example, free_count 3 with a start count of 3 skips the ad, while 2 plays it. On
     * the ad path, the same callback is registered as both the close callback and the show
     * callback.
     */
    private void checkRewardAd(@NonNull Function0<Unit> callback) {
        AdPositionInfo info = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Reward.ADD_TO_BOOKSHELF);
        AdPositionInfo info1 = AdProtectManager.INSTANCE.findAdPositionInfo(AdPosition.Reward.ADD_TO_BOOKSHELF);
        // The extra comes from findAdPositionInfo, while the ad itself needs
        // getProtectedAdPosition. When the latter returns null and the count is below start, the
        // callback is never invoked.
        RewardExtra rewardExtra = RewardExtra.transform(info1);
        //免费次数达到起始次数时直接执行，否则播放广告
        boolean skipAd = (rewardExtra.getFree_count() >= AdProtectManager.INSTANCE.getStartCount());
        if (skipAd)
            callback.invoke();
        else if (info != null) { //播放广告
            new RewardBuilder()
                    .setContext(ArtApplication.getAppContext())
                    .setActivity(this)
                    .addAdInfos(info.getAds())
                    .setPlacementId(info.getPosition())
                    .setCloseCallback(callback)
                    .setShowCallback(callback)
                    .build(getLifecycle());
        }
    }

    /**
     * Binds every header section from the loaded book and starts the follow-up requests. When the
     * app channel is in the book's shield list and shielding is enabled, it shows a toast and
     * finishes the activity before binding any view.
     */
    private void bindBookDetail(@NonNull ArtBook book) {
        currentBook = book;
        // 屏蔽逻辑
        List<Integer> shieldApps = book.getShield_data();
        if (!AppUtils.isEmpty(shieldApps)) {
            if (shieldApps.contains(AppUtils.getAppChannel())) {
                if (ConfigUtils2.isShieldEnabled() ) {
                    showToast("该书籍已下架!");
                    finish();
                    return;
                }
            }
        }
        // book and currentBook are the same reference, so this copies is_related into int field 2
        // of the book object itself.
        currentBook.setBook_int_filed_2(book.getIs_related());
        // The cover is loaded as a bitmap so the listener can blur the same image into backView.
        // Both listener methods return false, so Glide still puts the image into coverImage with
        // 12px rounded corners.
        Glide.with(this).asBitmap()
                .load(String.format("%s%s", AppUtils.getImageBaseUrl(), book.getImage()))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        ResourceUtils.setBlurBackground(resource, backView);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                .into(coverImage);

        titleView.setText(book.getName());
        String author = book.getAuthor();
        authorView.setVisibility(View.VISIBLE);
        authorView.setText(author);
        authorView.setOnClickListener((view) -> openAuthorResult(author, view));
        binding.toolbarTitle.setText(book.getName());
        binding.tvSynopsis.setText(AppUtils.formatRemark(book.getRemark()));
        statusView.setText(ResourceUtils.getStatusText(book.getStatus()));
        tagView.setText(String.format("%s · %s", book.getStype(),
                ResourceUtils.formatWordCount(book.getWords_number(), 2)));

        showViews(binding.llCatalog, binding.ivXiala, statusView);

        // 作者其他作品
        List<ObjectRecomment> authorRecom = book.getAuthor_book();
        // The author's other books and the related books each get their own MultiTypeAdapter.
        // Nested scrolling is off, so the outer scroll view does the scrolling. An empty list
        // hides its whole section.
        if (!AppUtils.isEmpty(authorRecom)) {
            binding.llAuthor.setVisibility(View.VISIBLE);
            binding.lvAboutAuthor.setLayoutManager(new LinearLayoutManager(this));
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(ObjectRecomment.class, new RecommendBookBinder(imageLoader, false));
            adapter.setItems(authorRecom);
            binding.lvAboutAuthor.setAdapter(adapter);
            binding.lvAboutAuthor.setHasFixedSize(true);
            binding.lvAboutAuthor.setNestedScrollingEnabled(false);
        } else {
            binding.llAuthor.setVisibility(View.GONE);
        }

        List<ObjectRecomment> relatedBooks = book.getRelevant_book();
        if (!AppUtils.isEmpty(relatedBooks)) {
            binding.llRelevant.setVisibility(View.VISIBLE);
            binding.lvSeeSee.setLayoutManager(new LinearLayoutManager(this));
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(ObjectRecomment.class, new RecommendBookBinder(imageLoader, false));
            adapter.setItems(relatedBooks);
            binding.lvSeeSee.setAdapter(adapter);
            binding.lvSeeSee.setHasFixedSize(true);
            binding.lvSeeSee.setNestedScrollingEnabled(false);
        } else {
            binding.llRelevant.setVisibility(View.GONE);
        }

        String time = book.getUpdated_at();
        String lastChapter = book.getLast_chapter_name();

        // Uses the default locale so the %d count is formatted for the device's locale.
        binding.tvSource.setText(String.format(Locale.getDefault(),
                "共%d个书源", book.getSource_count()));

        binding.tvTotalCounts.setText(String.format("最新：%s", lastChapter));
        binding.tvUpdateTime.setText(String.format("%s·更新", DateUtils.formatUpdateTime(time)));

        // For a shelved book whose server update time differs from the stored one, the stored row
        // gets the new time, the updated flag and the latest chapter name. A missing time on
        // either side skips the update.
        ArtBook localBook = queryBookFromDb();//查询存在
        if (localBook != null) {
            String dbUpdateAt = localBook.getUpdated_at();
            if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(dbUpdateAt)) {
                //不相等更新
                if (!time.equals(dbUpdateAt))
                    AppDatabase.getInstance().bookDao().setUpdatedAtAndChapter(time, true, lastChapter, book.getBook_id());
            }
        }
        // The promotion block starts hidden and reappears only through bindNewApiAd.
        hideViews(binding.llRootZb, binding.viewZb);
        // Level 2 uses the cached payload, or else requests one with the fixed id -10000 instead
        // of a book id. Level 1 requests one for this book only when the book is related. Any
        // other level leaves the block hidden.
        int level = ConfigUtils2.getSourceLevel();
        if (level == 2) {//API获取接口
            NewApiAd newApiAds = ArtApplication.getAppContext().getNewApiAd();
            if (newApiAds != null)
                bindNewApiAd(newApiAds);
            else//获取广告
                requestConfig(-10000);
        }
        if (level == 1 && book.getIs_related() ==1)//请求关联书籍
        {
            requestConfig(book.getBook_id());
        }
        new TrackPresenter(ModelFactory.obtain(hostContext)).reportClickBookAction(AppUtils.getUserId(),currentBook.getBook_id()+"",currentBook.getName(),currentBook.getAuthor());

    }

    private void requestConfig(int bookId) {
        // This local variable shadows the activity's presenter field. The request goes through a
        // new ConfigPresenter and reports back to this activity.
        ConfigPresenter presenter = new ConfigPresenter(ModelFactory.obtain(this));
        presenter.loadSameBookAd( Message.obtain(getCurrentActivity(), new Object[]{ bookId}));
    }

    private void openAuthorResult(String bookAuthor, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("book_author", bookAuthor);
        ActivityUtils.startActivity(hostContext, bundle, ArtAuthorResultActivity.class);
    }

    /**
     * Each loader checks its own ad position and does nothing when no position is returned.
     */
    private void loadAllAds() {
        loadTopAds();
        loadMiddleAds();
        loadFeedBottomAd();
        loadBannerAd();
    }

    //吸底Banner广告
    private void loadBannerAd() {
        AdPositionInfo adPositionInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Banner.BOOK_DETAIL_BOTTOM);
        // Builds the banner and then schedules this method again after the configured interval, so
        // the banner keeps refreshing. A null position ends the cycle.
        if (adPositionInfo != null) {
            BannerExtra bannerExtra = BannerExtra.transform(adPositionInfo);
            // The interval is in seconds. For example, 30 reloads the banner every 30 seconds, and
            // 0 fires the timer right away.
            int timeBanner = bannerExtra.getInterval();
            new BannerBuilder()
                    .setContext(ArtApplication.getAppContext())
                    .setActivity(this)
                    .addAds(adPositionInfo.getAds())
                    .setPosId(adPositionInfo.getPosition())
                    .setBackgroundColor(0x4c000000L)
                    .setLoadListener((banner) -> {
                        addBannerView(banner);
                        return Unit.INSTANCE;
                    })
                    .setOnShow((builder) -> {
                        // The previous builder is destroyed before the new one is stored, so
                        // repeated refreshes do not keep old builders.
                        if (bannerCallback != null) {
                            bannerCallback.destroy();
                        }
                        bannerCallback = builder;
                        return Unit.INSTANCE;
                    })
                    .setOnError(() -> {
                        // On error, the container is emptied and the stored builder is destroyed,
                        // leaving no banner until the next timer tick.
                        binding.adContainer.removeAllViews();
                        if (bannerCallback != null) {
                            bannerCallback.destroy();
                        }
                        bannerCallback = null;
                        return Unit.INSTANCE;
                    })
                    .build(getLifecycle());
            //刷新时间，重置时间point
            Observable.timer(timeBanner, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .subscribe((time) -> {
                        loadBannerAd();
                    });
        }
    }

    private Unit addBannerView(View banner) {
        // Removes the old banner view before adding the new one, so the container holds a single
        // banner.
        binding.adContainer.removeAllViews();
        binding.adContainer.addView(banner);
        return Unit.INSTANCE;
    }

    //底部原生信息流广告
    private void loadFeedBottomAd() {
        AdPositionInfo adPositionInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Feed.BOOK_DETAIL_PAGE_BOTTOM);
        // The bottom feed builder ends up in feedBottomCallback, where onDestroy can destroy it.
        loadFeedAd(adPositionInfo, binding.adEnd, this::setFeedBottomCallback);
    }

    //中部Grid广告,中间 原生信息流广告
    private void loadMiddleAds() {
        // The grid and the feed share adMiddle, and each adds its own view when shown.
        // setGridCallback stores the middle feed's builder in rewardCallback.
        AdPositionInfo gridInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Grid.BOOK_DETAIL_MIDDLE); //中间grid
        loadGridAd(gridInfo, binding.adMiddle);
        AdPositionInfo adInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Feed.BOOK_DETAIL_PAGE_MIDDLE); //中间 原生信息流广告
        loadFeedAd(adInfo, binding.adMiddle, this::setGridCallback);
    }


    //顶部原生信息流广告
    private void loadTopAds() {
        // The top grid and feed share adTop. setRewardCallback stores the top feed's builder in
        // feedTopCallback.
        AdPositionInfo gridInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Grid.BOOK_DETAIL_TOP); //上面grid
        loadGridAd(gridInfo, binding.adTop);
        AdPositionInfo adInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Feed.BOOK_DETAIL_PAGE_TOP); //上面 原生信息流广告
        loadFeedAd(adInfo, binding.adTop, this::setRewardCallback);
    }

    /**
     * The AtomicReference passes the shown view from the callback to the close listener, which
     * removes exactly that view. The grid builder itself is not kept in a field.
     */
    private void loadGridAd(@Nullable AdPositionInfo gridInfo, LinearLayout adContainer) {
        if (gridInfo != null) {
            final AtomicReference<View> adView = new AtomicReference<>();
            new GridBuilder()
                    .setContext(ArtApplication.getAppContext())
                    .setActivity(this)
                    .setColor(Color.argb(76.5F, 0.0F, 0.0F, 0.0F))
                    .addAdInfos(gridInfo.getAds())
                    .setPlacement(gridInfo.getPosition())
                    .setCallback((view) -> {
                        adView.set(view);
                        adContainer.addView(view);
                        return Unit.INSTANCE;
                    })
                    .setAdListener(() -> {
                        adContainer.removeView(adView.get());
                        adView.set(null);
                        return Unit.INSTANCE;
                    })
                    .build(getLifecycle());
        }
    }

    private void setGridCallback(AbstractBuilder it) {
        rewardCallback = it;
    }

    private void setRewardCallback(AbstractBuilder it) {
        feedTopCallback = it;
    }

    /**
     * The load callback passes the builder to the given setter, and the show callback adds the ad
     * view to the layout. On failure, that view is removed and null is passed to the setter so the
     * stored builder is cleared.
     */
    private void loadFeedAd(@Nullable AdPositionInfo adPositionInfo, LinearLayout layout, ValueCallback<AbstractBuilder> callBack) {
        if (adPositionInfo != null) {
            final AtomicReference<View> adView = new AtomicReference<>();
            new FeedBuilder()
                    .setContext(ArtApplication.getAppContext())
                    .setActivity(this)
                    .addAdInfos(adPositionInfo.getAds())
                    .setPlacement(adPositionInfo.getPosition())
                    .setLoadCallback((it) -> {
                        callBack.invoke(it);
                        return Unit.INSTANCE;
                    })
                    .setShowCallback((view) -> {
                        adView.set(view);
                        layout.addView(view);
                        return Unit.INSTANCE;
                    })
                    .setFailCallback(() -> {
                        layout.removeView(adView.get());
                        callBack.invoke(null);
                        return Unit.INSTANCE;
                    })
                    .build(getLifecycle());
        }
    }

    private void setFeedBottomCallback(AbstractBuilder it) {
        feedBottomCallback = it;
    }

    private void showInterstitialAd() {
        // Runs on every onResume, gated by AdProtectManager's check on the interstitial extra. The
        // last-shown time is saved when the ad preloads.
        AdPositionInfo adPositionInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Interstitial.ENTER_BOOK_DETAIL_PAGE);
        if (adPositionInfo == null) {
            return;
        }
        InterstitialExtra interstitialExtra = InterstitialExtra.transform(adPositionInfo);
        if (!AdProtectManager.INSTANCE.shouldShowReaderInterstitial(interstitialExtra)) {
            //不需要展示
            return;
        }
        new InterstitialBuilder()
                .setContext(ArtApplication.getAppContext())
                .setActivity(this)
                .addAdInfos(adPositionInfo.getAds())
                .setPlacementId(adPositionInfo.getPosition())
                .setPreloadListener(() -> {
                    AdProtectManager.INSTANCE.saveLastReaderInterstitialTime();
                    return Unit.INSTANCE;
                })
                .build(getLifecycle());

    }

    //根据评论开关显示空布局
    private void refreshEmptyState() {
        // Every path that empties the comment list calls this, so the empty view stays hidden when
        // comments are disabled.
        emptyView.setVisibility(adEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化评论列表
     */
    private void initCommentList() {
        commentList = new ArrayList();
        // Vertical scrolling and nested scrolling are disabled, so every comment row is laid out
        // inside the outer scroll view. The null item animator turns off change animations when
        // notifyItemChanged runs.
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.lvComment.setLayoutManager(layoutManager);
        binding.lvComment.setItemAnimator(null);
        // The adapter receives this activity as its CommentListener, which delivers the row
        // actions handled above.
        commentAdapter = new CommentListMuiltQuickAdapter(commentList, imageLoader, this, 0);//展示评论
        binding.lvComment.setAdapter(commentAdapter);
        //分割线
        DividerDecoration decoration = new DividerDecoration.Builder(hostContext)
                .setHeight(R.dimen.dimen0_5dp)//分割线高度
                .setWidth(R.dimen.dimen0_5dp)
                .setColor(R.color.dddddd)//分割线颜色
                .setMarginLeft(R.dimen.dimen15dp)
                .setMarginRight(R.dimen.dimen15dp).build();
        binding.lvComment.addItemDecoration(decoration);
        binding.lvComment.setHasFixedSize(true);
        binding.lvComment.setNestedScrollingEnabled(false);
    }

    private void requestBookStatus() {
        // Only requests comments when comments are enabled, which is also the only case in which
        // commentAdapter exists.
        if (adEnabled )
            ((BookPresenter) presenter).loadBookDetailComments( Message.obtain(this, new Object[]{bookId}));
    }

    private ArtBook queryBookFromDb() {
        // Looked up fresh on each call. Null is treated as "not on the shelf" throughout this
        // class.
        return AppDatabase.getInstance().bookDao().getBookById(bookId);
    }

    /**
     * Shows the block and loads the cover, falling back to the default icon when the image URL is
     * empty. The click handler and the name are set only when a package name is present. The
     * button text depends on whether that package was installed at bind time.
     */
    private void bindNewApiAd(NewApiAd apiAd) {
        if (apiAd != null) {
            showViews(binding.llRootZb, binding.viewZb);
            String bookImg = apiAd.getImage();
            if (!TextUtils.isEmpty(bookImg)) {
              imageLoader.b(hostContext,
                        ImageConfigImpl
                                .builder()
                                .url(bookImg)
                                .imageRadius(12)
                                .imageView(binding.zbBookCover)
                                .build());
            } else {
                binding.zbBookCover.setImageResource(me.jessyan.art.http.imageloader.glide.R.drawable.icon_pic_def);
            }
            String pkg = apiAd.getDown_package();
            if (!TextUtils.isEmpty(pkg)) {
                // The launch intent is looked up once here and reused by the click handler. It is
                // used only when the app was installed at bind time.
                Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);
                boolean isInstall = AppUtils.isAppInstalled(this, pkg);
                if (isInstall) {
                    binding.tvZbDesc.setText("立即打开");
                } else {
                    binding.tvZbDesc.setText(apiAd.getDesc());
                }
                binding.llZbClick.setOnClickListener((view)->{
                    handleAdDownload(isInstall, intent, apiAd, view);
                });
                binding.tvZbBookName.setText(apiAd.getName());
            }
        } else {
            hideViews(binding.llRootZb, binding.viewZb);
        }
    }

    /**
     * An installed app is opened with its launch intent. Otherwise every %s in the download URL is
     * replaced by the book id, so id=%s becomes id=42 for book 42. The new URL is written back
     * into apiAd, so a second click finds no placeholder left.
     */
    private void handleAdDownload(boolean installed, Intent intent, NewApiAd apiAd, View view) {
        if (installed) {
            startActivity(intent);
        } else {
            String downUrl = apiAd.getDown_url();
            if (!TextUtils.isEmpty(downUrl) && downUrl.contains("%s")) {
                //存在%s
                String newUrl = downUrl.replace("%s", bookId + "");
                apiAd.setDown_url(newUrl);
            }
            //标记广告来源
            apiAd.setOwnerType(AppConstants.bookDetailMiddleComicPlacement[0]);
            apiAd.setLocation(AppConstants.bookDetailMiddleComicPlacement[1]);
            AdLauncher.launch(getCurrentActivity(), apiAd);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.new_book_detail_activity;
    }

    public void onClick(View view) {
        // A fast repeat click gets a busy toast and is not dispatched.
        if (BaseTitleBarActivity.isFastDoubleClick()) {//快速点击
            ResourceUtils.showToast(R.string.operating_busy);
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_catalog || id == R.id.tv_read) {//查看目录 or 开始阅读
            // Prefers the stored shelf copy and makes it currentBook, since that copy can carry a
            // reading site picked earlier. Otherwise it uses the loaded detail. With neither
            // available, the tap does nothing.
            if (queryBookFromDb()!=null)
            {
                currentBook = queryBookFromDb();
                openBookSource();
            }else if (currentBook!=null)
            openBookSource();
        } else if (id == R.id.iv_xiala || id == R.id.tv_synopsis) {
            //图书介绍展示 or 收起
            toggleSynopsis(synopsisExpanded);
        } else if (id == R.id.empty_view || id == R.id.tv_write_comment) {
            //编写评论
            showCommentInput( AppUtils.getString(R.string.defautl_comment_hint));
        } else if (id == R.id.tv_footer) {
            //跳转评论列表
            Bundle bundle = new Bundle();
            bundle.putSerializable("book", currentBook);
            ActivityUtils.startActivity(hostContext, bundle, ArtCommentListActivity.class);
        } else if (id == R.id.img_share) {
            //分享
            if (getCurrentActivity()==null || getCurrentActivity().isFinishing())
                return;
            ResourceUtils.share(getCurrentActivity());
        }
    }

    /**
     * 图书简介切换
     */
    private void toggleSynopsis(boolean isExpanded) {
        if (isExpanded) {//展开
            synopsisExpanded = false;
            binding.tvSynopsis.setMaxLines(20);
            binding.ivXiala.setImageResource(R.drawable.icon_shangla);
        } else {//收起
            synopsisExpanded = true;
            binding.tvSynopsis.setMaxLines(3);
            binding.ivXiala.setImageResource(R.drawable.icon_xiala);
        }
    }

    @Override
    protected void onPause() {
        // Dismissing and dropping both dialogs here means no input dialog stays open after the
        // screen is left.
        super.onPause();
        if (bookCommentDialog != null) {
            bookCommentDialog.dismiss();
            bookCommentDialog = null;
        }
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog = null;
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the user, the shelf button, the comments and the interstitial each time the
        // screen returns. Only the added look is applied here, and the add look comes from the
        // removal result.
        super.onResume();
        loginUser = AppUtils.getUser();
        if (queryBookFromDb() != null) {
            binding.tvAddBookShelf.setText(AppUtils.getString(R.string.already_add));
            binding.tvAddBookShelf.setBackgroundColor(ResourceUtils.getColor(R.color.color_abb2b9));
            binding.tvAddBookShelf.setTextColor(getResources().getColor(R.color.white));
        }
        requestBookStatus();//刷新评论列表
        showInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // Destroys each stored ad builder that is non-null. Grid and reward builders are never
        // stored, so they are not destroyed here.
        super.onDestroy();
        if (feedTopCallback != null) {
            feedTopCallback.destroy();
        }
        if (rewardCallback != null) {
            rewardCallback.destroy();
        }
        if (feedBottomCallback != null) {
            feedBottomCallback.destroy();
        }
        if (bannerCallback != null) {
            bannerCallback.destroy();
        }
    }

    /**
     * 展示回复输入框
     */
    private void showReplyInput(@NonNull String parentNick, final int parentId,
                                final int replyId, boolean publicComment) {
        if (AppUtils.getUser() == null) {
            showMessage("请您先登录");
            ActivityUtils.startLogin(hostContext);
            return;
        }
        commentDialog = new CommentInputDialog(this)
                .setHint(parentNick)
                .setOnSubmitListener(new CommentInputDialog.OnSubmitListener() {

                    // The loading message is shown only when presenter is non-null, so no loader
                    // appears without a request being sent.
                    private void c(int id, String content, int replyId, boolean isOpenReply) {
                        if (presenter != null) {
                            showLoadingWithMessage("正在提交...");
                            ((BookPresenter) presenter).postComment2( Message.obtain(getCurrentActivity(), new Object[]{id,
                                    content, replyId, isOpenReply}));
                        }
                    }

                    @Override
                    public void onSubmit(final String content) {
                        // Posted through a Handler on the calling thread's looper with a 10 ms
                        // delay, so the request starts after onSubmit has returned.
                        new Handler().postDelayed(() -> {
                            c(parentId, content, replyId, publicComment);
                        }, 10);
                    }
                });

        commentDialog.show();
    }


    /**
     * Posts a new top-level comment for bookId through submitComment2. The dialog is kept in
     * bookCommentDialog so that onPause and the result branches can close it.
     */
    private void showCommentInput(@NonNull String placeholder) {
        if (AppUtils.getUser() == null) {
            showMessage("请您先登录");
            ActivityUtils.startLogin(hostContext);
            return;
        }
        bookCommentDialog = new CommentInputDialog(this)
                .setHint(placeholder)
                .setOnSubmitListener(new CommentInputDialog.OnSubmitListener() {
                    private void c(final String content) {
                        showLoadingWithMessage("正在提交...");
                        if (presenter != null) {
                            ( (BookPresenter) presenter).submitComment2( Message.obtain(getCurrentActivity(), new     Object[]{bookId, content}));
                        }
                    }

                    @Override
                    public void onSubmit(final String content) {
                        new Handler().postDelayed(() -> {
                            c(content);
                        }, 10);
                    }
                });

        bookCommentDialog.show();
    }


    /**
     * 添加自己喜欢到favs
     */
    private void addSelfFavorite(List<FavArrBean> favs) {
        // The nickname is a fixed prefix followed by the user id. With no logged-in user, nothing
        // is appended.
        if (loginUser != null)
            favs.add(new FavArrBean("书友" + loginUser.getUser_id(), loginUser.getAvatar(), loginUser.getUser_id()));
    }

    private void deleteReply(ReplyArrBean replyArrBean, View v) {
        if (presenter != null)
            ( (BookPresenter) presenter).deleteShelfReply( Message.obtain(this, new Object[]{ replyArrBean}));

    }

    /**
     * Only the confirm action sends the delete. deleteReplyComment has already recorded the target
     * comment and the row position the result branch needs.
     */
    private void confirmDeleteReply(ReplyArrBean rt) {
        ResourceUtils.showConfirmDialog( getCurrentActivity(), "提示", "是否删除本条评论?", (view) -> {
            deleteReply(rt, view);
        }, null);
    }


    /**
     * Picks one of three bands by vertical offset t. At the top, the bar is transparent with white
     * icons and light status icons. Up to the threshold, the background alpha rises and the icon
     * grey darkens linearly. Past the threshold, the bar is opaque white with dark icons and the
     * divider and title visible. For example, a threshold of 600 and t of 150 give scale 0.25,
     * alpha 63 and level 192.
     */
    @Override
    public void onScrollChanged(ObservableScrollView obv, int l, int t, int oldl, int oldt) {
        if (t <= 0) {  //设置标题的背景颜色
            binding.titleLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            binding.viewLine.setVisibility(View.GONE);
            int color = getResources().getColor(R.color.white);
            binding.toolbarTitle.setTextColor(color);
            binding.toolbarTitle.setVisibility(View.GONE);
            binding.imgBack.setColorFilter(color);
            binding.imgShare.setColorFilter(color);
            StatusBarUtils.useLightIcons(this);
        } else if (t > 0 && t <= scrollThreshold) { //滑动过程中渐变
            binding.viewLine.setVisibility(View.GONE);
            // Here t is positive and at most scrollThreshold, so the threshold is positive and
            // scale falls in (0, 1].
            float scale = (float) t / scrollThreshold;
            int alpha = (int) (scale * 255);
            int level = 255 - alpha;
            int color = Color.rgb(level, level, level);
            binding.toolbarTitle.setTextColor(color);
            binding.toolbarTitle.setVisibility(View.GONE);
            binding.imgBack.setColorFilter(color);
            binding.imgShare.setColorFilter(color);
            binding.titleLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            StatusBarUtils.useDarkIcons(this);
        } else {
            binding.titleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            binding.viewLine.setVisibility(View.VISIBLE);
            int color = getResources().getColor(R.color.text_33);
            binding.toolbarTitle.setTextColor(color);
            binding.toolbarTitle.setVisibility(View.VISIBLE);
            binding.imgBack.setColorFilter(color);
            binding.imgShare.setColorFilter(color);
        }
        if (hitRect == null)
            hitRect = new Rect();
        // hitRect is refilled on every scroll with the scroll view's bounds in its parent's
        // coordinates.
        obv.getHitRect(hitRect);

    }
}
