/*
 * Shows an explanation dialog in the QRWaitDialog theme. Its button records in preferences that
 * the explanation was confirmed, then closes the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.utils.SpHelper;

public class FattenDescDialog extends Dialog {

    private TextView descView;
    private TextView titleView;

    public FattenDescDialog(Context context) {
        this(context, R.style.QRWaitDialog);
    }

    private FattenDescDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Button fattenDescBtn = findViewById(R.id.fatten_desc_btn);
        descView = findViewById(R.id.tv_fatten_desc);
        titleView = findViewById(R.id.tv_fatten_title);
        fattenDescBtn.setOnClickListener(view -> onConfirmClick(view));
    }

    private void onConfirmClick(View contentView){
        // The flag is set only through this button; closing by back press or an outside tap leaves
        // it unchanged.
        SpHelper.getInstance().putBoolean("shelf_show_fatten_desc_dialog", true);
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must follow setContentView, because it looks up views in this layout.
        setContentView(R.layout.dialog_fatten_desc);
        initViews();
    }
}
