package com.dallenia.safepath.family.core.data.model;

/**
 * The server's answer to an invitation: the code the invited device signs in with, the request it
 * answers, whether it went out by e-mail or text message, and, when it was refused, why.
 */
public class InvitationResponse
{
    private InvitationRequest invitationRequest;
    private String            invitationCode;
    private String            reason;
    private boolean           emailEnabled;
    private boolean           smsEnabled;

    public InvitationRequest getInvitationRequest()
    {
        return invitationRequest;
    }

    public void setInvitationRequest( final InvitationRequest invitationRequest )
    {
        this.invitationRequest = invitationRequest;
    }

    public String getInvitationCode()
    {
        return invitationCode;
    }

    public void setInvitationCode( final String invitationCode )
    {
        this.invitationCode = invitationCode;
    }

    public String getReason()
    {
        return reason;
    }

    public boolean isEmailEnabled()
    {
        return emailEnabled;
    }

    public boolean isSmsEnabled()
    {
        return smsEnabled;
    }
}
