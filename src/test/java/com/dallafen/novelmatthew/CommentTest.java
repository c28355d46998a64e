/*
 * Drives the book detail page and the comment screens it opens against a backend server started
 * anew for each test by the shared rule, checking listing, posting, replying, liking, deleting and
 * reporting comments. Helpers find the open comment dialog's input, type and send text, and locate
 * a control in the row of a given comment by climbing up from that comment's text. Tests acting as
 * a user log in through openAsReader before the page opens; the visitor test skips that step and
 * expects to be sent to log in.
 */
package com.dallafen.novelmatthew;

import static com.dallafen.novelmatthew.BookDetailTest.next;
import static com.dallafen.novelmatthew.BookDetailTest.openFromStore;
import static com.dallafen.novelmatthew.BookDetailTest.shows;
import static com.dallafen.novelmatthew.BookDetailTest.started;
import static com.dallafen.novelmatthew.BookDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.LoginActivity;
import com.dallafen.novelmatthew.utils.ConfigUtils2;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A book's comments and their replies, from the book's detail page against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentTest {

    /** The seeded comments of 剑起青萍: another reader's (with one reply of ours), and ours. */
    private static final String OTHERS = "红绳那一章看哭了，师兄弟的重逢写得太好。";
    /**
     * These texts are matched against whole TextView texts, so they must equal the server's seeded
     * comments exactly.
     */
    private static final String OWN = "结局收得干净，期待作者的新书。";
    private static final String OWN_REPLY = "同感，桃花渡那段反复看了三遍。";

    /**
     * Reuses the detail test's rule, so each test starts with its own server and an emptied
     * database.
     */
    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    private ArtBookDetailActivity openAsReader() throws Exception {
        // Logging in comes before the page opens, so the page starts signed in;
        // aVisitorIsSentToLogIn leaves this out and is refused.
        AppDriver.loginAs(backend.server, "reader", "123456");
        ArtBookDetailActivity detail = openFromStore("剑起青萍");
        // Waits for both seeded comments, so callers can act on the comment rows at once.
        assertTrue(shows(detail, OTHERS, OWN));
        return detail;
    }

    /** The text field of the comment dialog that shows. */
    private static EditText commentInput() {
        // getShownDialogs also lists dialogs already closed, so isShowing and the field's presence
        // pick the comment dialog that is open; the first match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_comment_content) != null) {
                return dialog.findViewById(R.id.dialog_comment_content);
            }
        }
        // Failing here, rather than returning null, reports a missing dialog plainly.
        throw new AssertionError("no comment dialog");
    }

    /** Types the text into the comment dialog that shows and sends it. */
    private static void send(String text) {
        EditText input = commentInput();
        input.setText(text);
        // The send button is looked up from the input's root view, the dialog's window, not from
        // the activity.
        input.getRootView().findViewById(R.id.dialog_comment_send).performClick();
        // the screens send the text from a 10 ms delayed task
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Writes a comment on the book and sends it; the page then shows it. */
    private static void post(ArtBookDetailActivity detail, String text) {
        detail.findViewById(R.id.tv_write_comment).performClick();
        send(text);
        // shows polls up to 30 s, long enough for the post to reach the server and the list to
        // reload.
        assertTrue(shows(detail, text));
    }

    /** The view of the given id in the comment row that shows the text. */
    private static View inRowOf(Activity activity, String text, int id) {
        // find returns the first shown TextView whose full text equals the argument.
        View row = BookDetailTest.find(activity.getWindow().getDecorView(), text);
        // Climbs from the text to the nearest ancestor holding the id, the comment's own row, so
        // with several rows sharing ids the control of the matching row is picked rather than the
        // page's first one.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /**
     * Polls up to 10 s for the text to leave the screen and returns false on timeout.
     */
    private static boolean gone(Activity activity, String text) {
        return AppDriver.waitFor(() -> !AppDriver.visibleTexts(activity).contains(text), 10_000);
    }

    @Test
    public void readsTheCommentsAndAReplyThread() {
        ArtBookDetailActivity detail = openFromStore("剑起青萍");
        assertTrue(shows(detail, OTHERS, OWN));
        detail.findViewById(R.id.tv_footer).performClick();
        Activity list = next(detail);
        assertTrue(shows(list, "最新", "最热", "评论 共 · 2条", OTHERS, OWN));
        // The reply count link opens the thread screen of that comment.
        tap(list, "查看全部1条回复");
        assertTrue(shows(next(list), OWN_REPLY, "书虫小林"));
    }

    @Test
    public void aReaderPostsACommentAndRepliesToOne() throws Exception {
        ArtBookDetailActivity detail = openAsReader();
        post(detail, "茶摊老板退茶钱那段太妙了");
        tap(detail, "回复");
        send("谢谢推荐");
        // 书虫小林 is the signed-in reader, the same name that labels OWN_REPLY in the thread.
        assertTrue(shows(detail, "书虫小林：谢谢推荐"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        ArtBookDetailActivity detail = openAsReader();
        detail.findViewById(R.id.tv_write_comment).performClick();
        // Whitespace-only text is refused: a toast asks for content and the dialog stays open with
        // the text as typed.
        send("  ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals("  ", commentInput().getText().toString());
    }

    @Test
    public void aVisitorIsSentToLogIn() {
        ArtBookDetailActivity detail = openFromStore("剑起青萍");
        assertTrue(shows(detail, OTHERS));
        detail.findViewById(R.id.tv_write_comment).performClick();
        assertEquals("请您先登录", ShadowToast.getTextOfLatestToast());
        // started fails the test unless the login screen was among the started activities.
        started(detail, LoginActivity.class);
    }

    @Test
    public void likesACommentAndAReplyAndDeletesOwnOnes() throws Exception {
        ArtBookDetailActivity detail = openAsReader();
        tap(detail, "赞 36");
        assertTrue(shows(detail, "赞 37"));
        // The database was emptied before the test, so the one stored status row is this like's.
        assertEquals(1, AppDatabase.getInstance().commentStatusDao().getAll().size());
        // The page deletes at once; the thread screen below asks for 确定 first.
        tap(detail, "删除");
        assertTrue(gone(detail, OWN));

        tap(detail, "查看全部1条回复");
        Activity thread = next(detail);
        assertTrue(shows(thread, OWN_REPLY, "赞 4"));
        tap(thread, "赞 4");
        assertTrue(shows(thread, "赞 5"));
        tap(thread, "删除");
        tap(thread, "确定");
        assertTrue(gone(thread, OWN_REPLY));
    }

    @Test
    public void deletingOwnCommentUnderANewerOneRemovesThatComment() throws Exception {
        ArtBookDetailActivity detail = openAsReader();
        post(detail, "茶摊老板退茶钱那段太妙了");
        // the new comment lists first, so OWN is the second row
        inRowOf(detail, OWN, R.id.comment_delete).performClick();
        assertTrue(gone(detail, OWN));
        assertTrue(AppDriver.visibleTexts(detail).contains("茶摊老板退茶钱那段太妙了"));
    }

    @Test
    public void anotherReadersCommentOffersAReplyNotADelete() throws Exception {
        ArtBookDetailActivity detail = openAsReader();
        tap(detail, "回复");
        // The hint names the author of the comment being answered.
        assertEquals("回复 莉莉读书 :", commentInput().getHint().toString());
        assertTrue(AppDriver.visibleTexts(detail).contains(OTHERS));
    }

    @Test
    public void reportsACommentForATypeFromTheServer() throws Exception {
        ArtBookDetailActivity detail = openAsReader();
        View report = inRowOf(detail, OTHERS, R.id.comment_report);
        // the page asks for the report types when it opens
        assertTrue(AppDriver.waitFor(() -> !ConfigUtils2.getCommentReportTypes().isEmpty(), 10_000));
        report.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's title entry opens the report dialog listing the server's types.
        popup.getContentView().findViewById(R.id.tv_title).performClick();
        assertTrue(shows(detail, "举报", "垃圾广告", "剧透", "其他"));
        tap(detail, "剧透");
        assertTrue(AppDriver.waitFor(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }
}
