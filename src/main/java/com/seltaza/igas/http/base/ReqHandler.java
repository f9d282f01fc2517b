/*
 * Request lifecycle callbacks from start to done, typed to a Result subclass.
 */
package com.seltaza.igas.http.base;

public interface ReqHandler<T extends Result> {
    void onStart();

    void onSuccess(T t);

    void onFail(T t);

    void onDone();
}
