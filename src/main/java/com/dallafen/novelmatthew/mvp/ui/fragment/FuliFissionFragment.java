/*
 * Drives a rewards screen that loads one center payload through UserPresenter and splits it into a
 * coin balance, a goods grid, a daily task list, a reading step view and a novice task list.
 * Tapping a task opens another screen, sends a sign-in request, or plays a rewarded video ad whose
 * close callback asks the presenter for a reward. Presenter replies come back through
 * handleMessage, keyed by message.what. Pending work is tracked in shared fields: clickedPosition
 * and taskType hold -1 when nothing is pending, and currentDayTask or currentNoviceTask point at
 * the row to update when a reply arrives. Event bus subscribers refresh the login state, the
 * balance and novice task completion when other screens post events.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.fission.DayTaskListQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.fission.NoviceTaskListQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.fission.ShopTaskListQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseArtFragment;
import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.DayBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.DayTaskListsBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.FuliCenter;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.GoodsBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.NoviceBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.NoviceTaskListsBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.PointIntegral;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.ReadBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.ReadTaskListsBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.ShopBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.SignDaya;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.SignInBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.TaskResultBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.fission4.ArtBindFissionCodeActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.fission4.Fission4PointDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.fission4.InvalitationActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.fission4.LotteryViewActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.fission4.PointsMallActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.search.ArtSearchActivity;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.ErrorTracker;
import com.dallafen.novelmatthew.view.numbertextview.NumberRunningTextView;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;
import com.dallafen.novelmatthew.view.otherview.SignInDialog;
import com.dallafen.novelmatthew.view.otherview.StepViews;

import app.dialog.ResourceUtils;

import dialogs.TipsDialog;
import dialogs.PointsDialog;

import ads2.RewardedVideoHolder;

import adlistener.LoadAdCallback;
import adlistener.RewardAdListenerAdapter;

import adloader.RewardAdLoader;

import event.LogoutEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.util.ModelFactory;

/**
 * Acts as its own pull-to-refresh listener, so onRefresh reloads the whole center. The presenter
 * type is fixed to UserPresenter, and every presenter call casts to it.
 */
public class FuliFissionFragment extends BaseArtFragment<UserPresenter> implements PullToRefreshView.OnRefreshListener {
    private PointsDialog rewardDialog;
    /**
     * Holds the last reward reply between the moment handleMessage or the task_result_bean event
     * receives it and the code that applies it. refreshTask sets it back to null after a novice
     * update.
     */
    private TaskResultBean taskResult;
    /**
     * Coin balance from the last reward reply or refresh_integral event; setCoin is what puts a
     * balance on screen.
     */
    private int integral;
    /**
     * Hint text from the read section. When it is non-empty, the read button shows it in a dialog
     * before going to the bookshelf; otherwise the button goes straight there.
     */
    private String readTaskMessage;
    private TipsDialog tipsDialog;
    private ArtMainActivity mainActivity;
    private LinearLayout barLayout;
    private RecyclerView dayRecyclerView;
    private RecyclerView shopRecyclerView;
    private RecyclerView noviceRecyclerView;
    private LinearLayout noLoginLayout;
    private LinearLayout loginLayout;
    private CommonShapeButton loginButton;
    private ImageView iconView;
    private NumberRunningTextView coinTextView;
    private TextView shopTitleView;
    private TextView dayTitleView;
    private TextView readTitleView;
    private TextView noviceEmptyView;
    private StepViews stepViews;
    private TextView shopEmptyView;
    private TextView readEmptyView;
    private TextView dayEmptyView;
    private TextView taskTitleView;
    private TextView taskRemarkView;
    private TextView taskIntegralView;
    private CommonShapeButton readButton;
    private PullToRefreshView refreshView;
    private RelativeLayout emptyLayout;
    private TextView bottomTextView;
    private TextView noviceTitleView;
    /**
     * Cached user, re-read from AppUtils at most entry points. loadFuliCenter picks its endpoint
     * from this field, so it must be current before that call.
     */
    private ArtUser user;
    /**
     * Draw count last pushed to the shop adapter; refreshIntegral compares against it to skip
     * updates that change nothing.
     */
    private int lotteryIntegral;
    private DayTaskListQuickAdapter dayAdapter;
    private ShopTaskListQuickAdapter shopAdapter;
    private NoviceTaskListQuickAdapter noviceAdapter;
    private SignInDialog signInDialog;
    /**
     * Sign-in day list taken from the center payload and left raw-typed; the 882 branch casts its
     * elements to SignInBean.
     */
    private List signInList;
    private DayTaskListsBean currentDayTask;
    private NoviceTaskListsBean currentNoviceTask;
    /**
     * setDayData replaces dayTaskList with a new list. goodsList and noviceTaskList are instead
     * cleared and refilled in place, because they are the same objects handed to their adapters in
     * initData.
     */
    private List dayTaskList = new ArrayList<>();
    private List goodsList = new ArrayList<>();
    private List noviceTaskList = new ArrayList<>();
    /**
     * Adapter position of the row awaiting a reply, or -1. Each reply branch checks it before
     * touching a row and resets it afterwards.
     */
    private int clickedPosition = -1;
    /**
     * Type of the task awaiting a reward, or -1. requestTaskReward ignores -1, and the ad
     * callbacks reset the field to -1 when they fail.
     */
    private int taskType = -1;
    /**
     * Set by onReward, then read and cleared by onAdClose, so each video starts out unverified.
     */
    private boolean rewardVerified = false;
    private boolean visibleToUser = false;

