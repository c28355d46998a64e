package com.lanmelor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Process-wide coroutine scope on the main thread; one failing child does not cancel the others.
 */
public final class AppScope implements CoroutineScope {

    public static final AppScope INSTANCE = new AppScope();

    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

    private AppScope() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
