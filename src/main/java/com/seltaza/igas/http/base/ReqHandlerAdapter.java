/*
 * Gives every ReqHandler callback an empty body, so subclasses override only the callbacks they
 * need.
 */
package com.seltaza.igas.http.base;

public class ReqHandlerAdapter<T extends Result> implements ReqHandler<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onFail(T t) {

    }

    @Override
    public void onDone() {

    }
}
