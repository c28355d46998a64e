/*
 * Starts a book download and reports its progress. downloadBook checks the network first; if it
 * can go ahead, it launches the download block holding the book on the scope returned by
 * AdConfigReader.downloadScope(). updateProgress can post a te0 progress event, and it calls
 * FragmentHelper.adjust once the book is complete. The companion holds a shared instance, a job
 * and a scope built from that job.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.read

import com.ad.entry.AdConfigSecondary
import com.ad.entry.AdConfigReader
import com.dallafen.novelmatthew.app.AppConfig
import com.dallafen.novelmatthew.mvp.model.entity.other.EntityUtils
import com.dallafen.novelmatthew.mvp.ui.fragment.FragmentHelper
import com.lanmelor.dh1
import com.lanmelor.fq0
import com.lanmelor.gf1
import com.lanmelor.k11
import com.lanmelor.n95
import com.lanmelor.om1
import com.lanmelor.pd0
import com.lanmelor.qr
import com.lanmelor.te0
import com.lanmelor.wk3
import com.lanmelor.yx
import com.lanmelor.z12
import kotlinx.coroutines.e

class BookDownloader {
    companion object {
        private val encodedStrings = shortArrayOf(
            -31933, 24692, 28497, 30693, 30312, 2197, 1029, 1040, 1046, 1070, 1042, 1040,
            1042, 1049, 1044, 1070, 1025, 1027, 1054, 1046, 1027, 1044, 1026, 1026,
        )

        @JvmField
        val INSTANCE = BookDownloader()

        @JvmField
        val TAG: String = AppConfig.simpleNameOf(BookDownloader::class.java)

        @JvmField
        val job: fq0 = n95.b(null, 1, null)

        @JvmField
        val scope: k11 = e.a(gf1.a() + job + yx.a())

        @JvmStatic
        fun getTag(): String {
            return AdConfigSecondary.loadTag()
        }

        /**
         * Static entry point that takes the downloader as a parameter and passes all values on to
         * DownloadBridge unchanged.
         */
        @JvmStatic
        fun dispatchProgress(
            downloader: BookDownloader,
            bookId: Int,
            downloaded: Int,
            total: Int,
            notify: Boolean,
        ) {
            DownloadBridge.forwardProgress(downloader, bookId, downloaded, total, notify)
        }
    }

    fun downloadBook(book: dh1) {
        // Without a connection, a book whose c() flag is set only gets a notice
        if (!wk3.c(AppConfig.getContext()) && book.c()) {
            qr.t(EntityUtils.decode(encodedStrings, 0, AdConfigReader.state xor 0x369, 2228))
            return
        }
        // The download runs on the scope from AdConfigReader.downloadScope(), not on the
        // companion's scope.
        pd0.d(AdConfigReader.downloadScope(), null, null, `BookDownloader$downloadBook$1`(book, null), 3, null)
    }

    fun updateProgress(
        bookId: Int,
        downloaded: Int,
        total: Int,
        notify: Boolean,
    ) {
        // When notify is false, no event is posted, but the completion check below still runs.
        if (notify) {
            om1.a().d(
                te0(bookId, downloaded, total),
                ReadStrings.decode(encodedStrings, 6, ReadActivityHelper.seed xor 0xfffffd83.toInt(), 1137),
            )
        }
        // The check uses >= so that a count past the total, such as 12 of 10, still counts as
        // done.
        if (downloaded >= total) {
            FragmentHelper.adjust(z12.b, FragmentHelper.seed xor 0xfffffe9b.toInt())
        }
    }
}
