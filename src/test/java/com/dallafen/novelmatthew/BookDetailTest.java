package com.dallafen.novelmatthew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.mvp.adapter.other.ViewPagerAdapter;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookSourceActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal.HorizontalReadActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.read.ReaderCatalogActivity;

import java.io.IOException;
import java.util.List;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Book detail, its reading sources and its catalog, from a book of the store against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookDetailTest {

    /** The backend stand-in of one test, the app pointed at it and its database emptied (the database outlives a test). */
    static final class Backend extends ExternalResource {
        BackendServer server;

        @Override
        protected void before() throws IOException {
            server = BackendServer.start();
            AppDriver.pointAt(server, true);
            AppDatabase.getInstance().clearAllTables();
        }

        @Override
        protected void after() {
            AppDriver.closeAll();
            server.stop();
        }
    }

    @Rule
    public final Backend backend = new Backend();

    /** Starts the app to the main screen and taps the book in the store tab: its detail page. */
    public static ArtBookDetailActivity openFromStore(String name) {
        Activity main = new AppDriver().run(ArtMainActivity.class, true, a -> { });
        main.findViewById(R.id.rb_draraTor).performClick();
        assertTrue(shows(main, name));
        // the main screen's pager keeps the shelf page shown beside the store, and a shelf book opens the reader
        ViewPager pager = main.findViewById(R.id.viewpager);
        tap(main, ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), name);
        return (ArtBookDetailActivity) AppDriver.start(started(main, ArtBookDetailActivity.class));
    }

    /** Builds the activity that the given one started last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return AppDriver.start(intent);
    }

    /** The last started activity of the given class (the app's started list is shared by all activities). */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent found = null;
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                found = intent;
            }
        }
        assertNotNull(type.getSimpleName() + " not started", found);
        return found;
    }

    /** Waits until the activity (or its dialog) shows all the texts. */
    static boolean shows(Activity activity, String... texts) {
        boolean found = AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).containsAll(List.of(texts)), 30_000);
        if (!found) {
            System.out.println(activity.getClass().getSimpleName() + " shows " + AppDriver.visibleTexts(activity));
        }
        return found;
    }

    /** Taps the shown text through the nearest view that takes taps, in the showing dialog first. */
    public static void tap(Activity activity, String text) {
        // the screens drop a second tap within half a second of the last one
        AppDriver.waitFor(() -> false, 550);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        tap(activity, view != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), text);
    }

    static void tap(Activity activity, View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + AppDriver.visibleTexts(activity), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        AppDriver.waitFor(() -> false, 200);
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the detail page's read button, picks the named source: the reader then opens with the book. */
    static ArtBook readFrom(ArtBookDetailActivity detail, String site, String... sites) {
        return (ArtBook) readerIntent(detail, site, sites).getSerializableExtra("book");
    }

    /** The intent of the reader that the detail page starts once the named source is picked. */
    public static Intent readerIntent(ArtBookDetailActivity detail, String site, String... sites) {
        detail.findViewById(R.id.tv_read).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        ArtBookSourceActivity sources = (ArtBookSourceActivity) AppDriver.start(request.intent);
        assertTrue(shows(sources, sites));
        tap(sources, site);
        shadowOf(detail).receiveResult(request.intent, shadowOf(sources).getResultCode(), shadowOf(sources).getResultIntent());
        AppDriver.waitFor(() -> false, 500);
        return started(detail, HorizontalReadActivity.class);
    }

    @Test
    public void detailShowsTheStoreBookAndAddsItToTheShelf() {
        ArtBookDetailActivity detail = openFromStore("剑起青萍");
        assertTrue(shows(detail, "剑起青萍", "苏砚", "完结", "照雪行", "共3个书源", "最新：第三章 桃花渡"));
        TextView synopsis = detail.findViewById(R.id.tv_synopsis);
        assertTrue(synopsis.getText().toString().startsWith("风起于青萍之末"));
        synopsis.performClick();
        assertEquals(20, synopsis.getMaxLines());
        detail.findViewById(R.id.tv_addBookShelf).performClick();
        assertTrue(shows(detail, "已在书架"));
        assertNotNull(AppDatabase.getInstance().bookDao().getBookById(1005));
    }

    @Test
    public void readingAsksForASourceAndOpensTheReaderOnIt() {
        ArtBookDetailActivity detail = openFromStore("剑起青萍");
        assertTrue(shows(detail, "共3个书源"));
        ArtBook book = readFrom(detail, "竹林文库", "青简书源", "竹林文库", "云栖阁");
        assertEquals("12", book.getReading_site_id());
        assertEquals("/lists/12/1005.html", book.getReading_site_path());
    }

    @Test
    public void aBookWithOneSourceOffersOnlyIt() {
        ArtBookDetailActivity detail = openFromStore("侯府二三事");
        assertTrue(shows(detail, "共1个书源"));
        detail.findViewById(R.id.tv_read).performClick();
        ArtBookSourceActivity sources = (ArtBookSourceActivity) AppDriver.start(shadowOf(detail).getNextStartedActivityForResult().intent);
        assertTrue(shows(sources, "青简书源"));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) sources.findViewById(android.R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void catalogListsTheChaptersAndATapOpensTheReaderThere() {
        ArtBookDetailActivity detail = openFromStore("剑起青萍");
        assertTrue(shows(detail, "共3个书源"));
        ArtBook book = readFrom(detail, "青简书源", "青简书源");
        // the reader's menu opens the catalog of the book it reads
        ReaderCatalogActivity.launch(detail, book, true);
        Activity catalog = next(detail);
        assertTrue(shows(catalog, "共3章", "第一章 下山", "第二章 红绳", "第三章 桃花渡"));
        tap(catalog, "第二章 红绳");
        assertEquals(1, ((ArtBook) started(catalog, HorizontalReadActivity.class).getSerializableExtra("book")).getReading_chapter_key());
    }
}
