/*
 * Builds a loading dialog from a fixed layout and style, with its cancel behaviour set on a
 * builder. The constructor is private, so instances come only from Builder.build. build applies
 * the two flags as they are when it is called. Both flags default to false, giving a dialog that
 * neither the back key nor an outside touch can close.
 */
package dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dallafen.novelmatthew.R;

/**
 * @des 加载中Dialog
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            cancelable = false; // 点击返回键是否可以取消。
            canceledOnTouchOutside = false; // 点击外围区域是否可以取消。
            this.context = context;
        }

        /**
         * Each call inflates a new layout and returns a new dialog. Setter calls made afterwards
         * do not change dialogs already built.
         */
        public LoadingDialog build() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // 获取加载中的layout
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.xml_loadingdialog, null);
            // The layout is inflated with no parent, so its root layout params are not applied;
            // the dialog style sets the frame.
            LoadingDialog dialog = new LoadingDialog(context, R.style.dialog);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        /**
         * 设置点击外围区域是否可以取消。
         *
         * @param canceledOnTouchOutside true:可以取消; false:不可以取消
         * @return LoadingDialog.Builder
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置点击返回键是否可以取消。
         *
         * @param cancelable true:可以取消; false:不可以取消
         * @return LoadingDialog.Builder
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
}
