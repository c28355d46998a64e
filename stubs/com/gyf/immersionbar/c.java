// Stand-in for ImmersionBar (com.gyf.immersionbar): its static helpers under the obfuscated name; a() is the status bar height, d() whether a navigation bar is shown.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class c {
    private c() {
    }

    public static int a(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean d(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        if (insets == null) {
            return false;
        }
        Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        return navigationBars.bottom > 0 || navigationBars.left > 0 || navigationBars.right > 0;
    }
}
