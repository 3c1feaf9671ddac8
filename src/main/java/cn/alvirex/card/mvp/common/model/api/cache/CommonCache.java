/*
 * Declares two RxCache provider methods, each taking a User source Observable, a DynamicKey that
 * selects the cached entry, and an EvictDynamicKey that controls whether that entry is evicted.
 */
package cn.alvirex.card.mvp.common.model.api.cache;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

/**
 * RxCache providers for user data.
 */
public interface CommonCache {

    Observable<BaseJson<User>> getUsers(Observable<User> users, DynamicKey providerKey, EvictDynamicKey evictDynamicKey);

    Observable<BaseJson<User>> ModifyUserName(Observable<User> users, DynamicKey providerKey,EvictDynamicKey evictDynamicKey);



}
