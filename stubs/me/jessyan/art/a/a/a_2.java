// Stand-in for the MVPArt framework's AppComponent (obfuscated name a_2), written from its callers.
package me.jessyan.art.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class a_2 {
    private final me.jessyan.art.mvp.c repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final me.jessyan.art.integration.a.a_2.Factory cacheFactory = new me.jessyan.art.integration.a.a_2.Factory();

    public a_2(me.jessyan.art.mvp.c repositoryManager, RxErrorHandler rxErrorHandler) {
        this.repositoryManager = repositoryManager;
        this.rxErrorHandler = rxErrorHandler;
    }

    /** Repository manager. */
    public me.jessyan.art.mvp.c rD() {
        return repositoryManager;
    }

    /** The error handler every ErrorHandleSubscriber reports to. */
    public RxErrorHandler rE() {
        return rxErrorHandler;
    }

    /** Cache factory. */
    public me.jessyan.art.integration.a.a_2.Factory rJ() {
        return cacheFactory;
    }
}
