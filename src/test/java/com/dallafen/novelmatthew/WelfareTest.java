package com.dallafen.novelmatthew;

import static com.dallafen.novelmatthew.BookDetailTest.find;
import static com.dallafen.novelmatthew.BookDetailTest.next;
import static com.dallafen.novelmatthew.BookDetailTest.shows;
import static com.dallafen.novelmatthew.BookDetailTest.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The welfare centre from the main screen's welfare tab: sign-in, tasks, points and the points mall, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelfareTest {

    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    private ArtUser user;

    /** Logs the user in and opens the welfare tab, loaded from the stand-in. */
    private Activity welfare(String login, String password) throws Exception {
        user = AppDriver.loginAs(backend.server, login, password);
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_fuli).performClick();
        assertTrue(shows(main, "每日任务", "新手任务"));
        return main;
    }

    /** The view of the given id in the row (or card) that shows the text. */
    static View inRow(Activity activity, String text, int id) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private static boolean rowShows(Activity main, String task, String button) {
        return AppDriver.waitFor(() -> button.equals(((TextView) inRow(main, task, R.id.btn_invlide)).getText().toString()), 10_000);
    }

    private static boolean toast(String text) {
        return AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    /** Taps the button of the dialog that shows. */
    static void tapDialog(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The reader taps a day task: what its answer shows, then the row done and the new balance. */
    private Activity doesDayTask(String task, String done, String balance, String... shown) throws Exception {
        Activity main = welfare("reader", "123456");
        inRow(main, task, R.id.btn_invlide).performClick();
        assertTrue(shows(main, shown));
        assertTrue(rowShows(main, task, done));
        assertTrue(shows(main, balance));
        return main;
    }

    @Test
    public void signsInForTheDaysPoints() throws Exception {
        doesDayTask("每日签到", "已签到", "130.00", "签到成功", "已连续签到 1 天");
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        Activity main = welfare("reader", "123456");
        AppDriver.post(backend.server, "/my/v2/integral/sign_in.api", "token=" + user.getToken());
        inRow(main, "每日签到", R.id.btn_invlide).performClick();
        assertTrue(toast("今天已经签到过了"));
    }

    @Test
    public void watchesTheVideoThenGetsItsReward() throws Exception {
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
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(toast("成功完成新手任务\n请到福利中心领取积分奖励!"));
        assertTrue(rowShows(main, "搜索一本书", "领取"));
        inRow(main, "搜索一本书", R.id.btn_invlide).performClick();
        assertTrue(shows(main, "积分+20", "获得奖励"));
        assertTrue(rowShows(main, "搜索一本书", "已完成"));
    }

    @Test
    public void thePointsDetailListsWhatChangedThePoints() throws Exception {
        Activity main = welfare("reader", "123456");
        inRow(main, "登录账号", R.id.btn_invlide).performClick();
        assertTrue(rowShows(main, "登录账号", "已完成"));
        main.findViewById(R.id.ll_login).performClick();
        assertTrue(shows(next(main), "登录账号", "+ 100"));
    }

    /** The points mall, from the welfare tab's "more" link. */
    private Activity mall(String login, String password) throws Exception {
        Activity main = welfare(login, password);
        main.findViewById(R.id.tv_more_malls).performClick();
        return next(main);
    }

    @Test
    public void exchangesGoodsForPointsAndListsTheExchange() throws Exception {
        Activity mall = mall("lily", "lily2025");
        assertTrue(shows(mall, "860.00", "话费兑换", "话费X5元", "免广告1天"));
        inRow(mall, "话费X5元", R.id.shape_go).performClick();
        tapDialog(R.id.shape_go);
        assertTrue(shows(mall, "兑换成功：话费5元"));
        assertTrue(shows(mall, "360.00"));
        tap(mall, "兑换记录");
        assertTrue(shows(next(mall), "兑换 话费5元", "- 500积分"));
    }

    @Test
    public void tooFewPointsSendTheUserToEarnMore() throws Exception {
        Activity mall = mall("reader", "123456");
        assertTrue(shows(mall, "120.00", "免广告1天"));
        inRow(mall, "免广告1天", R.id.shape_go).performClick();
        assertTrue(shows(mall, "积分不足,去赚积分"));
        tapDialog(R.id.shape_go);
        assertTrue(mall.isFinishing());
    }
}
