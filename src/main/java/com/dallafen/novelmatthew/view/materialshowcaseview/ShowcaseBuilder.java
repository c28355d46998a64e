/*
 * Runs a queue of showcase views one after another, chaining each item's internal dismissal
 * callback to showing the next. With a sequence id, a boolean in private shared preferences
 * records completion, and start() does nothing once that flag is set. The flag is written only
 * when the queue runs empty, so an empty queue is marked as done at once. A sequence cut short
 * because the activity is finishing is never marked.
 */
package com.dallafen.novelmatthew.view.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 依次显示多个引导层。带 sequenceId 时整个序列只显示一次。
 */
public class ShowcaseBuilder {
    private static final String PREFS_NAME = "material_showcaseview_prefs";

    private final Activity activity;
    private final String sequenceId;
    private final Queue<MaterialShowcaseView> items = new LinkedList<>();

    public ShowcaseBuilder(Activity activity) {
        this(activity, null);
    }

    public ShowcaseBuilder(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public ShowcaseBuilder addSequenceItem(MaterialShowcaseView view) {
        // Null views are dropped silently; order of addition is the order of display.
        if (view != null) items.add(view);
        return this;
    }

    public void start() {
        if (activity == null || activity.isFinishing()) return;
        // The sequence id is the preference key, so two builders with the same id share one
        // "already shown" flag.
        if (sequenceId != null && prefs().getBoolean(sequenceId, false)) return;
        showNext();
    }

    private void showNext() {
        // poll() removes the item, so each view is shown at most once per builder.
        MaterialShowcaseView next = items.poll();
        if (next == null) {
            if (sequenceId != null) prefs().edit().putBoolean(sequenceId, true).apply();
            return;
        }
        // The callback fires on dismissal and also when a hidden target is skipped. Either way the
        // chain moves to the next queued view.
        next.setOnDismissedInternal(this::showNext);
        next.show(activity);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
