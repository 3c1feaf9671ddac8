// Stand-in for the MVPArt framework's AppComponent, written from its callers.
package me.jessyan.art.di.component;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A plain class built by hand, unlike MVPArt's Dagger component interface.
 */
public class AppComponent {
    private final me.jessyan.art.mvp.IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final me.jessyan.art.integration.cache.Cache.Factory cacheFactory = new me.jessyan.art.integration.cache.Cache.Factory();

    public AppComponent(me.jessyan.art.mvp.IRepositoryManager repositoryManager, RxErrorHandler rxErrorHandler) {
        this.repositoryManager = repositoryManager;
        this.rxErrorHandler = rxErrorHandler;
    }

    /** Repository manager. */
    public me.jessyan.art.mvp.IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    /** The error handler every ErrorHandleSubscriber reports to. */
    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    /** Cache factory. */
    public me.jessyan.art.integration.cache.Cache.Factory cacheFactory() {
        return cacheFactory;
    }
}
