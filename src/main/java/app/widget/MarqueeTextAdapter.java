/*
 * Turns each marquee item into a plain TextView showing it as text; b casts the item to
 * CharSequence, so any other type throws ClassCastException.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MarqueeTextAdapter extends com.gongwen.marqueen.a_2 {
    public MarqueeTextAdapter(Context context) {
        super(context);
    }

    @Override
    public View b(Object obj) {
        return createTextView((CharSequence) obj);
    }

    public TextView createTextView(CharSequence charSequence) {
        TextView textView = new TextView(a);
        textView.setText(charSequence);
        return textView;
    }
}
