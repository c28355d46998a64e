/*
 * A slide-up panel with five text items for choosing the page-turn mode. A click maps the item's
 * id to index 0–4. onModeSelected then disables the clicked item and enables the rest, saves both
 * the PageMode and its index in ReadSettings, and asks the hosting BaseReaderActivity to apply the
 * animation. show slides the panel up from its own height to 0 and restyles it, while hide slides
 * it down and runs a callback when the slide ends. updateStyle takes colours from the activity's
 * reader style and re-marks the selected item from the stored index.
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.DrawableFactory;
import com.dallafen.novelmatthew.utils.ViewThemeUtils;
import com.dallafen.novelmatthew.view.read.page.PageMode;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

public class ReaderMenuAnim extends FrameLayout implements View.OnClickListener {
    private TextView animItem1;
    private TextView animItem2;
    private TextView animItem3;
    private TextView animItem4;
    private TextView animItem5;
    private LinearLayout animLayout;
    private ReadSettings readSettings;

    public ReaderMenuAnim(Context context) {
        // Passing null attrs sends both constructors through the same inflation path.
        this(context, null);
    }

    public ReaderMenuAnim(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {

        // With attachToRoot true, the layout's views become children of this FrameLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_anim, this, true);
        animLayout = findViewById(R.id.layout_anim);
        animItem1 = findViewById(R.id.textView_anim1);
        animItem2 = findViewById(R.id.textView_anim2);
        animItem3 = findViewById(R.id.textView_anim3);
        animItem4 = findViewById(R.id.textView_anim4);
        animItem5 = findViewById(R.id.textView_anim5);

        animItem1.setOnClickListener(this);
        animItem2.setOnClickListener(this);
        animItem3.setOnClickListener(this);
        animItem4.setOnClickListener(this);
        animItem5.setOnClickListener(this);

        // Settings are fetched once here and shared by mode selection and by updateStyle.
        readSettings = ReadSettings.getInstance(context);

    }

    /**
     * onClick always passes 0–4, and the position indexes PageMode.values() directly, so the item
     * order must match the enum order.
     */
    private void onModeSelected(int position, View view) {
        resetSelection(view);
        PageMode pageMode = PageMode.values()[position];
        readSettings.setPageMode(pageMode);
        readSettings.setPageModeIndex(position);
        // This clamps only the value handed to applyAnim: anything below 0 or above 5 becomes 0.
        if (position < 0 || position > 5) {
            position = 0;
        }
        getActivity().applyAnim(position);
    }

    /**
     * Afterwards only the given item is disabled, which marks it as the current mode and blocks
     * clicking it again.
     */
    private void resetSelection(View view) {
        animItem1.setEnabled(true);
        animItem2.setEnabled(true);
        animItem3.setEnabled(true);
        animItem4.setEnabled(true);
        animItem5.setEnabled(true);
        view.setEnabled(false);
    }


    public void hide(Runnable onHide) {
        // Resetting to 0 first makes the slide start from the fully shown position, even if a show
        // animation is still running.
        animLayout.setTranslationY(0);
        animateOut(onHide);
    }

    public void show() {
        // The panel starts pushed down by its measured height and animates to 0. Clearing the
        // listener stops a hide callback left on the shared animator from firing again at the end
        // of this slide.
        animLayout.setTranslationY(animLayout.getMeasuredHeight());
        animLayout.animate()
                .translationY(0)
                .setListener(null);
        updateStyle();
    }

    @Override
    public void onClick(View v) {
        // The five item ids map in layout order to positions 0 to 4; any other id is ignored.
        int id = v.getId();
        if (id == R.id.textView_anim1) {
            onModeSelected(0, v);
        } else if (id == R.id.textView_anim2) {
            onModeSelected(1, v);
        } else if (id == R.id.textView_anim3) {
            onModeSelected(2, v);
        } else if (id == R.id.textView_anim4) {
            onModeSelected(3, v);
        } else if (id == R.id.textView_anim5) {
            onModeSelected(4, v);
        }
    }

    public void updateStyle() {

        // A styling failure, such as a host that is not a BaseReaderActivity, is printed and
        // skipped, so the selection below is still re-marked.
        try {
            ReadThemeManager readerColorStyle = getActivity().getReaderColorStyle();
            if (readerColorStyle == null) {
                // A null style returns before the selection is re-marked.
                return;
            }
            ViewThemeUtils.applyThemeToView(animLayout, readerColorStyle);
            animItem1.setBackground(DrawableFactory.getInstance().createDefaultSelectorDrawable(getActivity(), readerColorStyle.tintColor));
            animItem2.setBackground(DrawableFactory.getInstance().createDefaultSelectorDrawable(getActivity(), readerColorStyle.tintColor));
            animItem3.setBackground(DrawableFactory.getInstance().createDefaultSelectorDrawable(getActivity(), readerColorStyle.tintColor));
            animItem4.setBackground(DrawableFactory.getInstance().createDefaultSelectorDrawable(getActivity(), readerColorStyle.tintColor));
            animItem5.setBackground(DrawableFactory.getInstance().createDefaultSelectorDrawable(getActivity(), readerColorStyle.tintColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Indexes 1–4 select the matching item; 0 and any other value, for example 7, select the
        // first item.
        switch (readSettings.getPageModeIndex()) {
            case 1:
                resetSelection(animItem2);
                break;
            case 2:
                resetSelection(animItem3);
                break;
            case 3:
                resetSelection(animItem4);
                break;
            case 4:
                resetSelection(animItem5);
                break;
            default:
                resetSelection(animItem1);
                break;
        }
    }

    /**
     * onHide runs only when the slide ends; a cancelled animation does nothing, so the callback is
     * skipped. onHide must be non-null.
     */
    private void animateOut(Runnable onHide) {
        animLayout.animate()
                .translationY(animLayout.getMeasuredHeight())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        onHide.run();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    private BaseReaderActivity getActivity() {
        // The view's context is cast, so the panel has to be inflated with a BaseReaderActivity
        // context; any other context makes this cast throw.
        return (BaseReaderActivity) getContext();
    }
}
