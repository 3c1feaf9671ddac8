// Stand-in for the MVPArt framework's RepositoryManager (the IRepositoryManager that AppComponent.repositoryManager() gives).
package me.jessyan.art.integration;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IRepositoryManager;
import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    /**
     * Plain maps keep every repository and service for good; MVPArt keeps them in size-limited
     * caches from its Cache.Factory.
     */
    private final Map<Class<?>, Object> repositories = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** Makes the repository once, with its public constructor taking the IRepositoryManager. */
    @Override
    public synchronized <T> T createRepository(Class<T> repository) {
        Object instance = repositories.get(repository);
        if (instance == null) {
            for (Constructor<?> constructor : repository.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isInstance(this)) {
                    try {
                        instance = constructor.newInstance(this);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                    break;
                }
            }
            if (instance == null) {
                throw new IllegalArgumentException(repository.getName() + " has no public constructor taking the repository manager");
            }
            repositories.put(repository, instance);
        }
        return repository.cast(instance);
    }

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return service.cast(instance);
    }
}
