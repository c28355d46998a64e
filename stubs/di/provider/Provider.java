// Stand-in for javax.inject.Provider (not on the compile classpath), under the name the code imports it by: supplies an instance on each get().
package di.provider;

public interface Provider<T> {
    T get();
}
