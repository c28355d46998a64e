/*
 * Loads shelf books from BookRepository, either as Rx streams the caller subscribes to or as
 * LiveData it observes. Each returning Rx method needs setLifecycleProvider first and a
 * still-reachable binder; otherwise it returns an empty Observable, which completes without data.
 * Those streams are bound to the binder's lifecycle and deliver on the main thread.
 * loadLocalBookList instead uses a viewModelScope coroutine to post the database list to
 * getBookList. Every item from the login-shelf fetch also schedules a delayed sync report.
 */
package com.dallafen.novelmatthew.shelf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook
import com.lanmelor.AppDispatchers
import com.lanmelor.BookRepository
import com.lanmelor.CoroutineErrorHandler
import com.lanmelor.LifecycleBinder
import com.lanmelor.RxHelper
import com.lanmelor.ShelfSyncReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShelfViewModel : ViewModel() {

    /**
     * Held weakly so this view model does not keep the binder reachable; once it is collected, the
     * Rx methods fall back to empty streams.
     */
    private var lifecycleProvider: WeakReference<LifecycleBinder>? = null

    /**
     * Starts with an empty list, so observers see a list rather than null before loadLocalBookList
     * posts data.
     */
    private val mutableBookList = MutableLiveData<List<ArtBook>>(ArrayList())
    private val bookList = mutableBookList
    fun getBookList(): LiveData<List<ArtBook>> = bookList

    /**
     * isLoginStatus goes to the repository unchanged; each emitted list also starts its own
     * startLoginShelfSync.
     */
    fun fetchLoginUserShelfBooks(isLoginStatus: Boolean = false): Observable<*> {
        return lifecycleProvider?.get()?.let { lifecycleProvider ->
            BookRepository.getInstance().getLoginUserShelfBookList(isLoginStatus)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    startLoginShelfSync(it)
                }
        } ?: Observable.empty<Any>()
    }

    fun fetchNoLoginShelfBooks(): Observable<*> {
        return lifecycleProvider?.get()?.let { lifecycleProvider ->
            BookRepository.getInstance().getNoLoginArtShelfListData()
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        } ?: Observable.empty<Any>()
    }

    /**
     * A failure in the database read is swallowed by onErrorResumeNext, so the subscriber gets
     * completion with no item instead of an error.
     */
    fun loadDbBooksInBackground(): Observable<*> {
        return lifecycleProvider?.get()?.let { lifecycleProvider ->
            Observable.fromCallable { loadDbBookList() }
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        } ?: Observable.empty<Any>()
    }

    /**
     * No subscribeOn here, so the work runs on whatever thread the repository's Observable or the
     * subscriber provides.
     */
    fun fetchBookDetail(bookId: Int): Observable<*> {
        return lifecycleProvider?.get()?.let { lifecycleProvider ->
            BookRepository.getInstance().fattenBook(bookId)
                .compose(lifecycleProvider.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        } ?: Observable.empty<Any>()
    }

    /**
     * Does not use lifecycleProvider and returns nothing; the stream is handed to
     * RxHelper.subscribeAndIgnore.
     */
    fun deleteBook(book: ArtBook) {
        RxHelper.subscribeAndIgnore(BookRepository.getInstance().deleteBookToShelf(book))
    }

    fun setBookTop(bookId: Int, isTop: Int): Observable<*> {
        return lifecycleProvider?.get()?.let { lifecycleProvider ->
            BookRepository.getInstance().topBook(bookId, isTop)
                .compose(lifecycleProvider.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
        } ?: Observable.empty<Any>()
    }

    /**
     * Calling again replaces the previous binder.
     */
    fun setLifecycleProvider(lifecycleProvider: LifecycleBinder) {
        this.lifecycleProvider = WeakReference(lifecycleProvider)
    }

    private fun loadDbBookList(): List<ArtBook> {
        return BookRepository.getInstance().getDbBookList()
    }

    /**
     * LiveData.value may only be set on the main thread, hence the switch after the background
     * read.
     */
    fun loadLocalBookList() {
        // If the repository throws, the exception goes to the CoroutineErrorHandler handler and
        // bookList keeps its previous value.
        viewModelScope.launch(AppDispatchers.background() + CoroutineErrorHandler.create()) {
            val list = BookRepository.getInstance().getDbBookList()
            withContext(AppDispatchers.main()) {
                mutableBookList.value = list
            }
        }
    }

    private fun startLoginShelfSync(books: List<ArtBook>) {
        viewModelScope.launch {
            // The 5000 ms wait runs in viewModelScope, so clearing the view model before it ends
            // cancels the report.
            delay(5000L)
            val values = ShelfSyncReporter.toStringArray(books)
            ShelfSyncReporter.report("add", *values)
        }
    }
}
