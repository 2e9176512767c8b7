package com.telleria.circlehome.logic;

/** Told how a query ended: onSuccess with the result text, or onFailure with the error text. */
public interface QueryResultListener {

    void onSuccess(String result);

    void onFailure(String error);
}
