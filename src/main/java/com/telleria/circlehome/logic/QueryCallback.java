package com.telleria.circlehome.logic;

/** Answer of a query to the server: the same callback as ResponseCallback. */
public abstract class QueryCallback extends ResponseCallback {
}
