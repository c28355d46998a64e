/*
 * Exercises account flows from the main screen's mine tab against a BackendServer started fresh
 * for each test. That server also records the verification codes it sends, so a test can read them
 * back. startApp points the app at the server, logs out any stored user and opens the mine tab, so
 * every test begins as a visitor. stopApp closes the activities and then stops the server.
 * assertToast and assertMineShows wait and then assert, sendCode fetches the issued code, and
 * confirmDialog and changeNick answer the profile page's dialogs. Several tests then check what
 * the app stored, such as its user id, token or avatar address.
 */
package com.dallafen.novelmatthew.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.AppDriver;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.ui.activity.fission4.ArtBindPhoneActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtAreaCodeActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtModifyUserActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtRegComposeActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtUpdatePwdActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.FindPasswordActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.LoginActivity;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.io.ByteArrayInputStream;
import java.util.List;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts: log in, register, passwords, area codes, profile, phone and log out, from the main screen's mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A new server from startApp for each test. sentCode looks up the codes it issued.
     */
    private BackendServer server;
    private Activity main;

    @Before
    public void startApp() throws Exception {
        server = BackendServer.start();
        AppDriver.pointAt(server, true);
        // Clears any user kept in the app's storage, so the mine tab opens as a visitor.
        AppUtils.logoutUser();
        main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_mine).performClick();
    }

    @After
    public void stopApp() {
        // Closing the activities before stopping the server reverses the order of startApp.
        AppDriver.closeAll();
        server.stop();
    }

    private static void assertToast(String text) {
        // The wait alone does not fail the test. The assertEquals after it does, and it reports
        // the toast that was actually shown.
        AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private void assertMineShows(String... texts) {
        AppDriver.waitFor(() -> AppDriver.visibleTexts(main).containsAll(List.of(texts)), 10_000);
        // The failure message lists every visible text, showing what the tab held when the wait
        // ran out.
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.visibleTexts(main).containsAll(List.of(texts)));
    }

    private LoginActivity openLogin() {
        // tv_user opens login for a visitor and the profile once logged in. openProfile differs
        // only in the page it expects.
        AppDriver.click(main, R.id.tv_user);
        return AppDriver.next(main, LoginActivity.class);
    }

    private ArtModifyUserActivity openProfile() {
        AppDriver.click(main, R.id.tv_user);
        return AppDriver.next(main, ArtModifyUserActivity.class);
    }

    /** Taps "点击获取验证码" and waits until the stand-in has sent a code of the type to the account. */
    private String sendCode(Activity screen, int type, String account) {
        AppDriver.tap(screen, "点击获取验证码");
        // Codes are looked up by type and account. The value is read again after the wait, not
        // taken from inside it.
        assertTrue(AppDriver.waitFor(() -> server.sentCode(type, account) != null, 10_000));
        return server.sentCode(type, account);
    }

    /** Taps the positive button of the dialog that was shown last, once it has shown. */
    private static void confirmDialog() {
        // Runs the queued main-looper work so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Types the nickname into the profile's nickname dialog and confirms it. */
    private static void changeNick(ArtModifyUserActivity profile, String nick) {
        AppDriver.click(profile, R.id.ll_nick);
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0)).setText(nick);
        confirmDialog();
    }

    @Test
    public void phoneLoginShowsTheUserOnTheMineTabAndTheWelfareTabAsLoggedIn() {
        AppDriver.logIn(main, "13800000001", "123456");
        assertMineShows("欢迎：书虫小林", "用户名：reader");
        // The welfare centre comes from the logged-in call, which the stand-in answers for the user of the token.
        main.findViewById(R.id.rb_fuli).performClick();
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("120.00"), 10_000));
    }

    private void logInByEmail(String email, String password) {
        LoginActivity login = openLogin();
        // Switches to the email form. type finds each field by its hint, and the agreement is
        // ticked before submitting.
        AppDriver.tap(login, "邮箱");
        AppDriver.type(login, "请输入邮箱", email);
        AppDriver.type(login, "请输入密码", password);
        AppDriver.tap(login, "我已阅读并同意");
        AppDriver.tap(login, "立即登录");
    }

    @Test
    public void emailLoginShowsTheUser() {
        logInByEmail("lily@example.com", "lily2025");
        assertMineShows("欢迎：莉莉读书", "用户名：lily");
    }

    @Test
    public void loginRefusesAnUntickedAgreementAWrongPasswordAndAnEmptyPhone() {
        LoginActivity login = openLogin();
        // The first submit has the agreement unticked. After ticking it, the wrong password is
        // refused.
        AppDriver.submitLogin(login, "13800000001", "wrong-pass");
        assertToast("请点击同意用户协议及隐私政策！");
        AppDriver.tap(login, "我已阅读并同意");
        AppDriver.tap(login, "立即登录");
        assertToast("账号或密码错误");
        // The phone field, found by the number it shows, is emptied and refused. The user id stays
        // empty through all three refusals.
        AppDriver.type(login, "13800000001", "");
        AppDriver.tap(login, "立即登录");
        assertToast("请输入手机号");
        assertEquals("", AppUtils.getUserId());
    }

    @Test
    public void registerByPhoneNeedsTheCodeTheServerSent() {
        LoginActivity login = openLogin();
        AppDriver.tap(login, "立即注册");
        ArtRegComposeActivity register = AppDriver.next(login, ArtRegComposeActivity.class);
        AppDriver.type(register, "请输入手机号", "13900000009");
        String code = sendCode(register, 2, "13900000009");
        AppDriver.type(register, "请输入密码", "newbie2025");
        AppDriver.tap(register, "我已阅读并同意");
        // Picks a code that surely differs from the sent one: 111111 if the server sent 000000,
        // otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        AppDriver.type(register, "请输入验证码", wrong);
        AppDriver.tap(register, "立即注册");
        assertToast("验证码错误");
        // The code field is now found by the wrong code it shows and overwritten with the right
        // one.
        AppDriver.type(register, wrong, code);
        AppDriver.tap(register, "立即注册");
        assertTrue(AppDriver.waitFor(register::isFinishing, 10_000));
        // A phone registration names the user after the phone number.
        assertMineShows("用户名：13900000009");
    }

    @Test
    public void theAreaCodePickerSetsThePhonePrefix() {
        LoginActivity login = openLogin();
        AppDriver.tap(login, "+86");
        // Robolectric records the picker's start instead of launching it. The test starts it from
        // this intent and later hands back its result with receiveResult.
        Intent picker = shadowOf(login).getNextStartedActivity();
        ArtAreaCodeActivity areaCodes = (ArtAreaCodeActivity) AppDriver.start(picker);
        RecyclerView list = areaCodes.findViewById(android.R.id.list);
        assertTrue(ShadowToast.getTextOfLatestToast() + AppDriver.visibleTexts(areaCodes) + list.getAdapter().getItemCount(), AppDriver.waitFor(() -> AppDriver.visibleTexts(areaCodes).contains("中国香港"), 10_000));
        // Only rows that are laid out are children of the RecyclerView. The wait above makes sure
        // the wanted row is among them before this loop clicks it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.reg_from);
            if ("中国香港".contentEquals(name.getText())) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue(areaCodes.isFinishing());
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, shadowOf(areaCodes).getResultIntent());
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(login).contains("+852"), 5_000));
        // The picked area code holds 852 without the plus sign, and the screen shows it as +852.
        assertEquals("852", login.getAreaCode().getTel());
    }

    @Test
    public void aPasswordFoundByPhoneCodeLogsInAndTheOldOneDoesNot() {
        LoginActivity login = openLogin();
        AppDriver.tap(login, "找回密码");
        FindPasswordActivity find = AppDriver.next(login, FindPasswordActivity.class);
        AppDriver.type(find, "请输入手机号", "13800000002");
        // sendCode fills the code field after the phone number, because the server needs that
        // number to address the code.
        AppDriver.type(find, "请输入验证码", sendCode(find, 5, "13800000002"));
        AppDriver.type(find, "请输入密码", "found-again");
        AppDriver.tap(find, "找回密码");
        assertTrue(AppDriver.waitFor(find::isFinishing, 10_000));

        AppDriver.tap(login, "我已阅读并同意");
        // The old password lily2025 is now refused.
        AppDriver.submitLogin(login, "13800000002", "lily2025");
        assertToast("账号或密码错误");
        // The password field shows its text masked.
        AppDriver.type(login, "•".repeat("lily2025".length()), "found-again");
        AppDriver.tap(login, "立即登录");
        assertMineShows("欢迎：莉莉读书");
    }

    @Test
    public void aChangedPasswordEndsTheOldSession() {
        AppDriver.logIn(main, "13800000001", "123456");
        ArtModifyUserActivity profile = openProfile();
        AppDriver.click(profile, R.id.ll_update_pwd);
        ArtUpdatePwdActivity change = AppDriver.next(profile, ArtUpdatePwdActivity.class);
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("123456");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("changed-1");
        ((EditText) change.findViewById(R.id.et_password_confirm)).setText("changed-2");
        AppDriver.click(change, R.id.tv_update_pwd);
        // A confirmation that differs from the new password is refused before anything is changed.
        assertToast("两次输入的密码不一致");
        ((EditText) change.findViewById(R.id.et_password_confirm)).setText("changed-1");
        AppDriver.click(change, R.id.tv_update_pwd);
        assertTrue(AppDriver.waitFor(change::isFinishing, 10_000));
        assertToast("密码修改成功");
        // The token the app still holds is stale now: the server refuses its next call, and the app says so.
        changeNick(profile, "新的昵称");
        assertToast("请先登录");
    }

    @Test
    public void theNicknameAndAvatarChangeOnTheServerAndTheMineTab() {
        AppDriver.logIn(main, "13800000001", "123456");
        ArtModifyUserActivity profile = openProfile();
        changeNick(profile, "新的昵称");
        assertToast("昵称修改成功");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("新的昵称"), 5_000));
        assertMineShows("欢迎：新的昵称");

        AppDriver.click(profile, R.id.ll_avatar);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/1");
        // The four bytes are the start of a PNG signature. They are registered as the content at
        // the picked address, and the result intent carries that address back to the profile page.
        shadowOf(profile.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The stored user's avatar address gains the ?v=1 suffix once the upload's answer is
        // saved.
        assertTrue(AppDriver.waitFor(() -> AppUtils.getUser().getAvatar().endsWith("?v=1"), 10_000));
    }

    @Test
    public void bindingAPhoneNeedsItsCode() {
        logInByEmail("mail@example.com", "mail2025");
        assertMineShows("欢迎：邮件书友");
        ArtModifyUserActivity profile = openProfile();
        // The email account has no phone, which the profile shows as unbound.
        assertTrue(AppDriver.visibleTexts(profile).contains("未绑定"));
        AppDriver.click(profile, R.id.ll_bind_phone);
        ArtBindPhoneActivity bind = AppDriver.next(profile, ArtBindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_username)).setText("13700000007");
        AppDriver.click(bind, R.id.tv_getCode);
        // The code is read back from the server under type 4 for this number.
        assertTrue(AppDriver.waitFor(() -> server.sentCode(4, "13700000007") != null, 10_000));
        ((EditText) bind.findViewById(R.id.et_smsCode)).setText(server.sentCode(4, "13700000007"));
        AppDriver.click(bind, R.id.tv_reg);
        assertTrue(AppDriver.waitFor(bind::isFinishing, 10_000));
        assertToast("绑定成功");
    }

    @Test
    public void logOutReturnsTheTabsToTheVisitorAndDropsTheToken() {
        AppDriver.logIn(main, "13800000001", "123456");
        ArtModifyUserActivity profile = openProfile();
        AppDriver.click(profile, R.id.tv_login_out);
        confirmDialog();
        // Confirming the dialog closes the profile. The message shows the last toast in case it
        // doesn't close.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(profile::isFinishing, 5_000));
        assertMineShows(main.getString(R.string.reg_login));
        assertFalse(AppDriver.visibleTexts(main).contains("用户名：reader"));
        // The mine tab returns to the login prompt, and the stored token is null.
        assertNull(AppUtils.getToken());
    }
}
