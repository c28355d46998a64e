/*
 * Handles taps on clickable spans in a TextView: a touch down highlights the span under the
 * finger, and the matching up activates it. URL spans go to the system browser or to the app's
 * web-page helper, depending on openInBrowser. Other clickable spans run their own onClick, and
 * all other touches fall through to LinkMovementMethod.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dallafen.novelmatthew.utils.ActivityUtils;

/**
 * 处理 TextView 中链接的点击：openInBrowser 为 true 时用系统浏览器打开，否则在应用内网页打开。
 */
public class TextLinkMovement extends LinkMovementMethod {
    private final Context context;
    private final boolean openInBrowser;

    public TextLinkMovement(Context context, boolean openInBrowser) {
        this.context = context;
        this.openInBrowser = openInBrowser;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Converts the touch to layout coordinates by removing the total padding and adding the
        // scroll offset, so the hit test matches scrolled text.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns the spans that cover this character offset; only the first
        // one is used.
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            // A touch outside any link clears an earlier highlight.
            Selection.removeSelection(buffer);
            return super.onTouchEvent(widget, buffer, event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // A down only selects the span's range as visual feedback; nothing runs until the up.
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        } else if (links[0] instanceof URLSpan) {
            // URL spans are opened here instead of through their own onClick, and the highlight is
            // cleared afterwards.
            openUrl(((URLSpan) links[0]).getURL());
            Selection.removeSelection(buffer);
        } else {
            links[0].onClick(widget);
        }
        return true;
    }

    private void openUrl(String url) {
        if (openInBrowser) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Falls back to the in-app page when no app handles the view intent.
                ActivityUtils.openWebPage(context, url);
            }
        } else {
            ActivityUtils.openWebPage(context, url);
        }
    }
}
