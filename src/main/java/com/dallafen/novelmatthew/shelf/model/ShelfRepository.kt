/*
 * Keeps the reading shelf in step between the local book table and the shelf server. Adding,
 * removing, pinning and fattening a book change the local row, and the server is also called when
 * the user is logged in. Add and delete wait for the server before touching the local row; the
 * flag methods change the row first and call the server afterwards. The two list loaders merge
 * server data into the book table, read it back, fetch detail for each book, and copy shield_data
 * onto the result. Most pipelines run on the io scheduler, and on error they complete empty or
 * fall back to the local list.
 */
package com.dallafen.novelmatthew.shelf.model

import android.text.TextUtils
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.helper.GlobalMethod
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtSiteBean
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean
import com.dallafen.novelmatthew.shelf.model.entry.BookShareIno
import com.lanmelor.BookCache
import com.lanmelor.BookDbHelper
import com.lanmelor.BookLimits
import com.dallafen.novelmatthew.utils.DateUtils
import com.lanmelor.GsonUtils
import com.lanmelor.IModel
import com.lanmelor.IShelfView
import com.lanmelor.ImageHelper
import com.lanmelor.Injector
import com.lanmelor.LoginHelper
import com.lanmelor.RxBus
import com.lanmelor.ServiceManager
import com.lanmelor.ShelfChangedEvent
import com.lanmelor.ShelfService
import com.lanmelor.StatsHelper
import com.lanmelor.ToastUtils
import com.lanmelor.TrackUtils
import com.lanmelor.UserSession
import com.lanmelor.LogWriter
import com.lanmelor.ShareDefaults
import com.lanmelor.ShareInfo
import com.lanmelor.TaskRunner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.entity.BaseResponse

