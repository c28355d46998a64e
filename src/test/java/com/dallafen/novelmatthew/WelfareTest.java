/*
 * Drives the main screen's welfare tab through Robolectric against the backend that the JUnit rule
 * supplies. Each test logs in at that backend before the app starts, so the tab loads for that
 * user. inRow finds a control by climbing up from a visible text, and rowShows, toast and shows
 * wait for the expected text, so every test reads as a tap followed by a wait. The mall, lottery,
 * invitation and withdrawal tests chain screens with next or opens, and each page they return
 * becomes the place for the next taps.
 */
package com.dallafen.novelmatthew;

import static com.dallafen.novelmatthew.BookDetailTest.find;
import static com.dallafen.novelmatthew.BookDetailTest.next;
import static com.dallafen.novelmatthew.BookDetailTest.shows;
import static com.dallafen.novelmatthew.BookDetailTest.tap;
import static com.dallafen.novelmatthew.BookDetailTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtWebActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.fission4.LotteryNoticeDialogActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The welfare centre from the main screen's welfare tab: sign-in, tasks, points and the points mall, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelfareTest {

    /**
     * The rule gives each test instance its own backend. Its server is what loginAs and post talk
     * to.
     */
    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    /**
     * Set by welfare. Its token lets a test call the backend directly as the same user the app
     * shows.
     */
    private ArtUser user;

    /** Logs the user in and opens the welfare tab, loaded from the stand-in. */
    private Activity welfare(String login, String password) throws Exception {
        // Logging in before the app launches means the main screen starts already as this user.
        user = AppDriver.loginAs(backend.server, login, password);
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_fuli).performClick();
        // Waiting for both section headings makes later row lookups run against a loaded task
        // list.
        assertTrue(shows(main, "每日任务", "新手任务"));
        return main;
    }

    /** The view of the given id in the row (or card) that shows the text. */
    static View inRow(Activity activity, String text, int id) {
        // Precondition: the text's view, or one of its ancestors, must contain a view with the id.
        // findViewById searches a view and its descendants, so the climb stops at the smallest
        // enclosing row or card that holds the id. For example, it climbs from the sign-in task's
        // title to the row that holds btn_invlide.
        View view = find(activity.getWindow().getDecorView(), text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private static boolean rowShows(Activity main, String task, String button) {
        // The button label is read again on each poll, because the same button shows a task as
        // claimable and then as done.
        return AppDriver.waitFor(() -> button.equals(((TextView) inRow(main, task, R.id.btn_invlide)).getText().toString()), 10_000);
    }

    private static boolean toast(String text) {
        return AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    /** Taps the button of the dialog that shows. */
    static void tapDialog(int id) {
        // Runs pending main-looper work first, so a dialog queued by the last click is showing
        // before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The reader taps a day task: what its answer shows, then the row done and the new balance. */
    private Activity doesDayTask(String task, String done, String balance, String... shown) throws Exception {
        // Each day task starts from a fresh login of reader, whose balance is 120.00, as the mall
        // and lottery tests also show.
        Activity main = welfare("reader", "123456");
        inRow(main, task, R.id.btn_invlide).performClick();
        assertTrue(shows(main, shown));
        assertTrue(rowShows(main, task, done));
        assertTrue(shows(main, balance));
        return main;
    }

    @Test
    public void signsInForTheDaysPoints() throws Exception {
        // Reader starts at 120.00, so 130.00 afterwards means the sign-in added 10 points.
        doesDayTask("每日签到", "已签到", "130.00", "签到成功", "已连续签到 1 天");
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        Activity main = welfare("reader", "123456");
        // Signs in directly at the backend with the user's token. The app's row still offers
        // sign-in, so the tap reaches the backend's refusal.
        AppDriver.post(backend.server, "/my/v2/integral/sign_in.api", "token=" + user.getToken());
        inRow(main, "每日签到", R.id.btn_invlide).performClick();
        assertTrue(toast("今天已经签到过了"));
    }

    @Test
    public void watchesTheVideoThenGetsItsReward() throws Exception {
        // The balance is 120 plus the 20 shown, which gives 140.00. A second tap on the finished
        // task then only gets the come-back-tomorrow toast.
        Activity main = doesDayTask("观看视频", "已完成", "140.00", "积分+20", "获得奖励");
        inRow(main, "观看视频", R.id.btn_invlide).performClick();
        assertTrue(toast("该任务已完成，请明天再来!"));
    }

    @Test
    public void aSearchDoesTheNoviceTaskThenItsRewardIsClaimed() throws Exception {
        Activity main = welfare("reader", "123456");
        inRow(main, "搜索一本书", R.id.btn_invlide).performClick();
        Activity search = next(main);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("剑起");
        // Firing IME_ACTION_SEARCH on the field submits the search, and that search completes the
        // novice task.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(toast("成功完成新手任务\n请到福利中心领取积分奖励!"));
        // The row becomes claimable only after the search. The next tap claims the 20 points and
        // leaves the row done.
        assertTrue(rowShows(main, "搜索一本书", "领取"));
        inRow(main, "搜索一本书", R.id.btn_invlide).performClick();
        assertTrue(shows(main, "积分+20", "获得奖励"));
        assertTrue(rowShows(main, "搜索一本书", "已完成"));
    }

    @Test
    public void thePointsDetailListsWhatChangedThePoints() throws Exception {
        Activity main = welfare("reader", "123456");
        // Finishing the login task creates the entry that the points detail page lists as the task
        // name with + 100.
        inRow(main, "登录账号", R.id.btn_invlide).performClick();
        assertTrue(rowShows(main, "登录账号", "已完成"));
        main.findViewById(R.id.ll_login).performClick();
        assertTrue(shows(next(main), "登录账号", "+ 100"));
    }

    /** The points mall, from the welfare tab's "more" link. */
    private Activity mall(String login, String password) throws Exception {
        Activity main = welfare(login, password);
        // tv_more_malls is the link that opens the mall. next returns the page it started.
        main.findViewById(R.id.tv_more_malls).performClick();
        return next(main);
    }

    @Test
    public void exchangesGoodsForPointsAndListsTheExchange() throws Exception {
        Activity mall = mall("lily", "lily2025");
        // lily holds 860.00.
        assertTrue(shows(mall, "860.00", "话费兑换", "话费X5元", "免广告1天"));
        // The item's shape_go opens a confirm dialog, and the dialog's own shape_go confirms the
        // exchange.
        inRow(mall, "话费X5元", R.id.shape_go).performClick();
        tapDialog(R.id.shape_go);
        assertTrue(shows(mall, "兑换成功：话费5元"));
        // 860 minus the 500 charged leaves 360.00, the same - 500 that the exchange record lists.
        assertTrue(shows(mall, "360.00"));
        tap(mall, "兑换记录");
        assertTrue(shows(next(mall), "兑换 话费5元", "- 500积分"));
    }

    @Test
    public void tooFewPointsSendTheUserToEarnMore() throws Exception {
        Activity mall = mall("reader", "123456");
        // Reader's 120 points cannot cover the item, so the dialog offers to earn more instead.
        assertTrue(shows(mall, "120.00", "免广告1天"));
        inRow(mall, "免广告1天", R.id.shape_go).performClick();
        assertTrue(shows(mall, "积分不足,去赚积分"));
        tapDialog(R.id.shape_go);
        // Confirming that offer finishes the mall, which sends the user back to the welfare tab.
        assertTrue(mall.isFinishing());
    }

    /** Waits until the screen starts one of the class, and starts it. */
    private static Activity opens(Activity from, Class<? extends Activity> type) {
        // A one-slot array is used because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> {
            // Each poll drains every recorded start and keeps the last one of the wanted class, so
            // unrelated starts in between are skipped.
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = type.getName().equals(intent.getComponent().getClassName()) ? intent : found[0];
            }
            return found[0] != null;
        }, 10_000));
        // Robolectric only records started intents, so the matching one is launched here.
        return AppDriver.start(found[0]);
    }

    @Test
    public void aSpinCostsPointsShowsThePrizeAndListsIt() throws Exception {
        Activity main = welfare("reader", "123456");
        inRow(main, "幸运抽奖", R.id.shape_go).performClick();
        Activity lottery = next(main);
        // Reader holds 120 points before the spin.
        assertTrue(shows(lottery, "当前积分：120"));
        // the window gives the wheel its surface to turn on, and a finger taps it
        SurfaceView wheel = (SurfaceView) ((ViewGroup) lottery.findViewById(R.id.card_view_lottery)).getChildAt(0);
        // Robolectric's fake holder sends no surface callbacks of its own, so the test delivers
        // surfaceCreated to every registered callback.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(wheel).getFakeSurfaceHolder();
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same place and time make a single tap at (10, 10).
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        Activity notice = opens(lottery, LotteryNoticeDialogActivity.class);
        // The surface is torn down once the notice has opened, pairing the earlier surfaceCreated.
        holder.getCallbacks().forEach(callback -> callback.surfaceDestroyed(holder));
        String title = ((TextView) notice.findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(title, title.startsWith("恭喜抽中"));
        // The title is a four-character prefix followed by the prize.
        String prize = title.substring(4);
        // A points prize such as 积分X30 gives won = 30 from the digits after its three-character
        // head. Any other prize counts as 0.
        int won = prize.matches("积分X\\d+") ? Integer.parseInt(prize.substring(3)) : 0;
        notice.findViewById(R.id.tv_knows).performClick();
        // A spin costs 20. With 积分X30 the balance reads 120 - 20 + 30 = 130.
        assertTrue(shows(lottery, "当前积分：" + (120 - 20 + won)));
        tap(lottery, "抽奖记录");
        assertTrue(shows(next(lottery), "抽中 " + prize, "- 20积分"));
    }

    @Test
    public void theInvitationShowsTheCodeAndRulesCopiesAndSharesItAndListsTheInvited() throws Exception {
        Activity main = welfare("reader", "123456");
        inRow(main, "邀请好友", R.id.btn_invlide).performClick();
        Activity invitation = next(main);
        // 520001 is reader's own code, the same one the bind test below refuses.
        assertTrue(shows(invitation, "我的邀请码：520001", "1", "邀请好友赚积分"));
        AppDriver.click(invitation, R.id.csb_copy);
        assertTrue(toast("复制成功"));
        ClipboardManager clipboard = invitation.getSystemService(ClipboardManager.class);
        // The copy puts the whole label text, code included, on the clipboard as its first item.
        assertEquals("我的邀请码：520001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.click(invitation, R.id.iv_rule);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule)).getText().toString().startsWith("1. 好友通过你的邀请码注册或绑定后，你获得500积分"));
        AppDriver.click(invitation, R.id.fr_yq);
        // The invite button opens the web page whose param_url ends in the invitation page path.
        assertTrue(started(invitation, ArtWebActivity.class).getStringExtra("param_url").endsWith("/my/h5/invitation.html"));
        AppDriver.click(invitation, R.id.csb_ck);
        // The invited list shows lily with her join time.
        assertTrue(shows(next(invitation), "莉莉读书", "2026-03-02 20:15:00"));
    }

    /** From the welfare tab's novice task, types an inviter's code and taps to bind it. */
    private static Activity bindsCode(Activity main, String code) {
        // The bind page is reached from the welfare tab's invite-code row.
        inRow(main, "填写邀请码", R.id.btn_invlide).performClick();
        Activity bind = next(main);
        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        AppDriver.click(bind, R.id.tv_exchange);
        return bind;
    }

    @Test
    public void bindsAnInvitersCodeThenClaimsTheNoviceTask() throws Exception {
        Activity main = welfare("reader", "123456");
        // 520002 is someone else's code, so the binding succeeds, the bind page closes and the
        // novice row turns claimable.
        Activity bind = bindsCode(main, "520002");
        assertTrue(toast("绑定成功"));
        assertTrue(bind.isFinishing());
        assertTrue(rowShows(main, "填写邀请码", "领取"));
        inRow(main, "填写邀请码", R.id.btn_invlide).performClick();
        // Claiming that row rewards 50 points.
        assertTrue(shows(main, "积分+50", "获得奖励"));
    }

    @Test
    public void theUsersOwnCodeIsRefused() throws Exception {
        // 1234 fails the format check.
        Activity bind = bindsCode(welfare("reader", "123456"), "1234");
        assertTrue(toast("邀请码格式不正确"));
        ((EditText) bind.findViewById(R.id.et_code)).setText("520001");
        AppDriver.click(bind, R.id.tv_exchange);
        assertTrue(toast("不能绑定自己的邀请码"));
        assertFalse(bind.isFinishing());
    }

    /** The withdrawal page, from the mine tab's gold wallet, with the account to withdraw to. */
    private Activity[] withdrawal() throws Exception {
        Activity main = welfare("reader", "123456");
        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(shows(main, "我的金币"));
        tap(main, "我的金币");
        Activity wallet = next(main);
        // 25000 gold at 10000 gold per yuan gives 2.50 yuan, which is the amount the withdraw page
        // offers.
        assertTrue(shows(wallet, "25000", "2.50", "10000金币 = 1 人民币"));
        AppDriver.click(wallet, R.id.rl_cash);
        Activity withdraw = next(wallet);
        assertTrue(shows(withdraw, "可提现金额 ￥2.50"));
        AppDriver.click(withdraw, R.id.type_rly);
        // The account page saves a name and an address, and the withdraw page then shows that
        // address.
        Activity account = next(withdraw);
        ((EditText) account.findViewById(R.id.et_real_name)).setText("林小书");
        ((EditText) account.findViewById(R.id.zfb_account_tv)).setText("reader@pay.example");
        AppDriver.click(account, R.id.btn_save_count);
        assertTrue(shows(withdraw, "reader@pay.example"));
        // Holds the wallet and withdraw pages in that order. Callers index 0 and 1.
        return new Activity[]{wallet, withdraw};
    }

    @Test
    public void withdrawsGoldToTheAccountKeptOnThePhone() throws Exception {
        Activity[] pages = withdrawal();
        Activity wallet = pages[0];
        ((EditText) pages[1].findViewById(R.id.money_et)).setText("1");
        AppDriver.click(pages[1], R.id.btn_ok);
        assertTrue(toast("提现申请成功,请耐心等待审核!"));
        assertTrue(shows(wallet, "15000", "1.50"));
        AppDriver.click(wallet, R.id.rl_earn_record);
        // The earnings record lists the withdrawal with the balance after it, next to an earlier
        // reading reward of 5000 gold.
        assertTrue(shows(next(wallet), "提现", "- 10000", "金币: 15000", "阅读红包", "+ 5000"));
        AppDriver.click(wallet, R.id.rl_gold_exchange);
        // The exchange record shows the 1.00 withdrawal to the saved account, still under review.
        assertTrue(shows(next(wallet), "reader@pay.example", "审核中", "￥1.00"));
        AppDriver.click(wallet, R.id.rl_cash);
        // Opening the withdraw page again shows the saved account and the reduced 1.50 allowance.
        assertTrue(shows(next(wallet), "reader@pay.example", "可提现金额 ￥1.50"));
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefused() throws Exception {
        Activity[] pages = withdrawal();
        ((EditText) pages[1].findViewById(R.id.money_et)).setText("3");
        AppDriver.click(pages[1], R.id.btn_ok);
        assertTrue(toast("提现金额超过目前可提现金额!"));
        assertFalse(pages[1].isFinishing());
    }
}
