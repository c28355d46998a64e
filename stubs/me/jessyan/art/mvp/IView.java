// Stand-in for the MVPArt framework (me.jessyan.art): a view that a presenter reports to, directly or through a Message.
package me.jessyan.art.mvp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IView {
    void showMessage(@NonNull String message);

    void handleMessage(@NonNull Message message);

    @Nullable
    default Context getHostContext() {
        return null;
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showLoadSuccess() {
    }

    default void showLoadFailed() {
    }

    default void showEmpty() {
    }

    default void showError(String message) {
        showMessage(message);
    }

    default void showLoginDialog(@NonNull String message) {
        showMessage(message);
    }
}
