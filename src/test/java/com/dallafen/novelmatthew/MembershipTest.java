package com.dallafen.novelmatthew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ad.entry.AdPositionInfo;
import com.ad.entry.NetworkAdInfo;
import com.dallafen.novelmatthew.membership.view.RecordListActivity;
import com.dallafen.novelmatthew.mvp.devtest.DevTestFragmentActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtWebActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.webview.gold.PromotionJSBridge;
import com.dallafen.novelmatthew.webview.gold.PromotionWebViewActivity;
import com.lanmelor.UserManager;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** VIP status, buying VIP and the promotion page's JS bridge, from the mine tab's 会员中心 against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MembershipTest {

    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    private PromotionWebViewActivity page;
    private WebView web;
    private PromotionJSBridge bridge;

    @Before
    public void forgetMembership() {
        // the app keeps the membership it last read in memory, beyond one test
        UserManager.setMembership(null);
    }

    /** Logs in, opens the mine tab's 会员中心 row: the promotion page of the stand-in with its NativeBridge. */
    private void openPage(String login, String password) throws Exception {
        AppDriver.loginAs(backend.server, login, password);
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(BookDetailTest.shows(main, "会员中心"));
        BookDetailTest.tap(main, "会员中心");
        page = (PromotionWebViewActivity) BookDetailTest.next(main);
        web = find(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().matches("http://127\\.0\\.0\\.1:\\d+/conf/h5/promotion\\.html"));
        bridge = (PromotionJSBridge) shadowOf(web).getJavascriptInterface("NativeBridge");
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The address of the last page the activity opened in the browser. */
    private static Uri startedView(Activity from) {
        Intent found = null;
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                found = intent;
            }
        }
        assertTrue("no page opened", found != null);
        return found.getData();
    }

    /** The argument the page passes to a bridge call that answers through its onNative function. */
    private static String request(String key) {
        return "{\"callback\":\"onNative\",\"callback_key\":\"" + key + "\"}";
    }

    /** Waits for the bridge to call the page's onNative with the key, and returns that script. */
    private String answer(String key, String... parts) {
        String[] last = new String[1];
        boolean found = AppDriver.waitFor(() -> {
            last[0] = shadowOf(web).getLastEvaluatedJavascript();
            if (last[0] == null || !last[0].startsWith("onNative('" + key + "'")) {
                return false;
            }
            for (String part : parts) {
                if (!last[0].contains(part)) {
                    return false;
                }
            }
            return true;
        }, 10_000);
        assertTrue(last[0], found);
        return last[0];
    }

    @Test
    public void vipStatusFromTheStandIn() throws Exception {
        openPage("reader", "123456");
        bridge.refreshMemberShip(request("vip"));
        String script = answer("vip", "\"user_id\":10001", "\"coins\":500");
        assertTrue(script, script.contains("\"level\":0"));
        assertFalse(UserManager.isVipStatus());
        assertEquals(500, bridge.getGoldCount());
        assertEquals(600, bridge.getTodayReadSeconds());
    }

    @Test
    public void buyVipOrderStaysUnpaidUntilThePaymentIsReported() throws Exception {
        openPage("reader", "123456");
        bridge.showBuyMembership(request("buy"));
        assertTrue(BookDetailTest.shows(page, "开通会员/会员续费", "月卡会员", "15元", "季卡会员"));
        AppDriver.tap(page, "确认");
        // the order's payment page opens in the browser, and the app asks whether it was paid
        assertTrue(BookDetailTest.shows(page, "是否已完成支付?"));
        Uri pay = startedView(page);
        assertTrue(pay.toString(), pay.getPath().endsWith("/h5/pay.html"));
        AppDriver.tap(page, "已完成支付");
        // the payment stand-in answers unpaid: nothing changed, and the app asks again
        assertTrue(BookDetailTest.shows(page, "会员信息无变化，请确认是否支付成功或等待一定时间后重启app"));
        assertFalse(UserManager.isVipStatus());
        AppDriver.tap(page, "取消");
        answer("buy", "购买会员失败");
        // the unpaid order is in the charge record
        String orderNo = pay.getQueryParameter("order_no");
        bridge.showBuyMembership(request("buy"));
        assertTrue(BookDetailTest.shows(page, "充值记录"));
        AppDriver.tap(page, "充值记录");
        Activity records = AppDriver.start(BookDetailTest.started(page, RecordListActivity.class));
        assertTrue(BookDetailTest.shows(records, "充值记录", "订单号：" + orderNo));
        // once the payment is reported, the page reads the VIP status
        assertTrue(backend.server.orderPaid(orderNo));
        bridge.refreshMemberShip(request("vip"));
        answer("vip", "\"level\":1");
        assertTrue(UserManager.isVipStatus());
    }

    @Test
    public void bridgeAnswersFromTheAppAndProxiesCallsToTheStandIn() throws Exception {
        openPage("reader", "123456");
        assertEquals("1.6.6", bridge.getAppVersion());
        assertEquals(app.util.NetworkUtils.currentDomain(), bridge.getCurrentDomain());
        bridge.networkBridge("{\"url\":\"/v1/coin/tasks.api\",\"method\":\"GET\",\"domain\":\"my\",\"callback\":\"onNative\",\"callback_key\":\"tasks\"}");
        answer("tasks", "看视频领金币");
        bridge.networkBridge("{\"url\":\"/v1/coin/task/participate.api\",\"method\":\"POST\",\"domain\":\"my\",\"field\":\"{\\\"id\\\":[\\\"1\\\"]}\",\"callback\":\"onNative\",\"callback_key\":\"task\"}");
        answer("task", "获得50金币");
        bridge.refreshGoldCount(request("gold"));
        assertTrue(answer("gold").endsWith("'550')"));
        // a call the page sends as bad JSON gets no answer
        bridge.networkBridge("{\"url\":");
        bridge.refreshMemberShip("no json");
        AppDriver.waitFor(() -> false, 1_000);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("onNative('gold'"));
        bridge.copyText("520001");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("520001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the coin record shows the task's coins
        bridge.gotoCoinRecord();
        Activity records = AppDriver.start(BookDetailTest.started(page, RecordListActivity.class));
        assertTrue(BookDetailTest.shows(records, "金币记录", "看视频领金币", "+50"));
        // the page's links, an ad (the ad stand-in has none), a toast and the invitation
        String rules = "http://127.0.0.1:" + backend.server.port() + "/conf/h5/pay.html";
        bridge.openUrl(rules, "app");
        assertEquals(rules, BookDetailTest.started(page, ArtWebActivity.class).getStringExtra("param_url"));
        bridge.watchAD(request("ad"));
        answer("ad", "暂无广告");
        bridge.toast("已领取");
        assertTrue(AppDriver.waitFor(() -> "已领取".equals(ShadowToast.getTextOfLatestToast()), 2_000));
        bridge.copyAndShareInvitation();
        assertTrue(AppDriver.waitFor(() -> clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("邀请码：520001"), 5_000));
        page.runOnUiThread(bridge::finish);
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePagesTaskVideoGrantsTheTasksCoinsOnceADay() throws Exception {
        openPage("reader", "123456");
        assertTrue(AppDriver.waitFor(() -> AppState.INSTANCE.getAdControlInfo() != null, 10_000));
        // the page's reward position, on a TopOn placement whose stand-in plays its video through to the reward
        AppState.INSTANCE.getAdControlInfo().getAd_pos().add(new AdPositionInfo("activity_page",
                new ArrayList<>(List.of(new NetworkAdInfo("topon", "b60a1f2c3d4e5f", null))), null));
        bridge.watchADForActivity(1, request("ad"));
        answer("ad", "\"coins\":550");
        assertEquals("获得50金币", ShadowToast.getTextOfLatestToast());
        bridge.watchADForActivity(1, request("again"));
        answer("again", "活动不可参与");
    }

    @Test
    public void shareTheAppFromTheMineTab() throws Exception {
        // an app that takes shared text
        ResolveInfo chat = new ResolveInfo();
        chat.nonLocalizedLabel = "聊天";
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.ShareActivity";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "com.example.chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_mine).performClick();
        BookDetailTest.tap(main, "分享给好友");
        assertTrue(BookDetailTest.shows(main, "小说阅读", "保存位置: App【相册/图集】也可直接截图分享", "聊天", "保存海报", "复制链接"));
        AppDriver.tap(main, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://novel.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.tap(main, "聊天");
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.example.chat", sent.getPackage());
        assertEquals("小说阅读 https://novel.example", sent.getStringExtra(Intent.EXTRA_TEXT));
        // a book's detail page shares through the same sheet, and saves its poster
        Activity detail = BookDetailTest.openFromStore("剑起青萍");
        AppDriver.click(detail, R.id.img_share);
        assertTrue(BookDetailTest.shows(detail, "保存海报"));
        // the sheet is drawn (the poster is saved as last drawn)
        AppDriver.screenshot(detail, java.io.File.createTempFile("share", ".png"));
        AppDriver.tap(detail, "保存海报");
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> "海报已保存".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        assertEquals(1, detail.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    @Test
    public void devPageOrdersOffersPayOrAdAndRenewsFromTheExpiredReminder() throws Exception {
        AppDriver.loginAs(backend.server, "reader", "123456");
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_mine).performClick();
        AppDriver.click(main, R.id.test_btn);
        DevTestFragmentActivity dev = AppDriver.next(main, DevTestFragmentActivity.class);
        AppDriver.tap(dev, "会员测试 : 0");
        assertTrue(BookDetailTest.shows(dev, "拉取会员信息", "创建购买订单", "权益提醒", "二选一弹窗"));
        // an order for the stand-in's second product; its payment page opens and the order stays unpaid
        while (shadowOf(dev).getNextStartedActivity() != null) { }
        AppDriver.tap(dev, "创建购买订单");
        assertTrue(AppDriver.waitFor(() -> shadowOf(dev).peekNextStartedActivity() != null, 10_000));
        Uri url = startedView(dev);
        assertTrue(url.toString(), url.getPath().endsWith("/h5/pay.html") && url.getQueryParameter("order_no").startsWith("VIP10001-"));
        // the choice between an ad and VIP
        AppDriver.tap(dev, "二选一弹窗");
        assertTrue(BookDetailTest.shows(dev, "优惠权益", "观看广告", "开通VIP"));
        AppDriver.tap(dev, "观看广告");
        assertTrue(AppDriver.waitFor(() -> "看广告".equals(ShadowToast.getTextOfLatestToast()), 2_000));
        // the expired reminder renews through the product sheet
        AppDriver.tap(dev, "权益提醒");
        assertTrue(BookDetailTest.shows(dev, "会员即将到期，权益即将失效"));
        AppDriver.tap(dev, "立即续费");
        assertTrue(BookDetailTest.shows(dev, "开通会员/会员续费", "月卡会员", "季卡会员"));
        // turning the device makes the sheet again from its saved state, with no products
        assertTrue(BookDetailTest.shows(AppDriver.rotate(dev), "开通会员/会员续费"));
        // the stand-in holds the order, still unpaid
        assertTrue(backend.server.orderPaid(url.getQueryParameter("order_no")));
    }
}
