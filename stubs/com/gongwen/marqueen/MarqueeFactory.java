// Stand-in for the Marquee library (com.gongwen.marqueen): turns a list of items into the views a SimpleMarqueeView flips through.
package com.gongwen.marqueen;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory {
    private final List<View> views = new ArrayList<>();
    private SimpleMarqueeView marqueeView;

    public abstract View b(Object item);

    public void setData(List<?> data) {
        views.clear();
        if (data != null) {
            for (Object item : data) {
                views.add(b(item));
            }
        }
        if (marqueeView != null) {
            marqueeView.setMarqueeFactory(this);
        }
    }

    List<View> getViews() {
        return views;
    }

    void attach(SimpleMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