    /**
     * Handles a tapped daily task. The guard lets types other than 10 and 11 through without a
     * login check, because the || short-circuits before AppUtils.getUser() runs; types 10 and 11
     * need a user. For example, type 1 with no user still opens InvalitationActivity, while type
     * 11 with no user falls through to the message and login screen at the end.
     */
    private void onDayTaskClick(DayTaskListsBean dayTask) {
        this.currentDayTask = dayTask;
        int type = dayTask.getType();
        if (10 != type && 11 != type || (user = AppUtils.getUser()) != null) {
            if (1 == type) {
                ActivityUtils.startActivity(context, InvalitationActivity.class);
            } else if (10 == type) {
                // With no sign-in days loaded the dialog has nothing to show, so the tap is
                // dropped.
                if (AppUtils.isEmpty(signInList)) {
                    return;
                }
                // The dialog is built once and reused, and both branches then act the same way. An
                // incomplete task sends a sign-in request, and the 882 reply fills and shows the
                // dialog. A completed task shows the stored days with 0 passed as the highlighted
                // day.
                if (signInDialog == null) {
                    View view = View.inflate(context, R.layout.dialog_sign_fission, null);
                    (signInDialog = new SignInDialog(context, view, R.style.custom_dialog)).setCancelable(true);
                    if (dayTask.getIs_complete() == 0) {
                        showProgressDialog();
                        ((UserPresenter) presenter).signIn(Message.obtain(this, new Object[0]));
                    } else {
                        signInDialog.setSignInData(signInList, 0);
                        signInDialog.show();
                    }
                } else if (dayTask.getIs_complete() == 0) {
                    showProgressDialog();
                    ((UserPresenter) presenter).signIn(Message.obtain(this, new Object[0]));
                } else {
                    signInDialog.setSignInData(signInList, 0);
                    signInDialog.show();
                }
            } else if (11 == type) {
                // taskType is stored before the ad runs because onAdClose reads it to build the
                // reward request.
                taskType = type;
                showLoadingText("\u6b63\u5728\u8bf7\u6c42\u6570\u636e...");
                showRewardVideoAd();
            }
            return;
        }
        showMessage("\u8bf7\u60a8\u5148\u767b\u5f55");
        ActivityUtils.startLogin(context);
    }

    /**
     * Re-reads the user, reloads the center from the matching endpoint, and toggles between the
     * logged-in and logged-out headers.
     */
    private void refreshLoginState() {
        user = AppUtils.getUser();
        loadFuliCenter();
        if (user != null) {
            loginLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both helpers pass the pending taskType to the main activity, so they must run before that
     * field is reset.
     */
    private void toBookshelfForSource() {
        mainActivity.toBookBookshelfForSource(taskType);
    }

    private void toBookshelfForCache() {
        mainActivity.toBookBookshelfForCache(taskType);
    }

    /**
     * Handles child clicks in daily task rows; position indexes dayTaskList, the list last given
     * to the adapter. A type 11 task that is already complete is refused with a message, so no
     * second video runs for it. The position is recorded only for accepted taps.
     */
    private void onDayItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isEmpty(dayTaskList)) {
            return;
        }
        DayTaskListsBean dayTask = (DayTaskListsBean) dayTaskList.get(position);
        if (dayTask == null) {
            return;
        }
        if (11 == dayTask.getType() && 1 == dayTask.getIs_complete()) {
            showMessage("\u8be5\u4efb\u52a1\u5df2\u5b8c\u6210\uff0c\u8bf7\u660e\u5929\u518d\u6765!");
            return;
        }
        this.clickedPosition = position;
        onDayTaskClick(dayTask);
    }

