/*
 * Opens a URL, or any intent, in whatever activity the system resolves for it, and does nothing
 * when none can handle it.
 */
package web.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 用系统浏览器（或链接对应的应用）打开
 */
public abstract class BrowserUtils {

    public static void startActivity(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startActivity(Context context, Intent intent) {
        // A non-Activity context has no task to start into, so Android needs the new-task flag; an
        // Activity starts the intent in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可以处理该链接的应用
        }
    }
}
