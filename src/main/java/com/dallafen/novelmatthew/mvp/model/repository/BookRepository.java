package com.dallafen.novelmatthew.mvp.model.repository;

import android.text.TextUtils;

import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.comment.BaseNewComment;
import com.dallafen.novelmatthew.mvp.model.entity.comment.CommentBean;
import com.dallafen.novelmatthew.mvp.model.entity.comment.CommentDetailBean;
import com.dallafen.novelmatthew.mvp.model.entity.comment.PostCommentRespone;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.DraraTorHeaderData;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.DraraTorSexBean;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectBookList;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.RedPacketGold;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectFav;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.MultiHoriMoreLineBook;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.MultiHoriSingleLineBook;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectNewBook;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectRecomment;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectSearchBook;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeBookListBean;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeBookListDeatil;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ThemeStates;
import com.dallafen.novelmatthew.mvp.model.entity.other.AllBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtEndBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBookclassifyBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCategoryBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommonFooter;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtSiteBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;
import com.dallafen.novelmatthew.mvp.model.entity.other.HistoryBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.MultiTile;
import com.dallafen.novelmatthew.mvp.model.entity.other.ThemeBookListID;
import com.dallafen.novelmatthew.mvp.model.entity.rank.ArtRankIndexBean;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.DateUtils;
import com.dallafen.novelmatthew.utils.CipherUtils;
import com.dallafen.novelmatthew.utils.JsonUtils;
import com.lanmelor.ArtBookDao;
import com.lanmelor.ShelfService;

import app.dialog.AppState;

import api.BookApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.drakeet.multitype.Items;
import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.entity.BaseResponse;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Repository for book store, category, rank, theme list, comment and shelf calls. Requests go
 * through BookApi, shelf requests through ShelfService, and detail and sources through
 * BookRepositoryKt. Local shelf data comes from the book table. Every request subscribes on
 * Schedulers.io(); callers add observeOn before touching views.
 */
public class BookRepository implements IModel {
    /**
     * The data configuration sent in the store, "more" and rank paths.
     */
    private static final int DATA_CONF = 1;

    private IRepositoryManager mManager;
    private BookRepositoryKt mProxy;

    public BookRepository(IRepositoryManager manager) {
        mManager = manager;
        mProxy = new BookRepositoryKt(manager);
    }

    @Override
    public void onDestroy() {
    }

    private BookApi api() {
        return mManager.a(BookApi.class);
    }

    private ShelfService shelf() {
        return mManager.a(ShelfService.class);
    }

    private static int fttg() {
        return AppState.INSTANCE.getCommonParams();
    }

