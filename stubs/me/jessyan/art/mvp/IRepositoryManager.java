// Stand-in for the MVPArt framework (me.jessyan.art): hands repositories their Retrofit services.
package me.jessyan.art.mvp;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    // obtainRetrofitService under its obfuscated name, as some repositories call it.
    default <T> T a(Class<T> service) {
        return obtainRetrofitService(service);
    }
}
