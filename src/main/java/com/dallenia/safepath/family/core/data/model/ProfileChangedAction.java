package com.dallenia.safepath.family.core.data.model;

/**
 * What a profile-changed push says happened to the profile; the push carries the string value.
 */
public enum ProfileChangedAction
{
    Add( "add" ),
    Update( "update" ),
    Delete( "delete" );

    private final String stringValue;

    ProfileChangedAction( final String stringValue )
    {
        this.stringValue = stringValue;
    }

    public String getStringValue()
    {
        return stringValue;
    }
}
