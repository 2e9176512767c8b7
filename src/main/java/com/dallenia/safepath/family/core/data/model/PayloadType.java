package com.dallenia.safepath.family.core.data.model;

/**
 * What a chat message carries: text, or a recorded voice message. Stored in the Message table
 * by its wire name.
 */
public enum PayloadType
{
    Text( "text" ),
    Voice( "voice" );

    private final String name;

    PayloadType( final String name )
    {
        this.name = name;
    }

    /** The type stored under the given name; null for null or an unknown name. */
    public static PayloadType getPayloadType( final String name )
    {
        for ( final PayloadType type : values() )
        {
            if ( type.name.equalsIgnoreCase( name ) )
                return type;
        }
        return null;
    }

    /** The stored name of the type; null for null. */
    public static String getPayloadTypeString( final PayloadType type )
    {
        return type == null ? null : type.name;
    }
}
