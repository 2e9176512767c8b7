package app.sdk.model;

import b.l.f.o.a;

import java.util.List;

public class ProtocolKeyList {
    /**
     * Not initialized, so keys stays null until assigned.
     */
    @a
    public List<ProtocolKey> keys;
}
