/*
 * Bridges a repository catalog fetch into an outer Observable's emitter for the chapter-content
 * path, when the presenter has no cached list. Either branch emits the list and completes the
 * emitter, so the downstream flatMap still runs; an empty list also shows a failure message on the
 * view.
 */
package com.dallafen.novelmatthew.mvp.presenter;

import com.dallafen.novelmatthew.utils.AppUtils;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

import me.jessyan.art.mvp.d_2;

import app.config.AppConfig;

import subscriber.ErrorHandlerSubscriber;

class CatalogListFallbackSubscriber extends ErrorHandlerSubscriber {
    final d_2 view;
    final ObservableEmitter emitter;
    final CatalogPresenter presenter;

    CatalogListFallbackSubscriber(CatalogPresenter presenter, AppConfig appConfig, String tag, String description, d_2 view, ObservableEmitter emitter) {
        super(appConfig, tag, description);
        this.view = view;
        this.emitter = emitter;
        this.presenter = presenter;
    }

    public void handleCatalogList(ArrayList catalogList) {
        if (AppUtils.isEmpty(catalogList)) {
            // 章节列表为空
            this.view.showMessage("获取章节列表失败,请重试!");
            this.emitter.onNext(catalogList);
            this.emitter.onComplete();
        } else {

            // Storing the list matters because the chapter flatMap checks presenter.catalogs for
            // emptiness and size.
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
