package alranor

import android.content.Intent
import android.net.Uri

/**
 * The intent that opens the link of a self-rendered ad.
 */
object AlraNorLinks {

    fun intentFor(link: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
