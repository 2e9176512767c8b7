package com.dallenia.safepath.family.core.data.model;

import android.content.Context;

import com.google.i18n.phonenumbers.Phonenumber;

/**
 * An invitation for a new device: sent by e-mail or text message, carrying the code that the
 * invited device signs in with. Built with {@link Builder}.
 */
public class InvitationRequest
{
    private String email;
    private Phonenumber.PhoneNumber phoneNumber;
    private String udid;
    private String code;
    private String language;

    public String getEmail()
    {
        return email;
    }

    public Phonenumber.PhoneNumber getPhoneNumber()
    {
        return phoneNumber;
    }

    public String getUdid()
    {
        return udid;
    }

    public String getCode()
    {
        return code;
    }

    public String getLanguage()
    {
        return language;
    }

    public static class Builder
    {
        private final InvitationRequest request = new InvitationRequest();

        /**
         * The context's locale gives the language the invitation is written in.
         */
        public Builder( final Context context )
        {
            request.language = context.getResources().getConfiguration().getLocales().get( 0 ).getLanguage();
        }

        public Builder email( final String email )
        {
            request.email = email;
            return this;
        }

        public Builder phoneNumber( final Phonenumber.PhoneNumber phoneNumber )
        {
            request.phoneNumber = phoneNumber;
            return this;
        }

        public Builder udid( final String udid )
        {
            request.udid = udid;
            return this;
        }

        public Builder code( final String code )
        {
            request.code = code;
            return this;
        }

        public InvitationRequest build()
        {
            return request;
        }
    }
}