    /**
     * Books of a category, one page. The page is a file name such as "3.html".
     */
    public Observable<AllBookBean> getArtAllCateBookList(int sex, int ltype, int stype, int end, String page) {
        return api().getAllClassifyBooks(sex, ltype, stype, end, page, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<ArtBook> getArtBookBookDetailBean(int bookId) {
        return mProxy.getArtBookBookDetailBean(bookId);
    }

    public Observable<List<ArtSiteBean>> getArtBookSourceList(int bookId) {
        return mProxy.getArtBookSourceList(bookId);
    }

    /**
     * The categories of a sex.
     */
    public Observable<ArrayList<ArtBookclassifyBean>> getArtBookclassifyBeanList(int sex) {
        return api().getClassifyIndex(sex + ".html", fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * One category's page as grid items: the category headers, then each section's title and
     * books, then the footer.
     */
    public Observable<List> getArtCategoryBeanListByFlatMap(int sex, int ltypeId, String ltypeName) {
        return api().getClassifyDetail(sex, ltypeId + ".html", fttg())
                .subscribeOn(Schedulers.io())
                .flatMap(model -> {
                    ArtCategoryBean category = (ArtCategoryBean) model.getData();
                    List<Object> items = new ArrayList<>();
                    if (category != null) {
                        if (!AppUtils.isEmpty(category.getCategory())) {
                            items.addAll(category.getCategory());
                        }
                        addCategorySections(items, category.getLists());
                        items.add(new ArtCommonFooter(null));
                    }
                    return Observable.just(items);
                });
    }

    /**
     * The hot books of one category and style.
     */
    public Observable<List<ArtBook>> getArtCategoryHotBookList(int sex, int ltype, int style) {
        return api().getStyleBooks(sex, ltype, style + ".html", fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * One page of the reading history.
     */
    public Observable<HistoryBookBean> getArtHistoryBookID(int page) {
        return api().getHistoryBooks(page, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<List<ArtBook>> getArtEndBookList() {
        return api().getFinishedBooks(fttg())
                .subscribeOn(Schedulers.io())
                .map(model -> ((ArtEndBookBean) model.getData()).getLists());
    }

    public Observable<List<ArtBook>> getArtHotCommentBookList() {
        return api().getHotComments(fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<List<ArtBook>> getArtRankDeatilList(String rankId) {
        return api().getRankBooks(rankId, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * A rank's books, sent encoded.
     */
    public Observable<List> getArtRankDeatilListV7(int sex, String rankId) {
        return api().getRankBooksV7(DATA_CONF, sex, rankId, fttg())
                .subscribeOn(Schedulers.io())
                .map(model -> decodeList(model, ArtBook.class));
    }

    /**
     * The rank sections of the rank home: type 2 gives the female ranks, any other the male ones.
     */
    public Observable<List> getArtSectionHeader(int type) {
        return api().getRankIndex(fttg())
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    ArtRankIndexBean index = (ArtRankIndexBean) model.getData();
                    List sections = index == null ? null : type == 2 ? index.getFemale() : index.getMale();
                    return sections == null ? new ArrayList() : sections;
                });
    }

    /**
     * Fills in the base info of each theme list, one request after another, in the given order.
     */
    public Observable<List<ObjectBookList>> getArtThemeBookBaseInfo(List<ObjectBookList> bookLists) {
        return Observable.fromIterable(bookLists)
                .concatMap(bookList -> api().getThemeBookInfo(bookList.getId() / 1000, bookList.getId() + ".html", fttg())
                        .map(BaseModel::getData))
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io());
    }

    public Observable<ThemeBookListBean> getArtThemeBookList(int sex, int page) {
        return api().getThemeBookListsBySex(sex, page + ".html", fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<ThemeBookListDeatil> getArtThemeBookListDeatil(String path) {
        return api().getThemeBookListDetail(path, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * One page of the user's collected theme lists.
     */
    public Observable<ThemeBookListID> getArtThemeBookListID(int page) {
        return api().getThemeBookLists(page, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * One page of a store section's books. section is the section's category id.
     */
    public Observable<List> getDraraTorMoreV7(String section, int sex, int page) {
        return Observable.defer(() -> api().getDraraTorMore(String.valueOf(sex), DATA_CONF, Integer.parseInt(section), page + ".html", fttg()))
                .subscribeOn(Schedulers.io())
                .map(model -> decodeList(model, ArtBook.class));
    }

    /**
     * The store home of a sex ("male", "female" or the selected tab) as list items.
     */
    public Observable<List> getDraraTorSexDataList(String sex) {
        return api().getDraraTorLegacy(sex, 1, DATA_CONF, "1.html", fttg())
                .subscribeOn(Schedulers.io())
                .map(model -> storeItems(model.getData()));
    }

    /**
     * The store home shown while the app is in review.
     */
    public Observable<List> getDraraTorSexDataListDataConfAudit(String sex) {
        return api().getAuditBooks(1, DATA_CONF, "1.html", fttg())
                .subscribeOn(Schedulers.io())
                .map(model -> storeItems(model.getData()));
    }

    /**
     * The store home of a sex, sent encoded.
     */
    public Observable<Items> getDraraTorSexDataListDataConfV7(String sex, List configList) {
        return api().getDraraTorV7(sex, DATA_CONF, "1.html", fttg())
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    Base64Bean bean = (Base64Bean) model.getData();
                    DraraTorSexBean store = bean == null ? null : (DraraTorSexBean) CipherUtils.decodeObject(bean, DraraTorSexBean.class);
                    return new Items(storeItems(store));
                });
    }

    /**
     * One page of "you may like" books of the user's sex.
     */
    public Observable<List> getDraraTorYourLikeV7(String section, int page) {
        return api().getRecommendBooks(section, AppUtils.getSex(), page + ".html", fttg())
                .subscribeOn(Schedulers.io())
                .map(model -> decodeList(model, ArtBook.class));
    }

    public Observable<List<BaseNewComment>> getBookDetailCommentList(int bookId) {
        return api().getBookComments(bookId, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * One page of a comment's replies.
     */
    public Observable<CommentDetailBean> getCommentDetailBeanLoadMore(int commentId, int page) {
        return api().getReplies(page, commentId, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * One page of a book's comments; type picks the list.
     */
    public Observable<CommentBean> getCommentListLoadMore(int bookId, int page, int type) {
        return api().getComments(page, bookId, type, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * The signed-in user's shelf, as the server keeps it: local books the server lacks are removed,
     * books the server has that the local shelf lacks are added, and the others take the server's
     * pin, fatten and update. Just after login the visitor's books are first merged into the
     * user's shelf. An empty server list leaves the local shelf as it is.
     */
    public Observable<List<ArtBook>> getLoginUserShelfBookList(boolean afterLogin) {
        ArtBookDao dao = AppDatabase.getInstance().bookDao();
        return Observable.fromCallable(dao::getBookIds)
                .flatMap(ids -> afterLogin && !ids.isEmpty()
                        ? new UserRepository(mManager).mergeBookApi(TextUtils.join(",", ids)).flatMap(merged -> shelf().getShelfList(fttg()))
                        : shelf().getShelfList(fttg()))
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    List<ArtBook> remote = model.getData();
                    if (remote != null && !remote.isEmpty()) {
                        List<Integer> gone = new ArrayList<>(dao.getBookIds());
                        for (ArtBook book : remote) {
                            gone.remove((Integer) book.getBook_id());
                            ArtBook local = dao.getBookById(book.getBook_id());
                            if (local == null) {
                                book.setJpush_status(1);
                                dao.insert(book);
                            } else {
                                local.setIs_top(book.getIs_top());
                                local.setIs_fatten(book.getIs_fatten());
                                markUpdate(local, book);
                                dao.update(local);
                            }
                        }
                        dao.deleteByIds(gone);
                    }
                    return withUpdateTimes(sorted(dao));
                });
    }

    /**
     * One page of a store section's "more" list.
     */
    public Observable<AllBookBean> getMaleFemaleMoreDataList(String more, int category, int sex, String page, int typeId) {
        return api().getCityBooks(more, category, sex, page, typeId, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * The local shelf of a guest, each book checked against its detail for a newer chapter.
     */
    public Observable<List<ArtBook>> getNoLoginArtShelfListData() {
        ArtBookDao dao = AppDatabase.getInstance().bookDao();
        return Observable.fromCallable(dao::getAllBooksByReading)
                .flatMapIterable(books -> books)
                .concatMap(book -> getArtBookBookDetailBean(book.getBook_id())
                        .map(detail -> markUpdate(book, detail) && dao.update(book) > 0)
                        .onErrorReturnItem(false))
                .toList()
                .map(checked -> withUpdateTimes(sorted(dao)))
                .toObservable()
                .subscribeOn(Schedulers.io());
    }

    /**
     * The shelf in the order the user picked, pinned books first: last read, or last updated.
     */
    private static List<ArtBook> sorted(ArtBookDao dao) {
        return "updated".equals(AppUtils.getShelfSort()) ? dao.getAllBooksByUpdated() : dao.getAllBooksByReading();
    }

    /**
     * The shelf shows when each book was last updated, e.g. "3小时前".
     */
    private static List<ArtBook> withUpdateTimes(List<ArtBook> books) {
        for (ArtBook book : books) {
            book.setShow_update_at(DateUtils.formatUpdateTime(book.getUpdated_at()));
        }
        return books;
    }

    /**
     * A server copy updated later than the shelf book marks it updated, with the newest chapter;
     * a fattened book counts the update.
     */
    private static boolean markUpdate(ArtBook book, ArtBook server) {
        if (!DateUtils.isChanged(book.getUpdated_at(), server.getUpdated_at())) {
            return false;
        }
        book.setUpdated_at(server.getUpdated_at());
        book.setLast_chapter_name(server.getLast_chapter_name());
        book.setUpdated(true);
        if (book.getIs_fatten() == 1) {
            book.setFatten_num(book.getFatten_num() + 1);
        }
        return true;
    }

    /**
     * Removes several books: a signed-in user's from the server first, then from the local shelf.
     */
    public Observable<Integer> deleteBooksFromShelf(List<ArtBook> books) {
        List<Integer> ids = new ArrayList<>();
        for (ArtBook book : books) {
            ids.add(book.getBook_id());
        }
        Observable<Integer> local = Observable.fromCallable(() -> AppDatabase.getInstance().bookDao().deleteByIds(ids));
        return (AppUtils.isLogin()
                ? new UserRepository(mManager).delBatchBook(TextUtils.join(",", ids), books.get(0).getForm()).flatMap(deleted -> local)
                : local)
                .subscribeOn(Schedulers.io());
    }

    public Observable<ThemeStates> isFavThemeBookList(int id) {
        return api().isThemeBookFav(id, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<BaseModel> likeComment(int commentId) {
        return api().favComment(commentId, fttg())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<BaseModel> likeReplyComment(int replyId) {
        return api().favoriteReply(replyId, fttg())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * A reply to comment id; pid is the reply answered, or 0.
     */
    public Observable<PostCommentRespone> postComment(int id, String content, int pid) {
        return api().submitReply(id, content, pid, fttg())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    public Observable<BaseModel> submitComment(int bookId, String content) {
        return api().submitComment(bookId, content, fttg())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<BaseResponse> topBook(int bookId) {
        return shelfOperation(() -> AppDatabase.getInstance().bookDao().setIsTop(1, bookId) > 0,
                () -> shelf().topBook(bookId, fttg()));
    }

    public Observable<BaseResponse> topDelBook(int bookId) {
        return shelfOperation(() -> AppDatabase.getInstance().bookDao().setIsTop(0, bookId) > 0,
                () -> shelf().cancelTop(bookId, fttg()));
    }

    public Observable<BaseResponse> fattenBook(int bookId) {
        return shelfOperation(() -> AppDatabase.getInstance().bookDao().setFatten(1, bookId) > 0,
                () -> shelf().fattenBook(bookId, fttg()));
    }

    public Observable<RedPacketGold> getRedPacket() {
        return new UserRepository(mManager).getRedPacketGoldNotLogin();
    }

    public Observable<BaseResponse> fattenDelBook(int bookId) {
        return shelfOperation(() -> AppDatabase.getInstance().bookDao().setFatten(0, bookId) > 0,
                () -> shelf().fattenDelBook(bookId, fttg()));
    }

    public Observable<BaseModel> addSourceChoose(int bookId, String siteId) {
        return api().chooseSite(bookId, siteId, fttg())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<BaseModel> addThemeBookList(int id) {
        return api().addThemeBookList(id, fttg())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<BaseModel> deleteAllHistory() {
        return api().clearHistory(fttg())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * Removes the book from the server shelf only; the caller removes the local row.
     */
    public Observable<BaseResponse> deleteBookFromShelf(int bookId) {
        return shelf().deleteBook(bookId, fttg())
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseModel> deleteComment(int commentId) {
        return api().deleteComment(commentId, fttg())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<BaseModel> deleteShelfReplyComment(int replyId) {
        return api().deleteReply(replyId, fttg())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    public Observable<BaseModel> deleteThemeBookList(int id) {
        return api().deleteThemeBookList(id, fttg())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * Adds the book to the server shelf only; the caller inserts the local row.
     */
    public Observable<BaseResponse> addBookToShelfV1(int bookId) {
        return shelf().addBook(bookId, fttg())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The local change runs first; the server is told only when it changed a row and a user is
     * signed in. A failed server call does not undo the local change.
     */
    private Observable<BaseResponse> shelfOperation(Callable<Boolean> local, Callable<Observable<BaseResponse>> remote) {
        return Observable.fromCallable(local)
                .flatMap(changed -> changed && AppUtils.isLogin()
                        ? remote.call().onErrorReturnItem(new BaseResponse())
                        : Observable.just(new BaseResponse()))
                .subscribeOn(Schedulers.io());
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> decodeList(BaseModel<Base64Bean> model, Class<T> type) {
        Base64Bean bean = model.getData();
        List<T> list = bean == null ? null : (List<T>) CipherUtils.decodeList(bean, type);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The store home as list items: the banner, the icons, each section's title and books, and
     * the footer.
     */
    private static List<Object> storeItems(DraraTorSexBean store) {
        List<Object> items = new ArrayList<>();
        if (store == null) {
            return items;
        }
        if (!AppUtils.isEmpty(store.getBanner())) {
            DraraTorHeaderData header = new DraraTorHeaderData();
            header.setBanner(store.getBanner());
            items.add(header);
        }
        if (!AppUtils.isEmpty(store.getIcons())) {
            items.addAll(store.getIcons());
        }
        addSections(items, store.getLists());
        items.add(new ArtCommonFooter(null));
        return items;
    }

    /**
     * Adds each section's title and then its books, as the item type of the section's style: 1
     * recommended, 2 new, 3 most searched, 4 most collected, 5 theme lists.
     */
    /**
     * A category's sections: each title, then its books as new books (style 2), one cover row
     * (style 1) or text lines (other styles); theme lists are left out.
     */
    private static void addCategorySections(List<Object> items, List<MultiTile> sections) {
        if (AppUtils.isEmpty(sections)) {
            return;
        }
        for (MultiTile section : sections) {
            if (section.style == 5 || AppUtils.isEmpty(section.getBooks())) {
                continue;
            }
            items.add(section);
            if (section.style == 1 || section.style == 2) {
                List<ObjectNewBook> books = new ArrayList<>();
                for (ArtBook book : section.getBooks()) {
                    books.add(JsonUtils.fromJson(JsonUtils.toJson(book), ObjectNewBook.class));
                }
                if (section.style == 2) {
                    items.addAll(books);
                } else {
                    items.add(new MultiHoriSingleLineBook(books));
                }
            } else {
                items.add(new MultiHoriMoreLineBook(section.getBooks()));
            }
        }
    }

    private static void addSections(List<Object> items, List<MultiTile> sections) {
        if (AppUtils.isEmpty(sections)) {
            return;
        }
        for (MultiTile section : sections) {
            items.add(section);
            if (section.style == 5) {
                if (!AppUtils.isEmpty(section.getBook_lists())) {
                    items.addAll(section.getBook_lists());
                }
                continue;
            }
            if (AppUtils.isEmpty(section.getBooks())) {
                continue;
            }
            Class<? extends ArtBook> type = section.style == 2 ? ObjectNewBook.class
                    : section.style == 3 ? ObjectSearchBook.class
                    : section.style == 4 ? ObjectFav.class
                    : ObjectRecomment.class;
            for (ArtBook book : section.getBooks()) {
                items.add(JsonUtils.fromJson(JsonUtils.toJson(book), type));
            }
        }
    }
}
