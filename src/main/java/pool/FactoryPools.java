/*
 * Wraps androidx Pools.Pool so that acquire falls back to a Factory when the pool is empty and
 * release runs a Resetter first. For Poolable objects, the wrapper also clears their ReleaseGuard
 * on acquire and sets it on release. createSynchronizedPool pairs a caller's factory with a no-op
 * resetter. createListPool supplies ArrayLists and clears them on release; the default size is 20.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {
  private static Pools.Pool attachDefaultResetter(Pools.Pool pool, Factory factory) {
    return wrapPool(pool, factory, getNoOpResetter());
  }

  private static Pools.Pool wrapPool(Pools.Pool pool, Factory factory, Resetter resetter) {
    return (new PoolWrapper(pool, factory, resetter));
  }

  private static final class PoolWrapper implements Pools.Pool {
    private final Pools.Pool pool;
    private final Factory factory;
    private final Resetter resetter;

    PoolWrapper( Pools.Pool pool,  Factory factory,  Resetter resetter) {

      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    public Object acquire() {
      Object result = this.pool.acquire();
      // An empty pool yields null, so a fresh object is made. Log level 2 is Android's VERBOSE.
      if (result == null) {
        result = this.factory.create();
        if (Log.isLoggable("FactoryPools", 2)) {
          StringBuilder sb = new StringBuilder();
          sb.append("Created new ");
          sb.append(result.getClass());
        }
      }

      // Marking the object not released lets throwIfReleased pass while it is in use. getGuard
      // must not return null for any Poolable.
      boolean isPoolable = result instanceof Poolable;
      if (isPoolable) {
        Poolable poolable = (Poolable) result;

        ReleaseGuard guard = poolable.getGuard();
        boolean released = false;
        guard.setReleased(released);
      }

      return result;
    }

    public boolean release(Object instance) {

      if (instance instanceof Poolable) {
        Poolable poolable = (Poolable) instance;

        ReleaseGuard guard = poolable.getGuard();
        boolean released = true;
        guard.setReleased(released);
      }

      // The reset and the guard update happen before the pool decides. If the pool is full and
      // release returns false, the object has still been reset and marked released.
      this.resetter.reset(instance);
      return this.pool.release(instance);
    }
  }

  public interface Poolable {
    ReleaseGuard getGuard();
  }

  public interface Resetter {
    void reset( Object instance);
  }

  public interface Factory {
    Object create();
  }


  public static final Pools.Pool createSynchronizedPool(int maxPoolSize, Factory factory) {


    // maxPoolSize caps only how many idle instances are kept. acquire beyond that still succeeds
    // through the factory.
    Pools.SynchronizedPool synchronizedPool = new Pools.SynchronizedPool<>(maxPoolSize);

    return attachDefaultResetter(synchronizedPool, factory);
  }

  private static final Resetter NO_OP_RESETTER = new Resetter() {
    public void reset( Object instance) {
    }
  };

  private static Resetter getNoOpResetter() {
    return NO_OP_RESETTER;
  }

  public static final Pools.Pool createDefaultListPool() {
    return createListPool(20);
  }

  public static final Pools.Pool createListPool(int maxPoolSize) {
    final Pools.Pool pool = wrapPool(new Pools.SynchronizedPool<List>(maxPoolSize), new Factory() {
      public List create() {
        return new ArrayList();
      }
    }, new Resetter() {
      public void reset( Object instance) {
        // Clearing on release means every list handed out again starts empty.
        this.clearList((List)instance);
      }

      public void clearList( List instance) {
        instance.clear();
      }
    });
    return pool;
  }
}
