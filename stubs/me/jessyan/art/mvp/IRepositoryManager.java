// Stand-in for the MVPArt framework's IRepositoryManager, written from its callers.
package me.jessyan.art.mvp;

public interface IRepositoryManager {
    /** Returns the repository (model) of this class, made once with its constructor taking the manager. */
    <T> T createRepository(Class<T> repository);

    /** Returns the Retrofit service of this interface. */
    <T> T createRetrofitService(Class<T> service);
}
