/*
 * Shows a centred image popup that cannot be cancelled, sized from the screen, where the image
 * acts as the confirm button. onCreate inflates the layout, sets the window size and sends both
 * clicks to the shared onClick. showImage loads a rounded image whose URL is built from the app's
 * image base URL and the bean's path. Tapping the image runs the confirm listener and then closes;
 * the close icon only closes.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.PopupBean;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.DisplayUtils;

import me.jessyan.art.http.imageloader.ImageLoader;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class PopupDialog extends Dialog implements View.OnClickListener {

    private Context context; //上下文
    private ImageView imageView;

    private ClickListener confirmListener;

    public PopupDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setConfirmListener(ClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void showImage(PopupBean popupBean, ImageLoader imageLoader) {
        if (popupBean == null) {
            return;
        }
        String imageUrl = popupBean.getImage();
        // An empty URL and a dialog not yet created both skip the load, so the dialog must be
        // shown first.
        if (TextUtils.isEmpty(imageUrl) || null == imageView) {
            return;
        }

        // Base URL and path are joined with no separator added, so one of them must supply any
        // slash.
        imageLoader.loadImage(
                context,
                ImageConfigImpl.builder()
                        .imageRadius(18)
                        .url(String.format("%s%s", AppUtils.getImageBaseUrl(), imageUrl))
                        .imageView(imageView)
                        .build()
        );

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both views share this listener and are told apart by id. Any other id is ignored.
        if (id == R.id.iv_tips) {
            if (null != confirmListener) {
                confirmListener.onClick();
            }
            dismiss();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_show_tips, null);
        // Only the close icon or a tap on the image can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (null == window) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // A 1080 by 2340 px screen gives a 756 by 1404 px window.
        params.width = (int) (DisplayUtils.getScreenWidth(context) * 0.70);
        params.height = (int) (DisplayUtils.getScreenHeight(context) * 0.60);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_animation);
        imageView = findViewById(R.id.iv_tips);
        ImageView ivClose = findViewById(R.id.iv_close);
        imageView.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }


}
