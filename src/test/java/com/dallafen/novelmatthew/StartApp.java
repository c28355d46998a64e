package com.dallafen.novelmatthew;

import android.app.Activity;

import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the program from its launcher to the main screen against the backend stand-in,
 * printing each screen's visible texts and writing a screenshot of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int count;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppDriver.pointAt(server, true);
            Activity main = new AppDriver().run(ArtMainActivity.class, true, this::show);
            // The main screen once per tab: bookshelf, store, welfare centre, mine.
            for (int tab : new int[]{R.id.rb_bookshelf, R.id.rb_draraTor, R.id.rb_fuli, R.id.rb_mine}) {
                main.findViewById(tab).performClick();
                AppDriver.waitFor(() -> false, 2_000);
                show(main);
            }
        } finally {
            server.stop();
        }
    }

    private void show(Activity activity) {
        String name = (++count) + "-" + activity.getClass().getSimpleName();
        System.out.println("=== " + name);
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("    " + text);
        }
        try {
            AppDriver.screenshot(activity, new File("target/screens/" + name + ".png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
