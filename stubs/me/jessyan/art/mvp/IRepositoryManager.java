// Stand-in for the MVPArt framework's IRepositoryManager under its plain name; the work is done by c.
package me.jessyan.art.mvp;

public interface IRepositoryManager extends c {
    default <T> T createRetrofitService(Class<T> service) {
        return z(service);
    }
}
