/*
 * Binds a promotion panel found inside advView. The promote button and the later text both route
 * to onClick, which maps them to the listener's onConfirm and onCancel and does nothing while no
 * listener is set. setMoney formats the amount through ResourceUtils, with a final argument of 2,
 * and hands it to the running-number text. The two state methods make the later text visible and
 * relabel both controls.
 */
package redpacket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.numbertextview.NumberRunningTextView;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

import app.dialog.ResourceUtils;

public class PromoteView {

    private Context context;
    CommonShapeButton promoteButton;
    NumberRunningTextView moneyText;
    TextView laterText;
    private RedPacketListener listener;

    public PromoteView(Context context, View advView) {
        this.context = context;
        promoteButton = advView.findViewById(R.id.btn_now_promote);
        moneyText = advView.findViewById(R.id.tv_money);
        laterText = advView.findViewById(R.id.tv_later);
        // The three ids must exist in advView's layout, since the found views are used here
        // without checks.
        promoteButton.setOnClickListener(this::onClick);
        laterText.setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_later) {
            if (listener != null)
                listener.onCancel();
        } else if (id == R.id.btn_now_promote) {
            if (listener != null)
                listener.onConfirm();
        }
    }

    public void setMoney(int integer, int decimal) {
        String moneyStr = ResourceUtils.formatNumber(integer, decimal, 2);
        moneyText.setContent(moneyStr);
    }

    public void showClaimedState() {
        laterText.setVisibility(View.VISIBLE);
        promoteButton.setText("领取成功，立即查看");
        laterText.setText("稍后查看");
    }

    public void showLoginState() {
        laterText.setVisibility(View.VISIBLE);
        promoteButton.setText("登录后领取");
        laterText.setText("稍后领取");
    }

    public void setListener(RedPacketListener listener) {
        this.listener = listener;
    }
}
