/*
 * Builds the TextView used as a toast's message. createView asks a protected method for each
 * property (background, padding, text colour and size, gravity, elevation, line limit), so a
 * subclass can change one of them by overriding only that method.
 */
package app.ad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import toast2.ToastLayout;

public class MessageTextViewFactory implements ToastLayout {


    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        // Uses the platform's standard message id, so code that looks the text view up by
        // android.R.id.message finds this one.
        textView.setId(android.R.id.message);

        // 基础样式设置
        textView.setGravity(createGravity(context));
        textView.setTextColor(createTextColor(context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, createTextSizePx(context));

        // 使用统一padding设置
        int horizontalPadding = createHorizontalPadding(context);
        int verticalPadding = createVerticalPadding(context);
        // Relative padding puts start and end on the correct sides in right-to-left layouts.
        textView.setPaddingRelative(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
        );

        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));


        textView.setBackground(createBackground(context));
        textView.setZ(createElevation(context));
        // 限制显示行数
        textView.setMaxLines(createMaxLines(context));
        return textView;
    }


    // 扩展API：支持自定义背景
    protected Drawable createBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // ARGB colour: black at alpha 0x88, so the content behind shows through.
        drawable.setColor(0x88000000);
        //设置圆角效果
        drawable.setCornerRadius(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics()));
        return drawable;
    }

    protected int createHorizontalPadding(Context context) {
        // Converted from dp to pixels and then truncated. Example: at density 2.0, 24dp gives
        // 48px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
    }

    // 扩展API：支持最大行数
    protected int createMaxLines(Context context) {
        return 5;
    }

    protected int createTextColor(Context context) {
        // ARGB colour: white at alpha 0xEE, nearly opaque.
        return 0xEEFFFFFF;
    }

    protected int createGravity(Context context) {
        return Gravity.CENTER;
    }

    protected float createTextSizePx(Context context) {
        // Uses sp, so the size follows the user's font scale as well as screen density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
    }

    protected float createElevation(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }

    protected int createVerticalPadding(Context context) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics()
        );
    }


}
