/*
 * Shows a cancelable description dialog. Its button stores a true flag under a shelf key in the
 * default key-value storage and then closes the dialog. Closing it by an outside tap or the back
 * key leaves the flag unwritten.
 */
package com.dallafen.novelmatthew.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import com.dallafen.novelmatthew.R
import com.lanmelor.KeyValueStorage

class FattenDescDialog(context: Context) : Dialog(context, R.style.QRWaitDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fatten_desc)

        // Both cancel paths dismiss the dialog without the click listener, so the flag is written
        // only by the button.
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        findViewById<Button>(R.id.fatten_desc_btn)
                .setOnClickListener {
                    // Remember that the description has been acknowledged
                    KeyValueStorage.getDefault()
                            .encode("shelf_show_fatten_desc_dialog", true)
                    // The write comes before dismissal, so the flag is stored even though the
                    // dialog closes at once.
                    dismiss()
                }
    }
}
