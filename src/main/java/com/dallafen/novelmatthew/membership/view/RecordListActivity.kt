/*
 * Shows the record list for one RecordType as a Compose RecordScreen; start stores the type under
 * the extra key that onCreate reads back, so both strings must match.
 */
package com.dallafen.novelmatthew.membership.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.lanmelor.AppTheme

class RecordListActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, type: RecordType) {
            val intent = Intent(context, RecordListActivity::class.java)
            intent.putExtra("extra_record_type", type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed lookup; older versions cast, so an extra of another type
        // also yields null.
        val recordType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("extra_record_type", RecordType::class.java)
        } else {
            intent.getSerializableExtra("extra_record_type") as? RecordType
        }
        // Without a type no content is set and the activity closes at once.
        if (recordType == null) {
            System.err.println("RecordListActivity started without a RecordType.")
            finish()
            return
        }
        setContent {
            AppTheme {
                RecordScreen(type = recordType, { finish() })
            }
        }
    }
}
