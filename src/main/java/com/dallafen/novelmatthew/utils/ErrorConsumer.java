/*
 * RxJava error callback that prints the stack trace of each Throwable it receives; accept passes
 * every error to onError, where the handling takes place.
 */
package com.dallafen.novelmatthew.utils;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {

    private String tag;

    public ErrorConsumer(String tag) {
        this.tag = tag;
    }

    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }
}
