package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

/** A ready-made text a parent can send to a wearable with one tap; kept in a map by id. */
public class PresetMessage
{
    private String id;
    private String text;

    public PresetMessage() {}

    public PresetMessage( final String id, final String text )
    {
        this.id = id;
        this.text = text;
    }

    public String getId() { return id; }

    public String getText() { return text; }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o ) return true;
        if ( !( o instanceof PresetMessage ) ) return false;
        final PresetMessage that = (PresetMessage) o;
        return Objects.equals( id, that.id ) && Objects.equals( text, that.text );
    }

    @Override
    public int hashCode() { return Objects.hash( id, text ); }
}
