/*
 * Fetches a book's details and its list of sources on the IO scheduler, and sends a chosen source
 * for a book. Both fetches turn the numeric book id into a URL-style name and a bucket number
 * through getParamFromBookId before calling the Retrofit BookService. The detail fetch also saves
 * the book's VIP flag to the default MMKV store as a side effect. The companion object exposes a
 * lazily built BookRepository, which is a different class from this one.
 */
package com.dallafen.novelmatthew.mvp.model.repository

import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtSiteBean
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean
import com.dallafen.novelmatthew.utils.AppUtils
import com.lanmelor.BookService
import app.util.ModelFactory
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import com.dallafen.novelmatthew.utils.JsonUtils
import com.lanmelor.MmkvUtils
import com.lanmelor.RxObservableLogger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.math.floor

import app.dialog.AppState
class BookRepositoryKt(private var manager: IRepositoryManager) : IModel {

    private val TAG = BookRepositoryKt::class.java.simpleName

    /**
     * Lazy, so the Retrofit service is only obtained from the manager on first use.
     */
    private val bookService: BookService by lazy {
        manager.obtainRetrofitService(BookService::class.java)
    }

    companion object {
        /**
         * Built once, on first access, from the app component's repository manager.
         */
        val instance: BookRepository by lazy {
            ModelFactory.obtainAppComponent(ArtApplication.getAppContext())
                .appManager
                .createRepository(BookRepository::class.java)
        }
    }

    fun addSourceChoose(book_id: Int, site_id: String?) {
        // Fire-and-forget: the request is handed to RxObservableLogger.subscribe and the caller
        // gets nothing back.
        RxObservableLogger.subscribe(
            bookService.addSource(book_id, site_id, AppState.INSTANCE.getCommonParams())
        )
    }

    fun getArtBookBookDetailBean(bookId: Int): Observable<ArtBook> {
        val (id_url, id) = getParamFromBookId(bookId)
        return bookService.getBookDetail(id, id_url, AppState.INSTANCE.getCommonParams())
            .map {
                // Data is cast to Base64Bean, and a cast failure becomes a stream error. Null
                // data, or JSON that parses to null, falls through to an empty ArtBook(). There is
                // no onErrorReturn here, so network errors reach the subscriber.
                it.data?.let { data -> data as Base64Bean }?.let { data ->
                    JsonUtils.fromJson(data, ArtBook::class.java)?.let {
                        // The flag is stored under "<book_id>_is_vip", e.g. "12345_is_vip", before
                        // the parsed book is emitted.
                        MmkvUtils.defaultInstance()
                            .encode("${it.book_id}_is_vip", it.is_vip)
                        return@map it
                    }
                }
                ArtBook()
            }
            .subscribeOn(Schedulers.io())
    }

    fun getArtBookSourceList(bookId: Int): Observable<List<ArtSiteBean>> {
        val (id_url, id) = getParamFromBookId(bookId)
        // Null data becomes an empty list.
        return bookService.getSourceList(id, id_url, AppState.INSTANCE.getCommonParams())
            .map {
                (it.data as List<ArtSiteBean>?) ?: ArrayList()
            }
            .onErrorReturn {
                // Any failure, network or cast, is swallowed into an empty list, so subscribers
                // never see an error.
                ArrayList()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The pair is (id_url, id). For example, 12345 gives "12345.html" and 12 from integer
     * division. floor has no further effect, since the division already truncated.
     */
    private fun getParamFromBookId(bookId: Int) =
        "$bookId.html" to floor((bookId / 1000).toDouble()).toInt()

    override fun onDestroy() {

    }
}
