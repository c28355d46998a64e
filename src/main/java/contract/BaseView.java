/*
 * Lets callers ask a view whether it uses a fragment or the event bus, get its CacheStore, and
 * read or replace its presenter, which may be null.
 */
package contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.utils.CacheStore;

import me.jessyan.art.mvp.b_2;

/**
 * 裂变页面的 view：持有 presenter，说明是否用 fragment、事件总线，并提供数据缓存
 */
public interface BaseView<P extends b_2> {
    boolean useFragment();

    boolean useEventBus();

    @NonNull
    CacheStore provideCache();

    @Nullable
    P obtainPresenter();

    void setPresenter(@Nullable P presenter);
}
