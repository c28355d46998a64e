package com.dallafen.novelmatthew.mvp.model.repository;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtChapterContent;
import com.dallafen.novelmatthew.mvp.model.entity.reader.SitePathReload;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;

import app.dialog.AppState;

import api.CatalogApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import me.jessyan.art.entity.BaseModel;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Repository for a book's chapter list, chapter text and reading record. Every request subscribes
 * on Schedulers.io().
 */
public class CatalogRepository implements IModel {
    private IRepositoryManager mManager;

    public CatalogRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {
    }

    private CatalogApi api() {
        return mManager.a(CatalogApi.class);
    }

    /**
     * CatalogApi takes paths without their leading "/".
     */
    private static String relative(String path) {
        return path == null ? "" : path.replaceFirst("^/+", "");
    }

    /**
     * The chapter list of the book's reading site.
     */
    public Observable<ArrayList<ArtCatalog>> getArtCatalogBeanListFragment(ArtBook book) {
        return api().getCatalog(relative(book.getReading_site_path()), AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * Fetches a chapter's text and stores it in the chapter's cache file, under the key the reader
     * looks it up by. The result points at that file.
     */
    public Observable<ArtChapterContent> getArtChapterContent(ArtCatalog catalog, int bookId, String siteId) {
        return api().getChapterContent(relative(catalog.getPath()), AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    ArtChapterContent content = (ArtChapterContent) model.getData();
                    String cacheKey = AppUtils.buildCacheKey(catalog.getPath(), catalog.getUpdated_at());
                    File file = CacheFileUtils.getChapterCacheFile(String.valueOf(bookId), siteId, cacheKey);
                    CacheFileUtils.writeFile(content == null ? "" : content.getContent(), file.getParent(), file.getName());
                    ArtChapterContent chapter = new ArtChapterContent(file.getAbsolutePath(), catalog.getCatalogId(), catalog.getName());
                    chapter.setIs_content(catalog.isIs_content());
                    return chapter;
                });
    }

    public Observable<SitePathReload> getArtSitePathReload(String path) {
        return api().getSitePaths(relative(path), AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(BaseModel::getData);
    }

    /**
     * Records the reading position of a shelf book.
     */
    public Observable<BaseModel> setBookInfo(int bookId, int chapterKey, String siteId, int crawlBookId, int isTop, int isFatten) {
        return api().setReadSettings(bookId, chapterKey, siteId, crawlBookId, isTop, isFatten, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io())
                .map(response -> response);
    }

    /**
     * Puts the book first in the user's reading history.
     */
    public Observable<BaseModel> addHistory(int bookId) {
        return api().addHistory(bookId, AppState.INSTANCE.getCommonParams())
                .subscribeOn(Schedulers.io());
    }
}
