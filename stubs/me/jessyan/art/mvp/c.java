// Stand-in for the MVPArt framework (me.jessyan.art): the repository manager (obfuscated name), creating Retrofit services and repositories.
package me.jessyan.art.mvp;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import di.provider.Provider;

import retrofit2.Retrofit;

public class c implements IRepositoryManager {
    private final Provider<Retrofit> retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, Object> repositories = new HashMap<>();

    public c(Provider<Retrofit> retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit.get().create(service);
            services.put(service, instance);
        }
        return (T) instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends IModel> T obtainRepository(Class<T> repository) {
        Object instance = repositories.get(repository);
        if (instance == null) {
            instance = createRepository(repository);
            repositories.put(repository, instance);
        }
        return (T) instance;
    }

    public <T extends IModel> T createRepository(Class<T> repository) {
        try {
            for (Constructor<?> constructor : repository.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0].isInstance(this)) {
                    return repository.cast(constructor.newInstance(this));
                }
            }
            return repository.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + repository.getName(), e);
        }
    }
}
