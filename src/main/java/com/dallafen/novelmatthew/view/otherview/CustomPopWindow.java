/*
 * Wraps an Android PopupWindow whose settings are collected first and applied all at once.
 * PopupWindowBuilder writes size, focus, outside-touch, animation and content view through static
 * setters, and build() calls createPopupWindow to construct the real window. createPopupWindow
 * optionally dims the host Activity, sizes the popup from fixed or measured dimensions, and picks
 * between platform outside-touch handling and a manual back-key and touch interceptor. Dismissal
 * always comes back through onDismiss to dismissPopup, which runs the caller's listener and
 * restores the window alpha. The show methods do nothing until build() has created the window.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanmelor.PopWindowOptions;

public class CustomPopWindow implements PopupWindow.OnDismissListener {
    public Context context;
    public PopupWindow popupWindow = null;
    public View contentView = null;
    public int width = 0;
    public int height = 0;
    public boolean focusable = true;
    public boolean outsideTouchable = true;
    /**
     * The value -1 means no layout. It is inflated only when no content view was given, and the
     * builder's setContentView resets it to -1.
     */
    public int layoutRes = -1;
    public int animationStyle = -1;
    public boolean clippingEnabled = true;
    public boolean ignoreCheekPress = false;
    /**
     * For both input modes, -1 means the PopupWindow keeps its own default.
     */
    public int inputMethodMode = -1;
    public int softInputMode = -1;
    public boolean touchable = true;
    public PopupWindow.OnDismissListener dismissListener = null;
    public boolean dimBackground = false;
    /**
     * Used only when dimBackground is true. Values outside the open range (0, 1) fall back to 0.7.
     */
    public float dimAlpha = 0.0f;
    /**
     * Holds the dimmed Activity window so that dismissPopup can restore its alpha to 1.
     */
    public Window window = null;
    public boolean hasBackground = true;
    public View.OnTouchListener touchInterceptor = null;

    public static class PopupWindowBuilder {
        public CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            this.popWindow = new CustomPopWindow(context, null);
        }

        public PopupWindowBuilder setContentView(View contentView) {
            CustomPopWindow.setContentView(this.popWindow, contentView);
            CustomPopWindow.setLayoutRes(this.popWindow, -1);
            return this;
        }

        /**
         * A 0 in either dimension makes createPopupWindow wrap the content and then store its
         * measured size instead.
         */
        public PopupWindowBuilder setSize(int width, int height) {
            CustomPopWindow.setWidth(this.popWindow, width);
            CustomPopWindow.setHeight(this.popWindow, height);
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            CustomPopWindow.setFocusable(this.popWindow, focusable);
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            CustomPopWindow.setOutsideTouchable(this.popWindow, outsideTouchable);
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            CustomPopWindow.setAnimationStyle(this.popWindow, animationStyle);
            return this;
        }

        /**
         * Must run before the show methods, which skip showing while popupWindow is still null.
         */
        public CustomPopWindow build() {
            CustomPopWindow.buildPopupWindow(this.popWindow);
            return this.popWindow;
        }
    }

    public CustomPopWindow(Context context, PopWindowOptions options) {
        this(context);
    }

    public CustomPopWindow(Context context) {
        this.context = context;
    }

    /**
     * These static accessors are used by the anonymous listeners in createPopupWindow, so they
     * read width and height as they stand when an event arrives.
     */
    public static int getHeight(CustomPopWindow customPopWindow) {
        return customPopWindow.height;
    }

    public static PopupWindow getPopupWindowOf(CustomPopWindow customPopWindow) {
        return customPopWindow.popupWindow;
    }

    public static int getWidth(CustomPopWindow customPopWindow) {
        return customPopWindow.width;
    }

    public static void setAnimationStyle(CustomPopWindow customPopWindow, int i) {
        customPopWindow.animationStyle = i;
    }

    public static void setContentView(CustomPopWindow customPopWindow, View view) {
        customPopWindow.contentView = view;
    }

    public static void setHeight(CustomPopWindow customPopWindow, int i) {
        customPopWindow.height = i;
    }

    public static void setFocusable(CustomPopWindow customPopWindow, boolean z) {
        customPopWindow.focusable = z;
    }

    public static void setOutsideTouchable(CustomPopWindow customPopWindow, boolean z) {
        customPopWindow.outsideTouchable = z;
    }

    public static void setLayoutRes(CustomPopWindow customPopWindow, int i) {
        customPopWindow.layoutRes = i;
    }

    public static void setWidth(CustomPopWindow customPopWindow, int i) {
        customPopWindow.width = i;
    }

    public static PopupWindow buildPopupWindow(CustomPopWindow customPopWindow) {
        return customPopWindow.createPopupWindow();
    }

    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    /**
     * Does nothing if build() has not created the window yet.
     */
    public CustomPopWindow showAsDropDownWithOffset(View anchor, int xOff, int yOff) {
        if (this.popupWindow != null) {
            this.popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View parent) {
        if (this.popupWindow != null) {
            this.popupWindow.showAsDropDown(parent);
        }
        return this;
    }

    /**
     * Runs from createPopupWindow after construction. Its dismiss listener is always replaced
     * right after by this object, so the caller's listener is instead called from dismissPopup.
     * Its touch interceptor is replaced when hasBackground is false.
     */
    public final void applyPopupConfig(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(this.clippingEnabled);
        if (this.ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (this.inputMethodMode != -1) {
            popupWindow.setInputMethodMode(this.inputMethodMode);
        }
        if (this.softInputMode != -1) {
            popupWindow.setSoftInputMode(this.softInputMode);
        }
        if (this.dismissListener != null) {
            popupWindow.setOnDismissListener(this.dismissListener);
        }
        if (this.touchInterceptor != null) {
            popupWindow.setTouchInterceptor(this.touchInterceptor);
        }
        popupWindow.setTouchable(this.touchable);
    }

    public final PopupWindow createPopupWindow() {
        if (this.contentView == null) {
            // Inflating with a null parent leaves the root view without layout params from a
            // parent.
            this.contentView = LayoutInflater.from(this.context).inflate(this.layoutRes, (ViewGroup) null);
        }
        // The content view must come from an Activity context; any other context makes this cast
        // throw ClassCastException.
        Activity activity = (Activity) this.contentView.getContext();
        if (activity != null && this.dimBackground) {
            // A dim alpha outside the open range (0, 1) falls back to 0.7; for example, 0 or 1
            // both give 0.7.
            float alpha = this.dimAlpha > 0.0f && this.dimAlpha < 1.0f ? this.dimAlpha : 0.7f;
            this.window = activity.getWindow();
            WindowManager.LayoutParams params = this.window.getAttributes();
            params.alpha = alpha;
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.window.setAttributes(params);
        }
        // If either size is 0, both dimensions wrap the content. For example, a size of (300, 0)
        // ignores the 300.
        if (this.width == 0 || this.height == 0) {
            this.popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.popupWindow = new PopupWindow(this.contentView, this.width, this.height);
        }
        if (this.animationStyle != -1) {
            this.popupWindow.setAnimationStyle(this.animationStyle);
        }
        applyPopupConfig(this.popupWindow);
        if (this.width == 0 || this.height == 0) {
            // Passing 0 for both specs means UNSPECIFIED, so the content reports its natural size.
            // That size is stored for the touch interceptor's bounds, and any later
            // createPopupWindow call on this object uses it as a fixed size.
            this.popupWindow.getContentView().measure(0, 0);
            this.width = this.popupWindow.getContentView().getMeasuredWidth();
            this.height = this.popupWindow.getContentView().getMeasuredHeight();
        }
        // Routes every dismissal through onDismiss and dismissPopup, replacing any listener set
        // above.
        this.popupWindow.setOnDismissListener(this);
        if (this.hasBackground) {
            this.popupWindow.setFocusable(this.focusable);
            // The transparent drawable keeps the background invisible while the platform handles
            // outside taps according to outsideTouchable.
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.popupWindow.setOutsideTouchable(this.outsideTouchable);
        } else {
            // Without a background, the popup is always focusable, outside taps do not dismiss it,
            // and only the back key closes it, through the key listener below.
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(false);
            this.popupWindow.setBackgroundDrawable(null);
            this.popupWindow.getContentView().setFocusable(true);
            this.popupWindow.getContentView().setFocusableInTouchMode(true);
            this.popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    CustomPopWindow.getPopupWindowOf(CustomPopWindow.this).dismiss();
                    return true;
                }
            });
            // Returns true, consuming the event, for an ACTION_DOWN outside the measured bounds
            // and for ACTION_OUTSIDE, so neither reaches the popup. With a width of 300, x = 300
            // counts as outside and x = 299 as inside.
            this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    return (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= CustomPopWindow.getWidth(CustomPopWindow.this) || y < 0 || y >= CustomPopWindow.getHeight(CustomPopWindow.this))) || event.getAction() == MotionEvent.ACTION_OUTSIDE;
                }
            });
        }
        // Applies the settings changed after construction to the window.
        this.popupWindow.update();
        return this.popupWindow;
    }

    public void dismissPopup() {
        // While the popup is showing, this only dismisses it; the platform then calls onDismiss,
        // which re-enters here with the popup no longer showing. That second pass runs the
        // caller's listener and restores the alpha, so they happen once per dismissal.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            return;
        }
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
        // The window is set only when createPopupWindow dimmed it, so an undimmed popup leaves the
        // Activity alpha untouched.
        if (this.window != null) {
            WindowManager.LayoutParams params = this.window.getAttributes();
            params.alpha = 1.0f;
            this.window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss() {
        dismissPopup();
    }
}
