/*
 * Shows a goods tip dialog from a layout and a goods item, pinned to the bottom of the screen.
 * Builder collects the context, inflated layout, goods, button text and outside-touch flag, and
 * build() passes them to a private constructor. The calls must come in order: setLayout before
 * setOnClickListener2, because it supplies the view that gets the listener, and setGoods before
 * setOnClickListener2, since no listener is attached while goods is null. onCreate styles the
 * window and fills the title, content and button text only when a window exists and goods was set.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.GoodsBean;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

public class GoodsTipDialog extends Dialog {
    private Context context;
    private boolean cancelOnTouchOutside;
    private GoodsBean goods;
    private View contentView;
    private String buttonText;

    private GoodsTipDialog(Builder builder) {
        super(builder.getContext(builder));
        context = builder.getContext(builder);
        cancelOnTouchOutside = builder.isCancelOnTouchOutside(builder);
        contentView = builder.getContentView(builder);
        goods = builder.getGoods(builder);
        buttonText = builder.getButtonText(builder);
    }

    /**
     * Copies only the context, the outside-touch flag and the layout, so goods stays null here and
     * onCreate skips its window styling and text filling.
     */
    private GoodsTipDialog(Builder builder, int theme) {
        super(builder.getContext(builder), theme);
        context = builder.getContext(builder);
        cancelOnTouchOutside = builder.isCancelOnTouchOutside(builder);
        contentView = builder.getContentView(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = getWindow();
        if (null != window && goods != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // A transparent background replaces the default dialog frame, so only the layout's own
            // drawing shows.
            gradientDrawable.setColor(Color.TRANSPARENT);

            getWindow().setBackgroundDrawable(gradientDrawable);
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity with full width and wrapped height makes the dialog a strip along the
            // bottom edge.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.dialog_animation);

            TextView text = contentView.findViewById(R.id.tv_tips_title);
            text.setText(goods.getName());
            TextView tips = contentView.findViewById(R.id.tv_content);
            String tip = goods.getTips();
            // TextUtils.isEmpty treats both null and "" as empty, so a goods item with no tips
            // shows its name in both the title and the content.
            if (!TextUtils.isEmpty(tip)) {
                tips.setText(tip);
            } else {
                tips.setText(goods.getName());
            }
            ((CommonShapeButton) contentView.findViewById(R.id.shape_go)).setText(buttonText);
        }
    }

    public static final class Builder {
        private Context context;
        private boolean cancelOnTouchOutside;
        /**
         * -1 is the "no theme" marker; build() uses the themed constructor only when this holds
         * another value.
         */
        private int requestedTheme = -1;
        private GoodsBean goods;
        private View contentView;
        private String buttonText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnClickListener2(int id, View.OnClickListener clickListener) {
            // Without goods nothing is attached, and contentView must already exist from setLayout
            // or findViewById would fail on a null view.
            if (goods != null) {
                contentView.findViewById(id).setOnClickListener(clickListener);
            }
            return this;
        }

        public GoodsTipDialog build() {
            if (requestedTheme != -1) {
                return new GoodsTipDialog(this, requestedTheme);
            }
            return new GoodsTipDialog(this);
        }

        public Builder setCancelOnTouchOutside(boolean cancel) {
            cancelOnTouchOutside = cancel;
            return this;
        }

        /**
         * These static accessors take the builder explicitly and are read only by the dialog
         * constructors.
         */
        static Context getContext(Builder b) {
            return b.context;
        }

        static GoodsBean getGoods(Builder b) {
            return b.goods;
        }

        static View getContentView(Builder b) {
            return b.contentView;
        }

        static boolean isCancelOnTouchOutside(Builder b) {
            return b.cancelOnTouchOutside;
        }

        static String getButtonText(Builder b) {
            return b.buttonText;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public Builder setGoods(GoodsBean goods, String buttonText) {
            this.goods = goods;
            this.buttonText = buttonText;
            return this;
        }

        public Builder setLayout(int resLayoutId) {
            // Inflating with a null parent means the root element's layout_ attributes are
            // ignored; the window params set in onCreate decide the size instead.
            contentView = LayoutInflater.from(context).inflate(resLayoutId, null);
            return this;
        }

    }
}
