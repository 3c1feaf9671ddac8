// Stand-in for the MVPArt framework's IRepositoryManager (obfuscated name c), written from its callers.
package me.jessyan.art.mvp;

public interface c {
    /** Returns the repository (model) of this class, made once with its constructor taking the manager. */
    <T> T y(Class<T> repository);

    /** Returns the Retrofit service of this interface. */
    <T> T z(Class<T> service);
}
