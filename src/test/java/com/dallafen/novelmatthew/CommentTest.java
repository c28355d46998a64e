package com.dallafen.novelmatthew;

import static com.dallafen.novelmatthew.BookDetailTest.next;
import static com.dallafen.novelmatthew.BookDetailTest.openFromStore;
import static com.dallafen.novelmatthew.BookDetailTest.shows;
import static com.dallafen.novelmatthew.BookDetailTest.tap;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A book's comments and their replies, from the book's detail page against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentTest {

    /** The seeded comments of 剑起青萍: another reader's (with one reply of ours), and ours. */
    private static final String OTHERS = "红绳那一章看哭了，师兄弟的重逢写得太好。";
    private static final String OWN = "结局收得干净，期待作者的新书。";
    private static final String OWN_REPLY = "同感，桃花渡那段反复看了三遍。";

    @Rule
    public final BookDetailTest.Backend backend = new BookDetailTest.Backend();

    @Test
    public void readsTheCommentsAndAReplyThread() {
        ArtBookDetailActivity detail = openFromStore("剑起青萍");
        assertTrue(shows(detail, OTHERS, OWN));
        detail.findViewById(R.id.tv_footer).performClick();
        Activity list = next(detail);
        assertTrue(shows(list, "最新", "最热", "评论 共 · 2条", OTHERS, OWN));
        tap(list, "查看全部1条回复");
        assertTrue(shows(next(list), OWN_REPLY, "书虫小林"));
    }
}
