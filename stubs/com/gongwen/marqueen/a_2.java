// Stand-in for the Marquee library (com.gongwen.marqueen): the MarqueeFactory base (obfuscated name) that keeps the Context its item views are made with.
package com.gongwen.marqueen;

import android.content.Context;

public abstract class a_2 extends MarqueeFactory {
    protected final Context a;

    public a_2(Context context) {
        a = context;
    }
}
