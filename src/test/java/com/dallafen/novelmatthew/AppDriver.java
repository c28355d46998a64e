package com.dallafen.novelmatthew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtRouteActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.LoginActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.SpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.net.DatagramSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

import backend.BackendServer;
import dns.DnsLookupTask;
import dialogs.PrivacyDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app the way Android starts it: launches ArtRouteActivity and follows every activity the app itself starts,
 * doing only what a first-run user must (agree to the privacy dialog, skip the pictures, pick a gender).
 */
public final class AppDriver {

    static {
        // Robolectric's native graphics look up the java.nio buffer classes once per process, on the first call that
        // needs them, with the JNI environment of whichever thread called last: the app's image loader decoding on two
        // threads at once can make that lookup fail, which aborts the test JVM. One call here makes it first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    /** Every activity reached, in order. */
    public final List<Activity> screens = new ArrayList<>();
    /** Every activity started through {@link #start}, until {@link #closeAll}. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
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

    /** Logs a user in at the stand-in and keeps it as the app's user, the way UserPresenter saves a login. */
    public static ArtUser loginAs(BackendServer server, String login, String password) throws IOException {
        JsonObject answer = post(server, "/my/v2/login.api", "login=" + login + "&password=" + password + "&tel=86");
        ArtUser user = new Gson().fromJson(answer.get("data"), ArtUser.class);
        AppDatabase.getInstance().artUserDao().deleteAll();
        AppDatabase.getInstance().artUserDao().insert(user);
        return user;
    }

    /** Posts the form to the stand-in, as another device of the user would (a user's call passes its token in the form). */
    public static JsonObject post(BackendServer server, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /**
     * Keeps the app's clock to the real time, for the tests whose app timers race work done meanwhile on other threads
     * (an own ad whose image has not loaded a second after it shows is taken away). Robolectric moves the clock on by
     * a frame's time each time a frame is asked for, so a screen that redraws often runs its clock far ahead of the
     * real time; here frames come instead as {@link #waitFor} moves the clock on with the real time waited.
     */
    public static void keepRealTime() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs the main looper until the condition holds; background threads (DNS, HTTP) go on meanwhile. The app's clock
     * passes at least the real time waited: with no frame asked for, Robolectric's clock stands still, and a task the
     * app posted for later (the store hides its skeleton half a second after its books come) would never run.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long start = System.currentTimeMillis();
        long clock = SystemClock.uptimeMillis();
        long end = start + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            long behind = clock + System.currentTimeMillis() - start - SystemClock.uptimeMillis();
            if (behind > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
            }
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
        Activity current = start(new Intent(RuntimeEnvironment.getApplication(), ArtRouteActivity.class));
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
            }, 90_000);
            onScreen.accept(from);
            if (next[0] == null) {
                List<String> dialogs = new ArrayList<>();
                ShadowDialog.getShownDialogs().forEach(d -> dialogs.add(d.getClass().getSimpleName() + (d.isShowing() ? "" : " (closed)")));
                assertTrue(from.getClass().getSimpleName() + " went nowhere, showing " + visibleTexts(from) + ", dialogs " + dialogs, from.isFinishing());
                return current;
            }
            current = start(next[0]);
            screens.add(current);
        }
        waitFor(() -> false, 3_000);
        onScreen.accept(current);
        return current;
    }

    /** Starts the activity of the intent the way Android starts it (created, started, resumed). */
    public static Activity start(Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent), intent).setup();
        opened.add(controller);
        if (ShadowChoreographer.isPaused()) {
            // its first frame, which lays it out
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
        return controller.get();
    }

    /**
     * Destroys every activity started, the last first, as Android does when the app ends, so that none of them (or
     * their fragments) still listens for the app's events in the next test.
     */
    public static void closeAll() {
        // First runs what the app still had queued for its screens, so that nothing waits on a task of this test in
        // the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // Forgets what the closed screens started and nobody opened.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity that {@code from} started last, started the way Android starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(start(intent));
    }

    /** Turns the device: Android makes the screen again from its saved state. */
    public static Activity rotate(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) {
                return controller.recreate().get();
            }
        }
        throw new AssertionError("not opened: " + activity);
    }

    /** A user's tap: the screens drop a second tap within half a second of the last one. */
    public static void click(Activity activity, int id) {
        waitFor(() -> false, 550);
        activity.findViewById(id).performClick();
    }

    /** Types the phone and password on the login screen and taps "立即登录". */
    public static void submitLogin(LoginActivity login, String phone, String password) {
        type(login, "请输入手机号", phone);
        type(login, "请输入密码", password);
        tap(login, "立即登录");
    }

    /** Logs in by phone and password from the main screen's mine tab, as a user does, and waits until it is done. */
    public static void logIn(Activity main, String phone, String password) {
        main.findViewById(R.id.rb_mine).performClick();
        click(main, R.id.tv_user);
        LoginActivity login = next(main, LoginActivity.class);
        tap(login, "我已阅读并同意");
        submitLogin(login, phone, password);
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + visibleTexts(login), waitFor(login::isFinishing, 10_000));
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
        // the dialog the user sees may lie under a later one
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivacyDialog && dialog.isShowing()) {
                onScreen.accept(activity);
                dialog.findViewById(agree ? R.id.agree : R.id.look_first).performClick();
                return true;
            }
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
        if (view instanceof RootForTest) {
            collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts, null);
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

    /** The texts of a Compose node and its children; the first node that shows {@code find} when find is given. */
    private static SemanticsNode collect(SemanticsNode node, List<String> texts, String find) {
        List<String> own = new ArrayList<>();
        for (Object text : node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> List.of())) {
            own.add(text.toString());
        }
        AnnotatedString edit = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
        if (edit != null && edit.length() > 0) {
            own.add(edit.toString());
        }
        if (find != null && (own.contains(find) || node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> List.of()).contains(find))) {
            return node;
        }
        texts.addAll(own);
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = collect(child, texts, find);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The Compose node that shows or describes the text (a field by its placeholder, an icon by its description) on the activity's window or its dialog, or its nearest parent that has the action. */
    private static <T extends kotlin.Function<? extends Boolean>> T composeAction(Activity activity, String text, SemanticsPropertyKey<AccessibilityAction<T>> action) {
        List<View> views = new ArrayList<>(List.of(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            views.add(0, dialog.getWindow().getDecorView());
        }
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof RootForTest) {
                SemanticsNode node = collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), new ArrayList<>(), text);
                for (; node != null; node = node.getParent()) {
                    if (node.getConfig().contains(action)) {
                        return node.getConfig().get(action).getAction();
                    }
                }
            } else if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        throw new AssertionError("no Compose node \"" + text + "\" to act on in " + visibleTexts(activity));
    }

    /** Taps the Compose element that shows the text. */
    public static void tap(Activity activity, String text) {
        composeAction(activity, text, SemanticsActions.INSTANCE.getOnClick()).invoke();
        // Lets an animation that the tap starts (a page scrolling into view) run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types into the Compose text field that shows the text (its placeholder, or what it holds). */
    public static void type(Activity activity, String field, String input) {
        Function1<AnnotatedString, Boolean> setText = composeAction(activity, field, SemanticsActions.INSTANCE.getSetText());
        setText.invoke(new AnnotatedString(input, List.of(), List.of()));
        shadowOf(Looper.getMainLooper()).idle();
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
