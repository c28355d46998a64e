package com.dallafen.novelmatthew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtRouteActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.JsonUtils;
import com.google.gson.JsonParser;
import com.dallafen.novelmatthew.utils.SpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import dns.DnsLookupTask;
import dialogs.PrivacyDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app the way Android starts it: launches ArtRouteActivity and follows every activity the app itself starts,
 * doing only what a first-run user must (agree to the privacy dialog, skip the pictures, pick a gender).
 */
public final class AppDriver {

    /** Every activity reached, in order. */
    public final List<Activity> screens = new ArrayList<>();
    /** Whether the privacy dialog was shown. */
    public boolean privacyShown;

    /**
     * Points the app's DNS resolver at the stand-in (or at a port where nothing answers), and its default domain and the
     * domain it falls back to when no polled domain answers at it.
     */
    public static void pointAt(BackendServer server, boolean dnsAnswers) throws IOException {
        int port = server.port();
        if (!dnsAnswers) {
            try (DatagramSocket free = new DatagramSocket(0)) {
                port = free.getLocalPort();
            }
        }
        SpHelper.getInstance().putString(DnsLookupTask.KEY_DNS_SERVER, "127.0.0.1:" + port);
        SpHelper.getInstance().putString("default_domain", AppUtils.buildDomainList(server.domainList()));
        SpHelper.getInstance().putString("fallback_domain", AppUtils.buildDomainList(server.domainList()));
    }

    /** Logs a seeded user in through the stand-in's login call and saves the user the way UserPresenter does. */
    public static ArtUser loginAs(BackendServer server, String login, String password) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/my/v2/login.api").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("tel=86&login=" + URLEncoder.encode(login, StandardCharsets.UTF_8) + "&password="
                    + URLEncoder.encode(password, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        ArtUser user = JsonUtils.fromJson(JsonParser.parseString(answer).getAsJsonObject().get("data").toString(), ArtUser.class);
        AppDatabase.getInstance().artUserDao().deleteAll();
        AppDatabase.getInstance().artUserDao().insert(user);
        return user;
    }

    /** Runs the main looper until the condition holds; background threads (DNS, HTTP) go on meanwhile. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Starts the launcher and follows the started activities until one of class {@code target} is resumed, or the
     * chain ends (an activity finishes without starting another). Returns the last activity reached.
     */
    public Activity run(Class<? extends Activity> target, boolean agree, Consumer<Activity> onScreen) {
        Activity current = Robolectric.buildActivity(ArtRouteActivity.class).setup().get();
        screens.add(current);
        while (!target.isInstance(current)) {
            Activity from = current;
            Intent[] next = new Intent[1];
            waitFor(() -> {
                next[0] = shadowOf(from).getNextStartedActivity();
                if (next[0] != null || from.isFinishing()) {
                    return true;
                }
                privacyShown |= actAsUser(from, agree, onScreen);
                return false;
            }, 30_000);
            onScreen.accept(from);
            if (next[0] == null) {
                return current;
            }
            current = Robolectric.buildActivity(classOf(next[0]), next[0]).setup().get();
            screens.add(current);
        }
        waitFor(() -> false, 3_000);
        onScreen.accept(current);
        return current;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a first-run user does on each screen: only what is needed to go on. */
    private static boolean actAsUser(Activity activity, boolean agree, Consumer<Activity> onScreen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof PrivacyDialog && dialog.isShowing()) {
            onScreen.accept(activity);
            dialog.findViewById(agree ? R.id.agree : R.id.look_first).performClick();
            return true;
        }
        click(activity, R.id.btn_login, "ArtPicguiderActivity");
        click(activity, R.id.view_gender_choose_male, "ArtInitDataActivity");
        return false;
    }

    private static void click(Activity activity, int id, String screen) {
        if (activity.getClass().getSimpleName().equals(screen)) {
            View view = activity.findViewById(id);
            if (view != null && view.isShown()) {
                view.performClick();
            }
        }
    }

    /** The texts a user can see on the activity's window, one per line. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window (and a dialog showing over it) into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
