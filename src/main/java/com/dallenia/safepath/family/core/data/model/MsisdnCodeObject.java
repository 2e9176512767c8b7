package com.dallenia.safepath.family.core.data.model;

/**
 * The body of an MSISDN confirmation: the phone number (MSISDN) being confirmed.
 */
public class MsisdnCodeObject
{
    private final String code;

    public MsisdnCodeObject( final String code )
    {
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }
}
