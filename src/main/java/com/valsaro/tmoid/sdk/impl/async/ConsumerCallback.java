/*
 * Consumer that stores the latest value passed to accept, overwriting any earlier one, for later
 * reading through getResponse().
 */
package com.valsaro.tmoid.sdk.impl.async;

import io.reactivex.functions.Consumer;

public class ConsumerCallback<T> implements Consumer<T>{
    private T response;
    @Override
    public void accept(T response) throws Exception {
        this.response = response;
    }

    public T getResponse() {
        return response;
    }
}
