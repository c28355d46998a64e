/*
 * Sends search requests through SearchApi and turns each answer into the type a screen uses.
 * Suggestions, results and an author's books come back as a Base64Bean that CipherUtils decodes
 * into the target class. The hot-search rank list and the click report pass their data on as it
 * arrives. Where decoding gives null, callers get an empty list or an empty SearchResultListV4
 * instead, so a subscriber never sees null from those three.
 */
package com.dallafen.novelmatthew.mvp.model.repository;

import com.dallafen.novelmatthew.mvp.model.entity.drarator.SearchResultListV4;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtAutoKeyword;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.CipherUtils;

import app.dialog.AppState;

import api.SearchApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Repository for search: suggestions, results, an author's books and the click report. Answers
 * come encoded and are decoded here. Every request subscribes on Schedulers.io().
 */
public class SearchRepository implements IModel {
    /**
     * Sent, with FORM, only with the suggestion, search and author-book requests; the rank list
     * and click report take neither.
     */
    private static final String API_VERSION = "v4";
    private static final int FORM = 1;

    private IRepositoryManager mManager;

    public SearchRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {
    }

    private SearchApi api() {
        // The service is looked up from the manager on every call, not held in a field.
        return mManager.a(SearchApi.class);
    }

    public Observable<List<ArtAutoKeyword>> getAutoKeywords(String keyword) {
        return api().autoComplete(API_VERSION, keyword, AppUtils.getPackageName(), FORM, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(model -> decodeList(model, ArtAutoKeyword.class));
    }

    /**
     * A null or undecodable answer gives an empty result rather than an error.
     */
    public Observable<SearchResultListV4> search(String keyword) {
        return api().getSearchLists(API_VERSION, keyword, FORM, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    Base64Bean bean = model.getData();
                    // A null bean skips decoding.
                    SearchResultListV4 result = bean == null ? null : (SearchResultListV4) CipherUtils.decodeObject(bean, SearchResultListV4.class);
                    return result == null ? new SearchResultListV4() : result;
                });
    }

    public Observable<List<ArtBook>> getAuthorBooks(String author) {
        return api().getAuthorBooks(API_VERSION, author, FORM, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(model -> decodeList(model, ArtBook.class));
    }

    /**
     * The most searched books for a sex.
     */
    public Observable<List<ArtBook>> getHotSearchBooks(int sex) {
        // Unlike the other lookups, this answer is not encoded, so its data is passed straight
        // through.
        return api().getRankList(sex, 1, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * Reports which book was opened from the results of a keyword.
     */
    public Observable<BaseModel> uploadSearchClick(String keyword, String bookId) {
        return api().logBookSearch(keyword, bookId, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * The cast is unchecked because the decoded list's element type can't be checked at run time.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> decodeList(BaseModel<Base64Bean> model, Class<T> type) {
        Base64Bean bean = model.getData();
        List<T> list = bean == null ? null : (List<T>) CipherUtils.decodeList(bean, type);
        // For example, a null bean leaves list null, so a new empty ArrayList is returned.
        return list == null ? new ArrayList<>() : list;
    }
}
