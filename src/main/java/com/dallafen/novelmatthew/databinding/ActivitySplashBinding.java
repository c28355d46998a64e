/*
 * Binds the splash layout, whose LinearLayout root is exposed both through getRoot and as the
 * container field, plus one required FrameLayout child. The inflate overloads hand the inflated
 * root to bind, which throws a NullPointerException naming splash_container if that child is
 * absent.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class ActivitySplashBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout splashContainer;

    private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                                  @NonNull FrameLayout splashContainer) {
        this.root = rootView;
        this.container = container;
        this.splashContainer = splashContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attaching happens below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // container is the root itself, not a looked-up child, so it needs no ID check and is
            // the same object getRoot returns.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.splash_container;
            FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
            if (splashContainer == null) {
                break missingId;
            }

            return new ActivitySplashBinding((LinearLayout) rootView, container, splashContainer);
        }
        // Reached only after the splash_container lookup fails, so id always names that view here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
