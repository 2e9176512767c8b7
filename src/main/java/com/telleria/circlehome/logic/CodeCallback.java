package com.telleria.circlehome.logic;

/** Answer of a request that gives back a code (a pairing code on success, an error code on failure). */
public abstract class CodeCallback extends ResponseCallback {
}