class ShelfRepository(
    private var manager: ServiceManager
) : IModel {

    private val TAG = ShelfRepository::class.java.simpleName

    /**
     * Resolved lazily, so the ServiceManager is only asked for ShelfService on the first network
     * call.
     */
    private val shelfService: ShelfService by lazy { manager.get(ShelfService::class.java) }

    companion object {

        /**
         * Shared repository taken from the application's injector component on first access;
         * constructing ShelfRepository directly gives a separate object.
         */
        val instance by lazy {
            Injector.of(ArtApplication.getAppContext()).component().get(ShelfRepository::class.java)
        }
    }

    /**
     * 添加到书架
     */
    fun addBookToShelf(
        view: IShelfView,
        book: ArtBook?
    ): Observable<Int> {
        // A null book shows the message and returns an empty Observable, so the subscriber only
        // sees completion.
        if (book == null) {
            view.showMessage("参数异常!")
            return Observable.empty()
        }
        return Observable.fromCallable {
            // The DAO result is used as the current shelf count for this book's form and checked
            // against the limits below.
            BookDbHelper.bookDao().findIdByForm(book.form)
        }
            .map { count ->
                // 是否超出书架数量限制
                if (LoginHelper.isLogin()) {
                    // A VIP user is never over the limit. For example, with loginLimit 100 and
                    // count 100, a non-VIP user maps to true, which means the shelf is full.
                    count >= BookLimits.loginLimit() && !LoginHelper.isVip()
                } else {
                    count >= BookLimits.visitorLimit()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // true means the shelf is full. The prompts touch the view, so this step runs on
                // the main thread and the chain switches back to io afterwards.
                if (it) {
                    if (LoginHelper.isLogin()) {
                        view.showError("用户最多只能添加${BookLimits.loginLimit()}本书籍~")
                    } else {
                        view.showLoginDialog(
                            "游客模式最多只能添加${BookLimits.visitorLimit()}本书籍~\n" +
                                    "是否登录?"
                        )
                    }
                }
            }
            .observeOn(Schedulers.io())
            .flatMap { id ->
                when {
                    // A full shelf emits nothing, so no network call or insert happens.
                    id -> Observable.empty()
                    LoginHelper.isLogin() -> {
                        // The local insert only runs when the server call emits. If that call
                        // fails, addBookToShelfNet completes empty and the book is not saved
                        // locally.
                        addBookToShelfNet(book.book_id).flatMap { addToShelfDB(book) }
                    }
                    else -> addToShelfDB(book)
                }
            }
            .onErrorResumeNext(Function {
                // Any error in the chain, including a database failure, ends as an empty
                // completion instead of onError.
                Observable.empty()
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * 添加书架到网络
     */
    private fun addBookToShelfNet(bookId: Int): Observable<BaseResponse> {
        return shelfService.addBook(bookId, LoginHelper.sign())
            .onErrorResumeNext(Function {
                // The failure is reported through handleThrowable under the "my"/添加书架 labels, then
                // swallowed.
                GlobalMethod.handleThrowable(it, "my", "添加书架")
                Observable.empty()
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * 添加到本地持久化存储
     */
    private fun addToShelfDB(book: ArtBook): Observable<Int> {
        return Observable.fromCallable {
            // The row is marked active (jpush_status 1) and stamped with the current time in whole
            // seconds since the epoch.
            book.jpush_status = 1
            book.reading_datetime = System.currentTimeMillis() / 1000
            // A positive insert result counts as success: stats are flushed, a toast and tracking
            // event fire, listeners on the "add_delete_book" tag are told, and book_id is emitted.
            // Otherwise -1 is emitted.
            if (BookDbHelper.bookDao().insert(book) > 0) {
                StatsHelper.flush()
                ToastUtils.show("成功加入书架!")
                TrackUtils.event("add", book.book_id.toString())
                RxBus.getDefault().post(ShelfChangedEvent(), "add_delete_book")
                book.book_id
            } else {
                ToastUtils.show("加入书架失败!")
                -1
            }
        }
            .onErrorResumeNext(Function {
                // Database exceptions are logged and turned into an empty completion.
                LogWriter.e(TAG, "addToShelfDB failed$it")
                Observable.empty()
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取本地数据库中的书架书籍
     */
    fun getDbBookList(): List<ArtBook> {
        // The login state picks which DAO query defines the shelf.
        val localBooks = if (UserSession.isLogin()) {
            BookDbHelper.bookDao().loginBooks()
        } else {
            BookDbHelper.bookDao().localBooks()
        }
        // A null DAO result becomes an empty list, so callers never get null.
        return localBooks ?: ArrayList()
    }


    /**
     * 逐本拉取书籍详情，返回原列表和详情列表
     */
    private fun getShelfBookDetailList(books: List<ArtBook>): Observable<Pair<List<ArtBook>, List<ArtBook>>> {
        // flatMap runs the detail requests concurrently, so the detail list may come back in a
        // different order than the input. Callers match the two lists by book_id, not by position.
        return Observable.fromIterable(books)
            .flatMap { book ->
                val (m_book_htm, m_book_id) = getParamFromBookId(book.book_id)
                shelfService.getBookDetail(
                    m_book_id,
                    m_book_htm,
                    LoginHelper.sign()
                )
                    .map {
                        // The Base64Bean payload is parsed into an ArtBook. A null payload or null
                        // parse result yields a blank ArtBook.
                        val data = it.data as Base64Bean?
                        (if (null != data) GsonUtils.fromJson(
                            data,
                            ArtBook::class.java
                        ) else null) ?: ArtBook()
                    }
                    .onErrorReturn {
                        LogWriter.e(TAG, "getArtBookShelfBookDetail failed ${book.book_id}")
                        // On a request error the local record itself is emitted, so each input
                        // book produces exactly one element.
                        book
                    }
            }
            .subscribeOn(Schedulers.io())
            .collect({ArrayList<ArtBook>()}, { list, book ->
                list.add(book)
            })
            .toObservable()
            .map {
                // The first item is the unchanged input list and the second is the collected
                // detail list.
                Pair(books, it)
            }
    }

    /**
     * toInt(bookId / 1000) bookId.html
     * bookId 为整型
     */
    private fun getParamFromBookId(bookId: Int): Pair<String, Int> {
        // For bookId 123456 this gives "123456.html" and 123, because integer division drops the
        // remainder.
        val book_htm = "$bookId.html"
        val m_book_id = bookId / 1000
        return Pair(book_htm, m_book_id)
    }

    /**
     * Only shield_data is copied, matched by book_id; books missing from the map keep their own
     * value.
     */
    private fun reformBookInfo(localDBList: List<ArtBook>, bookMap: Map<Int, ArtBook>) {
        if (localDBList.isNotEmpty()) {
            for (book in localDBList) {
                bookMap[book.book_id]?.let {
                    book.shield_data = it.shield_data
                }
            }
        }
    }

    /**
     * For each server book, reading-site info is first written to mmkv. The book is then inserted
     * directly when isLoginStatus is true, or otherwise inserted if absent or merged into the
     * existing row.
     */
    private fun updateLocalBookWhenLogin(
        isLoginStatus: Boolean,
        dbBookList: List<ArtBook>,
        serverBookList: List<ArtBook>
    ) {
        val dbBookMap = HashMap<Int, ArtBook>()

        for (book in dbBookList) {
            dbBookMap[book.book_id] = book
        }

        for (book in serverBookList) {
            val readingSiteId = book.reading_site_id
            if (!readingSiteId.isNullOrEmpty()) {
                val mmkv = BookDbHelper.mmkv()
                // Key is the book_id as a string, and the value is the reading site id.
                mmkv.encode("" + book.book_id, readingSiteId)
                val artSiteBean = ArtSiteBean()
                artSiteBean.site_id = readingSiteId
                artSiteBean.site_path_reload = book.reading_site_reload_path
                val readingSitePath = book.reading_site_path
                artSiteBean.site_path = readingSitePath
                if (!readingSitePath.isNullOrEmpty()) {
                    // Uses the first "/" and the first "." in the path. For "abc/4567.html" the
                    // slice is "4567", so crawl_book_id is 4567. A path such as "a/b/12.html"
                    // yields "b/12", which fails the digit check and leaves crawl_book_id unset.
                    val lastDivIndex = readingSitePath.indexOf("/")
                    val postfixIndex = readingSitePath.indexOf(".")
                    if (lastDivIndex != -1 && postfixIndex != -1) {
                        val crawlBookId = readingSitePath.substring(
                            lastDivIndex + 1,
                            postfixIndex
                        )
                        if (TextUtils.isDigitsOnly(crawlBookId)) {
                            artSiteBean.crawl_book_id = crawlBookId.toInt()
                        }
                    }
                }
                // Key is "<book_id>_<site_id>", for example "123456_7", and it stores the whole
                // ArtSiteBean.
                mmkv.encode("${book.book_id}_${readingSiteId}", artSiteBean)
            }
            // In this mode no comparison with the local row is made; the server copy is inserted
            // as is.
            if (isLoginStatus) {//如果是登录状态，直接用服务器的数据插入到数据库
                book.jpush_status = 1
                BookDbHelper.bookDao().insert(book)
                continue
            }
            // dbBookMap comes from the list returned by syncLocalBook, so it already excludes
            // deleted books.
            val dbBook = dbBookMap[book.book_id]
            if (dbBook == null) {
                LogWriter.i(TAG, "该书不在书架，进行添加操作：${book.book_id}")
                book.jpush_status = 1
                BookDbHelper.bookDao().insert(book)
                continue
            }
            //如果该书籍已存在，则判断书的更新时间
            if (checkBookUpdate(dbBook, book)) {
                BookDbHelper.bookDao().update(dbBook)
            }
        }
    }

    /**
     * Copies changed server fields onto dbBook in place and returns true if anything was copied.
     * When the update time changed and the book is fattened (is_fatten 1), fatten_num goes up by
     * one on each such detection.
     */
    private fun checkBookUpdate(dbBook: ArtBook, netBook: ArtBook): Boolean {
        var result = false
        if (DateUtils.isChanged(
                dbBook.updated_at,
                netBook.updated_at
            )
        ) {
            dbBook.updated_at = netBook.updated_at
            dbBook.last_chapter_name = netBook.last_chapter_name
            dbBook.updated = true
            if (dbBook.is_fatten == 1) {
                dbBook.fatten_num = dbBook.fatten_num + 1
            }
            result = true
        }
        if (dbBook.book_int_filed_2 != netBook.is_related) {
            dbBook.is_related = netBook.is_related
            result = true
        }
        if (dbBook.comment_number != netBook.comment_number) {
            dbBook.comment_number = netBook.comment_number
            result = true
        }
        if (dbBook.fav_count != netBook.fav_count) {
            dbBook.fav_count = netBook.fav_count
            result = true
        }
        if (dbBook.words_number != netBook.words_number) {
            dbBook.words_number = netBook.words_number
            result = true
        }
        // A difference in any one of these six display fields causes all six to be overwritten
        // from the server copy.
        if (dbBook.image != netBook.image ||
            dbBook.name != netBook.name ||
            dbBook.author != netBook.author ||
            dbBook.ltype != netBook.ltype ||
            dbBook.stype != netBook.stype ||
            dbBook.status != netBook.status
        ) {
            dbBook.image = netBook.image
            dbBook.name = netBook.name
            dbBook.author = netBook.author
            dbBook.ltype = netBook.ltype
            dbBook.stype = netBook.stype
            dbBook.status = netBook.status
            result = true
        }
        return result
    }

    /**
     * 从书架移除
     */
    fun deleteBookToShelf(book: ArtBook?): Observable<Int> {
        // A null book shows a toast and completes empty.
        if (book == null) {
            ToastUtils.show("操作异常!")
            return Observable.empty()
        }
        return if (LoginHelper.isLogin()) {
            // When logged in, the local delete waits for the server response. A failed server call
            // completes empty, so the row stays in the local table.
            deleteBookFromShelfNet(book.book_id).flatMap { deleteFromShelfDB(book) }
        } else {
            deleteFromShelfDB(book)
        }
    }

    private fun deleteBookFromShelfNet(bookId: Int): Observable<BaseResponse> {
        return shelfService.deleteBook(bookId, LoginHelper.sign())
            .onErrorResumeNext(Function {
                GlobalMethod.handleThrowable(it, "my", "移除书架")
                Observable.empty()
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * 从本地移除
     */
    private fun deleteFromShelfDB(book: ArtBook): Observable<Int> {
        return Observable.fromCallable {
            // jpush_status is reset on the in-memory object. When a row is removed, the book's
            // BookCache entry is dropped and listeners on the "add_delete_book" tag are notified.
            book.jpush_status = 0
            if (BookDbHelper.bookDao().deleteById(book.book_id) > 0) {
                BookCache.remove(BookCache.key(book.book_id))
                ToastUtils.show("成功从书架删除!")
                TrackUtils.event("delete", book.book_id.toString())
                RxBus.getDefault().post(ShelfChangedEvent(), "add_delete_book")
                book.book_id
            } else {
                ToastUtils.show("从书架删除失败!")
                -1
            }
        }
            .onErrorResumeNext(Function {
                LogWriter.e(TAG, "deleteFromShelfDB failed$it")
                Observable.empty()
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * 置顶
     */
    fun topBook(bookId: Int, isTop: Int): Observable<Boolean> {
        // isTop is the current state. For example, with isTop 1 the row is set to 0 and cancelTop
        // is called; any other value sets it to 1 and calls topBook.
        return performBookOperation(
            bookId,
            { BookDbHelper.bookDao().changeTop(if (isTop == 1) 0 else 1, it) > 0 },
            { if (isTop == 1) shelfService.cancelTop(it, LoginHelper.sign()) else shelfService.topBook(it, LoginHelper.sign()) }
        )
    }

    fun fattenBook(bookId: Int): Observable<Boolean> {
        return performBookOperation(
            bookId,
            { BookDbHelper.bookDao().setFatten(1, it) > 0 },
            { shelfService.fattenBook(it, LoginHelper.sign()) }
        )
    }

    fun fattenDelBook(bookId: Int): Observable<Boolean> {
        return performBookOperation(
            bookId,
            { BookDbHelper.bookDao().setFatten(0, it) > 0 },
            { shelfService.fattenDelBook(it, LoginHelper.sign()) }
        )
    }

    /**
     * The local update runs first, and an exception there becomes false. The remote call only runs
     * when the local update succeeded and the user is logged in. Its outcome, including an error,
     * maps to true, so the emitted result reflects only the local change.
     */
    private fun performBookOperation(
        bookId: Int,
        localDbUpdate: (Int) -> Boolean,
        remoteServiceCall: (Int) -> Observable<BaseResponse>
    ): Observable<Boolean> {
        return Observable.just(bookId)
            .map { localDbUpdate(it) }
            .onErrorReturn { false }
            .flatMap { success ->
                if (success) {
                    if (LoginHelper.isLogin()) {
                        remoteServiceCall(bookId)
                            .map { true }
                            .onErrorReturn { true }
                    } else {
                        Observable.just(true)
                    }
                } else {
                    Observable.just(false)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 分享书籍信息获取
     */
    fun getBookShareInfo(bookId: Int): Observable<ShareInfo> {
        // The payload is parsed into BookShareIno and its picture URL is resolved through
        // ImageHelper. A null payload, null parse result or request error yields
        // ShareDefaults.defaultInfo().
        return Observable.just(bookId)
            .flatMap { id ->
                val (m_book_htm, m_book_id) = getParamFromBookId(id)
                shelfService.getBookShare(m_book_id, m_book_htm)
                    .map {
                        val data = it.data as Base64Bean?
                        val shareIno = if (null != data) GsonUtils.fromJson(
                            data,
                            BookShareIno::class.java
                        ) else null
                        if (null != shareIno) {
                            val imageUrl = ImageHelper.resolveUrl(shareIno.share_pic_url)
                            val shareTitle = shareIno.share_title
                            val shareSubtitle = shareIno.share_sub_title
                            val shareDescription = shareIno.share_desc
                            return@map ShareInfo(
                                imageUrl,
                                shareTitle,
                                shareSubtitle,
                                shareDescription,
                                TaskRunner.shareUrl(),
                                TaskRunner.shareLink()
                            )
                        }
                        ShareDefaults.defaultInfo()
                    }
                    .onErrorReturn {
                        LogWriter.e(TAG, "getBookShareInfo failed $id")
                        ShareDefaults.defaultInfo()
                    }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 从服务器拉取书籍列表
     */
    fun getLoginUserShelfBookList(isLoginStatus: Boolean): Observable<List<ArtBook>> {
        // Server shelf list → delete local-only books → insert or merge server books → reload the
        // table → fetch detail for each book → copy shield_data.
        return shelfService.getShelfList(LoginHelper.sign())
            .map {
                val list: List<ArtBook> = it.data ?: emptyList()
                // An empty server list skips syncing entirely, so no local books are deleted when
                // the server returns none.
                if (list.isNotEmpty()) {
                    val result = syncLocalBook(list)
                    updateLocalBookWhenLogin(isLoginStatus, result, list)
                }
                // The table is re-read so the list reflects the inserts and updates just made.
                getDbBookList()
            }
            .flatMap { list ->
                getShelfBookDetailList(list)
            }
            .map { pair ->
                val list = pair.first
                val bookDetailMap = hashMapOf<Int, ArtBook>().apply {
                    pair.second.forEach {
                        this[it.book_id] = it
                        // Each book's VIP flag is cached under "<book_id>_is_vip" for use outside
                        // this list.
                        BookDbHelper.vipStore().encode("${it.book_id}_is_vip", it.is_vip)
                    }
                }
                reformBookInfo(list, bookDetailMap)
                list.toMutableList()
            }
            .onErrorReturn {
                LogWriter.e(TAG, "getLoginUserShelfBookList error:$it")
                // Any failure in the chain falls back to the current local list.
                getDbBookList()
            }
            .subscribeOn(Schedulers.io())
    }



    /**
     * 未登录拉取书架数据
     */
    fun getNoLoginArtShelfListData(): Observable<List<ArtBook>> {
        // Logged-out path: local list → detail for each book → repair or merge each row → reload →
        // copy shield_data.
        return Observable.fromCallable { getDbBookList() }
            .flatMap { localDBList -> getShelfBookDetailList(localDBList)
            }
            .map { pair ->
                val localDBList = pair.first
                val bookDetailMap = hashMapOf<Int, ArtBook>().apply {
                    pair.second.forEach {
                        this[it.book_id] = it
                        BookDbHelper.vipStore().encode("${it.book_id}_is_vip", it.is_vip)
                    }
                }
                localDBList.forEach {
                    // Books with no matching detail are left as they are.
                    val serverBook = bookDetailMap[it.book_id] ?: return@forEach
                    // An empty name marks an incomplete local row. The server detail is inserted
                    // in its place, keeping the local reading time and jpush_status 1.
                    if (it.name.isNullOrEmpty()) {
                        serverBook.reading_datetime = it.reading_datetime
                        serverBook.jpush_status = 1
                        LogWriter.i(TAG, "====================书名是空的==================")
                        BookDbHelper.bookDao().insert(serverBook)
                    } else {
                        if (checkBookUpdate(it, serverBook)) {
                            BookDbHelper.bookDao().update(it)
                        }
                    }
                }
                // Re-read after the writes, so the returned list comes from the table and not from
                // the objects patched in memory.
                val list =  getDbBookList()
                reformBookInfo(list, bookDetailMap)
                list
            }.onErrorReturn {
                LogWriter.e(TAG, "getNoLoginArtShelfListData error:$it")
                getDbBookList()
            }.subscribeOn(Schedulers.io())
    }

    /**
     * 找到本地有而服务器没有的书籍，并从本地删除。
     */
    private fun syncLocalBook(list: List<ArtBook>): List<ArtBook> {
        // Deletes the set difference of local ids minus server ids. For example, local {1,2,3} and
        // server {2,3,4} deletes [1], while 4 is left for updateLocalBookWhenLogin to insert.
        val localIds = BookDbHelper.bookDao().getAllBookIds().toMutableSet()
        list.forEach { book ->
            localIds.remove(book.book_id)
        }
        val differentIds = localIds.toList()
        LogWriter.i(TAG, "差异大小：${differentIds.size}")
        differentIds.forEach {
            LogWriter.i(TAG, "差异书籍：$it")
        }
        BookDbHelper.bookDao().deleteByIds(differentIds)
        // Returns the fresh list, which becomes dbBookList for the merge step.
        return getDbBookList()
    }

    /**
     * The repository holds no resources to release.
     */
    override fun onDestroy() {

    }

}
