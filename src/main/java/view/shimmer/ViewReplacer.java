/*
 * Keeps the original view, id and layout params so a replacement can take the same slot and the
 * original can go back there. The parent and the child index are looked up once, on the first
 * successful replace. currentView tracks whichever view is now in the slot.
 */
package view.shimmer;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * ViewReplacer - Swaps a view in its parent for a replacement and restores the original.
 */
public class ViewReplacer {

    private final int originalId;
    private final View originalView;
    private final ViewGroup.LayoutParams originalParams;

    private int originalIndex = 0;
    private int savedIndex = -1;
    private View currentView;
    private View replacementView;
    private ViewGroup parentView;

    public ViewReplacer(View view) {
        originalView = view;
        originalParams = originalView.getLayoutParams();
        currentView = originalView;
        originalId = originalView.getId();
    }

    /**
     * Caches the parent and index the first time only. Later calls reuse that index even if
     * siblings have moved. A view without a parent makes replace a no-op.
     */
    private boolean cacheParent() {
        if (parentView == null) {
            parentView = (ViewGroup) originalView.getParent();
            if (parentView == null)
                return false;
            int len = parentView.getChildCount();
            for (int i = 0; i < len; ++i) {
                if (originalView == parentView.getChildAt(i)) {
                    originalIndex = i;
                    break;
                }
            }
        }
        return true;
    }

    public View getReplacementView() {
        return replacementView;
    }

    public void replace(View view) {
        // Replacing with the view already in the slot does nothing.
        if (currentView == view)
            return;

        // A view can have only one parent, so the replacement is detached from any current one
        // first.
        ViewParent viewParent = view.getParent();
        if (viewParent != null)
            ((ViewGroup) viewParent).removeView(view);

        if (cacheParent()) {
            replacementView = view;
            parentView.removeView(currentView);
            // Reusing the original id keeps id lookups in the parent pointing at the view that now
            // fills the slot.
            replacementView.setId(originalId);
            parentView.addView(replacementView, originalIndex, originalParams);
            currentView = replacementView;
        }
    }

    public void restore() {
        // Before any successful replace, parentView is null and restore does nothing.
        if (parentView != null) {
            parentView.removeView(currentView);
            parentView.addView(originalView, originalIndex, originalParams);
            currentView = originalView;
            replacementView = null;
            savedIndex = -1;
        }
    }
}
