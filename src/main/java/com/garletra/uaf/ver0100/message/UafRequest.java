package com.garletra.uaf.ver0100.message;

import com.garletra.uaf.ver0100.types.OperationHeader;
import com.google.gson.annotations.Expose;

/**
 * A UAF request message: its header and the check of its own fields.
 */
public abstract class UafRequest {
    @Expose
    public final OperationHeader header = new OperationHeader();

    public abstract boolean isValid();
}