    /**
     * Only the btn_invlide button inside a novice row starts the task; other child views are
     * ignored.
     */
    private void onNoviceItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_invlide) {
            onNoviceTaskClick(position);
        }
    }

    /**
     * Whole-cell clicks and the shape_go child button in the goods grid both go through openGoods.
     */
    private void onShopItemClick(BaseQuickAdapter adapter, View view, int position) {
        openGoods(position);
    }

    private void onShopItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.shape_go) {
            openGoods(position);
        }
    }

    /**
     * Sends a reward request carrying the task type and a reply code. The code (883 for daily
     * tasks, 884 for novice tasks) selects the matching branch of handleMessage when the reply
     * arrives. A type of -1 means nothing is pending, so no request is sent; a null presenter also
     * skips the request.
     */
    private void requestTaskReward(int type, int what) {
        if (type != -1) {
            IPresenter presenter = this.presenter;
            if (presenter != null) {
                ((UserPresenter) presenter).receiveTaskReward(Message.obtain(this, new Object[]{type, what}));
            }
        }
    }

    /**
     * Loads and shows a rewarded video for the pending daily task. A load error, a finishing
     * activity or an ad that is not ready each hide the loading text and clear taskType, so a
     * later tap starts fresh.
     */
    private void showRewardVideoAd() {
        if (getActivity() == null) {
            return;
        }
        String placementId = ConfigUtils2.getPlacementId("topon", "g");
        String scenarioId = ConfigUtils2.getScenarioId("topon", "g");
        // A missing, "0" or empty scenario id becomes null, and the null test runs first so equals
        // is never called on null. For example, "0" becomes null and is then passed to both the
        // load and the show call.
        if (scenarioId == null || scenarioId.equals("0") || scenarioId.isEmpty()) {
            scenarioId = null;
        }
        // The anonymous callbacks below can capture only effectively final locals, which is why
        // scenarioId is copied here.
        String finalScenarioId = scenarioId;
        RewardAdLoader.loadRewardAd(getActivity(), placementId, scenarioId, new LoadAdCallback() {
            @Override
            public void onAdLoadError(AdError adError) {
                FuliFissionFragment.this.hideLoadingText();
                taskType = -1;
                FuliFissionFragment.this.showErrorMessage("\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u72b6\u6001\u5f02\u5e38~");
            }

            @Override
            public void onAdLoaded(RewardedVideoHolder rewardedVideoHolder) {
                // The ad is shown only while the host activity is alive and the holder reports it
                // ready.
                if (FuliFissionFragment.this.getActivity() != null
                        && !FuliFissionFragment.this.getActivity().isFinishing() && rewardedVideoHolder.isReady()) {
                    rewardedVideoHolder.setAdListener(FuliFissionFragment.this.getActivity(), placementId, finalScenarioId, new RewardAdListenerAdapter() {
                        @Override
                        public void onAdShow(ATAdInfo aTAdInfo) {
                            super.onAdShow(aTAdInfo);
                        }

                        @Override
                        public void onAdClose(ATAdInfo aTAdInfo) {
                            super.onAdClose(aTAdInfo);
                            // only grant the reward if the video reported a completed reward
                            if (rewardVerified && taskType != -1) {
                                FuliFissionFragment.this.showLoadingText("\u6b63\u5728\u83b7\u53d6\u5956\u52b1...");
                                requestTaskReward(taskType, 883);
                            } else {
                                FuliFissionFragment.this.showMessage("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01\u9519\u8bef\u7801\uff1ac1129");
                                ErrorTracker.trackError(FuliFissionFragment.this.context, ErrorCodeEnum.REWARDADNOREWARD, "");
                                FuliFissionFragment.this.hideLoadingText();
                                taskType = -1;
                            }
                            // Cleared after every close, successful or not, so the next video must
                            // earn its own onReward.
                            rewardVerified = false;
                        }

                        @Override
                        public void onReward(ATAdInfo aTAdInfo) {
                            super.onReward(aTAdInfo);
                            // Only a non-null ad info counts as a verified reward.
                            rewardVerified = aTAdInfo != null;
                        }

                        @Override
                        public void onAdVideoEnd(ATAdInfo aTAdInfo) {
                            super.onAdVideoEnd(aTAdInfo);
                        }
                    });
                    rewardedVideoHolder.showAd(FuliFissionFragment.this.getActivity(), finalScenarioId);
                } else {
                    FuliFissionFragment.this.hideLoadingText();
                    taskType = -1;
                    FuliFissionFragment.this.showErrorMessage("\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u72b6\u6001\u5f02\u5e38~");
                }
            }
        });
    }

    /**
     * Handles a novice row button. currentNoviceTask is stored before the null check, and the user
     * must be logged in before anything else runs. For an incomplete task, the type picks a screen
     * or dialog. For a completed task, a reward is requested with reply code 884 unless it has
     * already been received.
     */
    private void onNoviceTaskClick(int position) {
        if (AppUtils.isEmpty(noviceTaskList)) {
            return;
        }
        NoviceTaskListsBean noviceTask = (NoviceTaskListsBean) noviceTaskList.get(position);
        currentNoviceTask = noviceTask;
        if (noviceTask != null && context != null) {
            this.clickedPosition = position;
            int type = noviceTask.getType();
            int is_complete = currentNoviceTask.getIs_complete();
            if ((user = AppUtils.getUser()) == null) {
                showMessage("\u8bf7\u60a8\u5148\u767b\u5f55");
                ActivityUtils.startLogin(context);
                return;
            }
            // Kept so that toBookshelfForSource, toBookshelfForCache and requestTaskReward know
            // which task is pending.
            taskType = type;
            if (is_complete == 0) {
                switch (type) {
                    case 20:
                        ActivityUtils.startActivity(context, ArtBindFissionCodeActivity.class);
                        break;
                    case 21:
                        ActivityUtils.startLogin(context);
                        break;
                    // The type value 22 is passed to the search screen under the
                    // is_from_fuli_center key.
                    case 22: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("is_from_fuli_center", type);
                        ActivityUtils.startActivity(context, bundle, ArtSearchActivity.class);
                        break;
                    }
                    // Cases 23 and 24 each build a fresh TipsDialog whose confirm button sends
                    // taskType to the main activity. Case 23 uses the stored mainActivity, while
                    // case 24 first re-reads it from getActivity.
                    case 23: {
                        Activity activity = mainActivity;
                        if (activity != null && !activity.isFinishing()) {
                            (tipsDialog = new TipsDialog(mainActivity)).setConfirmListener(() -> toBookshelfForSource());
                            tipsDialog.show();
                            tipsDialog.setContent("\u8054\u7f51\u6253\u5f00\u4e66\u67b6\u4efb\u610f\u4e66\u7c4d\u5e76\u6362\u6e90");
                        }
                        break;
                    }
                    case 24: {
                        ArtMainActivity activity = (ArtMainActivity) getActivity();
                        mainActivity = activity;
                        if (activity != null && !activity.isFinishing()) {
                            (tipsDialog = new TipsDialog(mainActivity)).setConfirmListener(() -> toBookshelfForCache());
                            tipsDialog.show();
                            tipsDialog.setContent("\u8054\u7f51\u6253\u5f00\u4e66\u67b6\u4efb\u610f\u4e66\u7c4d\u5e76\u7f13\u5b58");
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else if (1 == is_complete) {
                // An is_receive value of 0 means the reward is still unclaimed, so the request
                // goes out; any other value only shows a message.
                if (currentNoviceTask.getIs_receive() == 0) {
                    requestTaskReward(taskType, 884);
                } else {
                    showMessage("\u8be5\u4efb\u52a1\u5df2\u5b8c\u6210");
                }
            }
        }
    }

    /**
     * Replaces dayTaskList with the payload's list and hands that same list to the adapter, so
     * click positions index what is shown. An empty list makes the recycler INVISIBLE, so it keeps
     * its space, and shows the empty text.
     */
    private void setDayData(DayBean day) {
        dayTitleView.setText(day.getTitle());
        dayTaskList = day.getTask_lists();
        if (!AppUtils.isEmpty(dayTaskList)) {
            dayEmptyView.setVisibility(View.GONE);
            dayRecyclerView.setVisibility(View.VISIBLE);
            dayAdapter.setNewData(dayTaskList);
            // The listener is reattached on every load and reads dayTaskList at click time.
            dayAdapter.setOnItemChildClickListener((adapter, view, position) -> onDayItemChildClick(adapter, view, position));
        } else {
            dayEmptyView.setVisibility(View.VISIBLE);
            dayRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds noviceTaskList in place, keeping only entries with a non-empty name. For example,
     * names "a", "" and "b" give a two-item list, so adapter position 1 refers to "b". The list is
     * cleared before the empty check, so an empty payload leaves it empty and notifyDataSetChanged
     * removes the old rows.
     */
    private void setNoviceData(NoviceBean novice) {
        noviceTitleView.setText(novice.getTitle());
        List<NoviceTaskListsBean> task_lists = novice.getTask_lists();
        if (!AppUtils.isEmpty(noviceTaskList)) {
            noviceTaskList.clear();
        }
        if (!AppUtils.isEmpty(task_lists)) {
            for (NoviceTaskListsBean novice_bean : task_lists) {
                if (!TextUtils.isEmpty(novice_bean.getName())) {
                    noviceTaskList.add(novice_bean);
                }
            }
            noviceEmptyView.setVisibility(View.GONE);
            noviceRecyclerView.setVisibility(View.VISIBLE);
            noviceAdapter.setNewData(noviceTaskList);
            noviceAdapter.setOnItemChildClickListener((adapter, view, position) -> onNoviceItemChildClick(adapter, view, position));
        } else {
            noviceEmptyView.setVisibility(View.VISIBLE);
            noviceRecyclerView.setVisibility(View.INVISIBLE);
            noviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Formats the number with %d in the default locale and passes it to the running-number view.
     * It does nothing if that view is not bound yet.
     */
    private void setCoin(int i) {
        NumberRunningTextView numberRunningTextView = coinTextView;
        if (numberRunningTextView != null) {
            numberRunningTextView.setContent(String.format(Locale.getDefault(), "%d", Integer.valueOf(i)));
        }
    }

    /**
     * Fills the reading section. The hint message is stored for the read button, the integral view
     * is hidden, and the step view either gets the task list or is replaced by the empty text.
     */
    private void setReadData(ReadBean read) {
        readTaskMessage = read.getMsg();
        readTitleView.setText(read.getTitle());
        readButton.setText("\u53bb\u9605\u8bfb");
        taskIntegralView.setVisibility(View.GONE);
        taskTitleView.setText(read.getName());
        taskRemarkView.setText(read.getDesc());
        List<ReadTaskListsBean> task_lists = read.getTask_lists();
        if (!AppUtils.isEmpty(task_lists)) {
            readEmptyView.setVisibility(View.GONE);
            stepViews.setVisibility(View.VISIBLE);
            stepViews.setSteps(task_lists);
        } else {
            readEmptyView.setVisibility(View.VISIBLE);
            stepViews.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when a finish_activity event carries a user. The stored user is then read again from
     * AppUtils inside refreshLoginState.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "finish_activity")
    private void loginOrRegUser(ArtUser artUser) {
        this.user = artUser;
        refreshLoginState();
    }

    /**
     * On logout, the user is read again from AppUtils and the screen reloaded; a null event is
     * ignored.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "login_out")
    private void loginOut(LogoutEvent logoutEvent) {
        if (logoutEvent != null) {
            user = AppUtils.getUser();
            refreshLoginState();
        }
    }

    /**
     * Keeps only goods whose os is 0 or 1; for example, os values 0, 2 and 1 leave two goods.
     * Unlike the novice list, old goods are cleared only when the payload has goods, so an empty
     * payload keeps the previous list behind the hidden grid.
     */
    private void setShopData(ShopBean shop) {
        shopTitleView.setText(shop.getTitle());
        List<GoodsBean> goods = shop.getGoods();
        if (!AppUtils.isEmpty(goods)) {
            if (!AppUtils.isEmpty(goodsList)) {
                goodsList.clear();
            }
            for (GoodsBean goodsBean : goods) {
                if (goodsBean.getOs() != 0 && goodsBean.getOs() != 1) {
                    continue;
                }
                goodsList.add(goodsBean);
            }
            shopEmptyView.setVisibility(View.GONE);
            shopRecyclerView.setVisibility(View.VISIBLE);
            shopAdapter.setNewData(goodsList);
            shopAdapter.setOnItemClickListener((adapter, view, position) -> onShopItemClick(adapter, view, position));
            shopAdapter.setOnItemChildClickListener((adapter, view, position) -> onShopItemChildClick(adapter, view, position));
        } else {
            shopEmptyView.setVisibility(View.VISIBLE);
            shopRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Position indexes the filtered goodsList. Type 1 opens the lottery screen, type 2 opens the
     * points mall, and any other type does nothing.
     */
    private void openGoods(int position) {
        if (AppUtils.isEmpty(goodsList)) {
            return;
        }
        GoodsBean goodsBean = (GoodsBean) goodsList.get(position);
        if (goodsBean == null) {
            return;
        }
        if (1 == goodsBean.getType()) {
            ActivityUtils.startActivity(context, LotteryViewActivity.class);
        } else if (2 == goodsBean.getType()) {
            ActivityUtils.startActivity(context, PointsMallActivity.class);
        }
    }

    /**
     * Balance update posted from elsewhere. The draw count is pushed only when the event asks for
     * it and the value has changed. lotteryIntegral is updated only if the adapter exists, so a
     * later event can still apply the count.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "refresh_integral")
    private void refreshIntegral(PointIntegral pointIntegral) {
        if (pointIntegral != null) {
            integral = pointIntegral.getIntegralBean();
            setCoin(integral);
            if (pointIntegral.isRefreshLottery_integral()) {
                int lottery_integral = pointIntegral.getLottery_integral();
                if (lotteryIntegral != lottery_integral) {
                    ShopTaskListQuickAdapter shopTaskListQuickAdapter = this.shopAdapter;
                    if (shopTaskListQuickAdapter != null) {
                        shopTaskListQuickAdapter.setDrawCount(lottery_integral);
                        lotteryIntegral = lottery_integral;
                    }
                }
            }
        }
    }

    /**
     * If a refreshLoginStatus event arrives while a novice task is pending, that task is marked
     * complete and its row redrawn, then all pending state is cleared.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "refreshLoginStatus")
    private void refreshLoginStatus(LogoutEvent logoutEvent) {
        NoviceTaskListsBean novice_bean = this.currentNoviceTask;
        if (novice_bean != null && logoutEvent != null && clickedPosition != -1) {
            novice_bean.setIs_complete(1);
            NoviceTaskListQuickAdapter noviceTaskListQuickAdapter = this.noviceAdapter;
            if (noviceTaskListQuickAdapter != null) {
                noviceTaskListQuickAdapter.notifyItemChanged(clickedPosition);
            }
            clickedPosition = -1;
            taskType = -1;
            this.currentNoviceTask = null;
        }
    }

    /**
     * Applies a task result from the bus to the pending novice task: it stores the integral,
     * copies the completion flag and redraws the row. If no novice task is pending, the result
     * stays in taskResult.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "task_result_bean")
    private void refreshTask(TaskResultBean taskResultBean) {
        if (taskResultBean != null) {
            taskResult = taskResultBean;
            if (!AppUtils.isEmpty(noviceTaskList) && currentNoviceTask != null && clickedPosition != -1) {
                integral = taskResult.getIntegral();
                currentNoviceTask.setIs_complete(taskResult.getIs_complete());
                NoviceTaskListQuickAdapter noviceTaskListQuickAdapter = this.noviceAdapter;
                if (noviceTaskListQuickAdapter != null) {
                    noviceTaskListQuickAdapter.notifyItemChanged(clickedPosition);
                }
                clickedPosition = -1;
                taskType = -1;
                taskResult = null;
            }
        }
    }

    /**
     * Uses the logged-in endpoint when a user is cached and the public one otherwise, then asks
     * the presenter for center data. The 880 branch of handleMessage reads a FuliCenter payload.
     */
    void loadFuliCenter() {
        String str = user != null ? "/v2/integral/welfare/center_login.api" : "/v2/integral/welfare/center.api";
        ((UserPresenter) presenter).getFuliCenter(Message.obtain(this, new Object[]{str}));
    }

    /**
     * Creates the presenter on the first request and returns the same instance afterwards.
     */
    @Override
    public UserPresenter obtainPresenter() {
        if (presenter == null) {
            presenter = new UserPresenter(ModelFactory.create(context));
        }
        return (UserPresenter) presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fuli_fragment;
    }

    /**
     * Binds views from rootView, sets up the three lists and pull-to-refresh, and attaches click
     * handlers. The goods and novice adapters share goodsList and noviceTaskList with this
     * fragment, which is why those lists are later refilled in place.
     */
    @Override
    public void initData(Bundle bundle) {
        barLayout = (LinearLayout) rootView.findViewById(R.id.ll_bar);
        dayRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_daylist);
        shopRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_shoplist);
        noviceRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_novicelist);
        noLoginLayout = (LinearLayout) rootView.findViewById(R.id.ll_nologin);
        loginLayout = (LinearLayout) rootView.findViewById(R.id.ll_login);
        loginButton = (CommonShapeButton) rootView.findViewById(R.id.btn_login);
        iconView = (ImageView) rootView.findViewById(R.id.iv);
        coinTextView = (NumberRunningTextView) rootView.findViewById(R.id.tv_coin);
        shopTitleView = (TextView) rootView.findViewById(R.id.tv_shop_title);
        dayTitleView = (TextView) rootView.findViewById(R.id.tv_day_title);
        readTitleView = (TextView) rootView.findViewById(R.id.tv_read_title);
        noviceEmptyView = (TextView) rootView.findViewById(R.id.tv_novice_empty);
        stepViews = (StepViews) rootView.findViewById(R.id.step_views);
        shopEmptyView = (TextView) rootView.findViewById(R.id.tv_empty);
        readEmptyView = (TextView) rootView.findViewById(R.id.tv_read_empty);
        dayEmptyView = (TextView) rootView.findViewById(R.id.tv_day_empty);
        taskTitleView = (TextView) rootView.findViewById(R.id.tv_task_title);
        taskRemarkView = (TextView) rootView.findViewById(R.id.tv_task_remark);
        taskIntegralView = (TextView) rootView.findViewById(R.id.tv_task_integral);
        readButton = (CommonShapeButton) rootView.findViewById(R.id.btn_invlide);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.swipe_refresh_layout);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        bottomTextView = (TextView) rootView.findViewById(R.id.tv_bottom_text);
        noviceTitleView = (TextView) rootView.findViewById(R.id.tv_novice_title);
        // Goods are laid out in three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        shopRecyclerView.setLayoutManager(gridLayoutManager);
        // Item animators are removed on all three lists, so notifyItemChanged redraws a row
        // without the default change animation.
        shopRecyclerView.setItemAnimator(null);
        ShopTaskListQuickAdapter shopTaskListQuickAdapter = shopAdapter = new ShopTaskListQuickAdapter(imageLoader, goodsList);
        shopRecyclerView.setAdapter(shopTaskListQuickAdapter);
        shopRecyclerView.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        dayRecyclerView.setLayoutManager(linearLayoutManager);
        dayRecyclerView.setItemAnimator(null);
        DayTaskListQuickAdapter dayTaskListQuickAdapter = dayAdapter = new DayTaskListQuickAdapter(dayTaskList);
        dayRecyclerView.setAdapter(dayTaskListQuickAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        noviceRecyclerView.setLayoutManager(linearLayoutManager2);
        noviceRecyclerView.setItemAnimator(null);
        NoviceTaskListQuickAdapter noviceTaskListQuickAdapter = noviceAdapter = new NoviceTaskListQuickAdapter(noviceTaskList);
        noviceRecyclerView.setAdapter(noviceTaskListQuickAdapter);
        refreshView.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), -65536);
        refreshView.measure(0, 0);
        // The refresh indicator starts spinning here, and handleMessage stops it on the first
        // reply of any kind.
        refreshView.setRefreshing(true);
        refreshView.setOnRefreshListener(this);
        // The host must be an ArtMainActivity, or this cast throws ClassCastException.
        mainActivity = (ArtMainActivity) getActivity();
        bottomTextView.setText(String.format(ResourceUtils.getString(R.string.string_rule), ResourceUtils.getString(R.string.app_name)));
        loginButton.setOnClickListener(this::onViewClick);
        loginLayout.setOnClickListener(this::onViewClick);
        readButton.setOnClickListener(this::onViewClick);
        rootView.findViewById(R.id.tv_more_malls).setOnClickListener(this::onViewClick);
    }

    /**
     * Routes clicks for the mall link, login button, logged-in header and read button. The header
     * opens point details only when a user is cached, and it does not re-read AppUtils first.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_more_malls) {
            ActivityUtils.startActivity(context, PointsMallActivity.class);
        } else if (id == R.id.btn_login) {
            if ((user = AppUtils.getUser()) == null) {
                ActivityUtils.startLogin(context);
            }
        } else if (id == R.id.ll_login) {
            if (user != null) {
                ActivityUtils.startActivity(context, Fission4PointDetailActivity.class);
            }
        } else if (id == R.id.btn_invlide) {
            // The read button needs a login. After that, it shows readTaskMessage in a reused
            // TipsDialog whose confirm opens the bookshelf; with no message it opens the bookshelf
            // directly.
            if ((user = AppUtils.getUser()) == null) {
                showMessage("\u8bf7\u60a8\u5148\u767b\u5f55");
                ActivityUtils.startLogin(context);
                return;
            }
            ArtMainActivity activity = (ArtMainActivity) getActivity();
            mainActivity = activity;
            if (activity != null && !activity.isFinishing()) {
                if (!TextUtils.isEmpty(readTaskMessage)) {
                    if (tipsDialog == null) {
                        tipsDialog = new TipsDialog(mainActivity);
                    }
                    tipsDialog.setConfirmListener(mainActivity::toBookBookshelf);
                    tipsDialog.show();
                    tipsDialog.setContent(readTaskMessage);
                } else {
                    mainActivity.toBookBookshelf();
                }
            }
        }
    }

    /**
     * Receives presenter replies, and stops the refresh indicator first for every reply. Each
     * sign-in or reward branch needs a reply object, the matching pending task and a
     * clickedPosition other than -1; otherwise it returns without changing any row.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        PullToRefreshView pullToRefreshView = this.refreshView;
        if (pullToRefreshView != null) {
            pullToRefreshView.setRefreshing(false);
        }
        switch (message.what) {
            // welfare center data
            case 880: {
                FuliCenter fuliCenter = (FuliCenter) message.obj;
                // The stored value is zeroed on every center load, and setUserVisibleHint reloads
                // only when it is above zero.
                SpHelper.getInstance().setFuliValue(0);
                // A null payload replaces the content with the empty layout.
                if (fuliCenter == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    this.refreshView.setVisibility(View.GONE);
                    break;
                }
                emptyLayout.setVisibility(View.GONE);
                this.refreshView.setVisibility(View.VISIBLE);
                int centerIntegral = fuliCenter.getIntegral();
                // The draw count is cached and pushed to the shop adapter before the sections are
                // filled.
                int lottery_integral = lotteryIntegral = fuliCenter.getLottery_integral();
                ShopTaskListQuickAdapter shopTaskListQuickAdapter = this.shopAdapter;
                if (shopTaskListQuickAdapter != null) {
                    shopTaskListQuickAdapter.setDrawCount(lottery_integral);
                }
                setCoin(centerIntegral);
                ShopBean shop = fuliCenter.getShop();
                if (shop != null) {
                    setShopData(shop);
                }
                DayBean day = fuliCenter.getDay();
                signInList = fuliCenter.getSign_in();
                if (day != null) {
                    setDayData(day);
                }
                ReadBean read = fuliCenter.getRead();
                if (read != null) {
                    setReadData(read);
                }
                NoviceBean novice = fuliCenter.getNovice();
                if (novice != null) {
                    setNoviceData(novice);
                }
                break;
            }
            // sign-in result
            case 882: {
                hideProgressDialog();
                SignDaya signDaya = (SignDaya) message.obj;
                if (signDaya != null && signInDialog != null && !AppUtils.isEmpty(signInList) && currentDayTask != null && clickedPosition != -1) {
                    // Marks the signed day complete by matching day numbers, then shows the dialog
                    // with that day highlighted. For example, a reply for day 3 sets is_complete
                    // only on the day 3 entry.
                    for (SignInBean signInBean : (List<SignInBean>) signInList) {
                        if (signDaya.getDay() == signInBean.getDay()) {
                            signInBean.setIs_complete(1);
                        }
                    }
                    signInDialog.setSignInData(signInList, signDaya.getDay());
                    signInDialog.show();
                    currentDayTask.setIs_complete(1);
                    setCoin(signDaya.getIntegral());
                    DayTaskListQuickAdapter dayTaskListQuickAdapter = this.dayAdapter;
                    if (dayTaskListQuickAdapter != null) {
                        dayTaskListQuickAdapter.notifyItemChanged(clickedPosition);
                    }
                    clickedPosition = -1;
                    break;
                }
                return;
            }
            // reward for a daily task
            case 883: {
                hideLoadingText();
                // taskType is cleared as soon as the reply arrives, whether or not the row update
                // below goes ahead.
                TaskResultBean taskResultBean = (TaskResultBean) message.obj;
                taskResult = taskResultBean;
                taskType = -1;
                if (taskResultBean != null && currentDayTask != null && clickedPosition != -1) {
                    integral = taskResultBean.getIntegral();
                    currentDayTask.setIs_complete(taskResult.getIs_complete());
                    setCoin(integral);
                    if (rewardDialog == null) {
                        View view = View.inflate(context, R.layout.dialog_exchange_img_dialog, null);
                        (rewardDialog = new PointsDialog(context, view, R.style.custom_dialog)).setCancelable(true);
                    }
                    // The dialog shows the integral declared on the task, while the balance shown
                    // by setCoin comes from the reply.
                    rewardDialog.setPointsInfo(currentDayTask.getIntegral(), "\u83b7\u5f97\u5956\u52b1");
                    rewardDialog.show();
                    DayTaskListQuickAdapter dayTaskListQuickAdapter = this.dayAdapter;
                    if (dayTaskListQuickAdapter != null) {
                        dayTaskListQuickAdapter.notifyItemChanged(clickedPosition);
                    }
                    clickedPosition = -1;
                    break;
                }
                return;
            }
            // reward for a novice task
            case 884:
                // taskResult is assigned from the reply before it is checked, so it keeps the
                // reply even when the branch returns early.
                if ((taskResult = (TaskResultBean) message.obj) != null && !AppUtils.isEmpty(noviceTaskList) && currentNoviceTask != null && clickedPosition != -1) {
                    if (rewardDialog == null) {
                        View view = View.inflate(context, R.layout.dialog_exchange_img_dialog, null);
                        (rewardDialog = new PointsDialog(context, view, R.style.custom_dialog)).setCancelable(true);
                    }
                    rewardDialog.setPointsInfo(currentNoviceTask.getIntegral(), "\u83b7\u5f97\u5956\u52b1");
                    rewardDialog.show();
                    integral = taskResult.getIntegral();
                    currentNoviceTask.setIs_complete(taskResult.getIs_complete());
                    // The receive flag is set from the reply's completion value, so a reply that
                    // completes the task also marks it as claimed.
                    currentNoviceTask.setIs_receive(taskResult.getIs_complete());
                    setCoin(integral);
                    NoviceTaskListQuickAdapter noviceTaskListQuickAdapter = this.noviceAdapter;
                    if (noviceTaskListQuickAdapter != null) {
                        noviceTaskListQuickAdapter.notifyItemChanged(clickedPosition);
                    }
                    clickedPosition = -1;
                    break;
                }
                return;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Applies status bar handling to barLayout once the activity exists.
        initStatusBar(barLayout);
    }

    /**
     * Pull-to-refresh re-reads the user first, so the right endpoint is used.
     */
    @Override
    public void onRefresh() {
        user = AppUtils.getUser();
        loadFuliCenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Records the visibility hint. When the fragment becomes visible, it reloads the center only
     * if the stored value is positive and a user is cached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            int h = SpHelper.getInstance().getFuliValue();
            if (h > 0 && user != null) {
                loadFuliCenter();
            }
        }
    }

    /**
     * Each time the fragment becomes visible, the login state and center data are reloaded.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        refreshLoginState();
    }
}
