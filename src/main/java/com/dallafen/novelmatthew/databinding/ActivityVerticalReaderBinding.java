/*
 * Implements ViewBinding with only a FrameLayout root field, which getRoot returns as is.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityVerticalReaderBinding implements ViewBinding {

    private FrameLayout root;

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
