/*
 * Lazily created singleton that builds StateListDrawable selectors from GradientDrawables that
 * differ only in stroke width. Each builder converts dp values to pixels through DensityUtils and
 * creates new drawables on every call. States are registered in order: StateListDrawable uses the
 * first entry whose states all match the view, so the empty-state entry added last is the
 * fallback.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import display.DensityUtils;

public class DrawableFactory {
    private static DrawableFactory instance;

    private DrawableFactory() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the factory holds no
     * other state, so the instance just groups the builder methods.
     */
    public static synchronized DrawableFactory getInstance() {
        if (instance == null) {
            instance = new DrawableFactory();
        }
        return instance;
    }


    /**
     * Draws an oval with the solid fill; enabled views get a stroke enColorWidth dp wide and all
     * other views defColorWidth dp, so for example 2 and 1 give a thicker ring when enabled.
     */
    public StateListDrawable createSelectorDrawable(Context context, int strokeColor, int solidColor, float enColorWidth, float defColorWidth, int cornerRadius) {
        int pxCorner = DensityUtils.dpToPx(context, cornerRadius);

        GradientDrawable drawableDefault = new GradientDrawable();
        drawableDefault.setShape(GradientDrawable.OVAL);
        drawableDefault.setCornerRadius(pxCorner);
        drawableDefault.setColor(solidColor);
        drawableDefault.setStroke(DensityUtils.dpToPx(context, defColorWidth), strokeColor);

        GradientDrawable drawableChecked = new GradientDrawable();
        drawableChecked.setShape(GradientDrawable.OVAL);
        drawableChecked.setCornerRadius(pxCorner);
        drawableChecked.setColor(solidColor);
        drawableChecked.setStroke(DensityUtils.dpToPx(context, enColorWidth), strokeColor);

        StateListDrawable selector = new StateListDrawable();
        // 某个事件的回调函数会调用对应的drawable（即list中第一个属性为true的drawable）
        selector.addState(new int[]{android.R.attr.state_enabled}, drawableChecked);
        // An empty state set matches every view, so this entry must stay after the enabled one or
        // it would hide it.
        selector.addState(new int[]{}, drawableDefault);

        return selector;
    }

    /**
     * 针对 默认和可用状态的 drawable 定义
     */
    public StateListDrawable createDefaultSelectorDrawable(Context context,int strokeColor) {
        GradientDrawable drawableDefault = new GradientDrawable();
        drawableDefault.setShape(GradientDrawable.RECTANGLE);
        drawableDefault.setCornerRadius(8);
        drawableDefault.setStroke(DensityUtils.dpToPx(context, 2.0f), strokeColor);

        GradientDrawable drawableChecked = new GradientDrawable();
        drawableChecked.setShape(GradientDrawable.RECTANGLE);
        drawableChecked.setCornerRadius(8);
        drawableChecked.setStroke(DensityUtils.dpToPx(context, 0.5f), strokeColor);

        StateListDrawable selector = new StateListDrawable();
        // 某个事件的回调函数会调用对应的drawable（即list中第一个属性为true的drawable）
        selector.addState(new int[]{android.R.attr.state_enabled}, drawableChecked);
        selector.addState(new int[]{}, drawableDefault);

        return selector;
    }


    /**
     * Works like the oval selector, but takes a GradientDrawable shape constant from the caller
     * and sets no fill colour, so only the stroke is drawn.
     */
    public StateListDrawable createShapeSelectorDrawable(Context context, int strokeColor,int shape, float enColorWidth, float defColorWidth, int cornerRadius) {
        int pxCorner = DensityUtils.dpToPx(context, cornerRadius);
        GradientDrawable drawableDefault = new GradientDrawable();
        drawableDefault.setShape(shape);
        drawableDefault.setCornerRadius(pxCorner);
        drawableDefault.setStroke(DensityUtils.dpToPx(context, defColorWidth), strokeColor);

        GradientDrawable drawableChecked = new GradientDrawable();
        drawableChecked.setShape(shape);
        drawableChecked.setCornerRadius(pxCorner);
        drawableChecked.setStroke(DensityUtils.dpToPx(context, enColorWidth), strokeColor);

        StateListDrawable selector = new StateListDrawable();
        // 某个事件的回调函数会调用对应的drawable（即list中第一个属性为true的drawable）
        selector.addState(new int[]{android.R.attr.state_enabled}, drawableChecked);
        selector.addState(new int[]{}, drawableDefault);

        return selector;
    }

    /**
     * The enabled and default drawables both use defColorWidth, so only the selected drawable has
     * a different stroke width.
     */
    public StateListDrawable createThreeStateSelectorDrawable(Context context, int strokeColor, int shape, float defColorWidth, float checkedColorWidth, int cornerRadius) {
        // 将传入的圆角半径从dp单位转换为像素单位
        int pxCorner = DensityUtils.dpToPx(context, cornerRadius);

        // 创建默认状态下的图形
        GradientDrawable drawableDefault = new GradientDrawable();
        drawableDefault.setShape(shape);
        drawableDefault.setCornerRadius(pxCorner);
        drawableDefault.setStroke(DensityUtils.dpToPx(context, defColorWidth), strokeColor);

        // 创建选中状态下的图形
        GradientDrawable drawableSelected = new GradientDrawable();
        drawableSelected.setShape(shape);
        drawableSelected.setCornerRadius(pxCorner);
        drawableSelected.setStroke(DensityUtils.dpToPx(context, checkedColorWidth), strokeColor);

        // 创建可用状态下的图形
        GradientDrawable drawableEnabled = new GradientDrawable();
        drawableEnabled.setShape(shape);
        drawableEnabled.setCornerRadius(pxCorner);
        drawableEnabled.setStroke(DensityUtils.dpToPx(context, defColorWidth), strokeColor);

        // 创建StateListDrawable
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_enabled}, drawableEnabled);
        selector.addState(new int[]{android.R.attr.state_selected}, drawableSelected);
        selector.addState(new int[]{}, drawableDefault);

        return selector;
    }

}
