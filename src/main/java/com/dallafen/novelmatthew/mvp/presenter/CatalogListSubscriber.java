package com.dallafen.novelmatthew.mvp.presenter;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.utils.AppUtils;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

import app.config.AppConfig;

import subscriber.ErrorHandlerSubscriber;

/**
 * Feeds the repository result into the Observable created in loadCatalogs. Both branches emit and
 * complete; only a non-empty list is cached in the presenter and marks the book with
 * setUpdated(false).
 */
class CatalogListSubscriber extends ErrorHandlerSubscriber {
    final ObservableEmitter emitter;
    final ArtBook book;
    final CatalogPresenter presenter;

    CatalogListSubscriber(CatalogPresenter presenter, AppConfig appConfig, String tag, String description, ObservableEmitter emitter, ArtBook book) {
        super(appConfig, tag, description);
        this.emitter = emitter;
        this.book = book;
        this.presenter = presenter;
    }

    public void handleCatalogList(ArrayList catalogList) {
        if (AppUtils.isEmpty(catalogList)) {
            // 章节列表为空
            this.emitter.onNext(catalogList);
            this.emitter.onComplete();
        } else {

            this.book.setUpdated(false);
            this.presenter.catalogs = catalogList;
            this.emitter.onNext(catalogList);
            this.emitter.onComplete();
        }
    }
    @Override
    public void onNext(Object value) {
        handleCatalogList((ArrayList) value);
    }
}
