package app.sdk.model;

import b.l.f.o.a;

import java.util.ArrayList;
import java.util.List;

public class ResultList {
    /**
     * Starts as an empty list, so it is never null after construction.
     */
    @a
    public List<Object> items = new ArrayList<>();

}
