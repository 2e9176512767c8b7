package com.dallenia.safepath.family.core.data.model;

/**
 * One invitation as the invite repository handles it: the request that is sent, the response
 * that the server returns for it, and the udid under which an existing invite is resent.
 */
public class Invite
{
    private String             udid;
    private InvitationRequest  invitationRequest;
    private InvitationResponse invitationResponse;

    public String getUdid()
    {
        return udid;
    }

    public void setUdid( final String udid )
    {
        this.udid = udid;
    }

    public InvitationRequest getInvitationRequest()
    {
        return invitationRequest;
    }

    public void setInvitationRequest( final InvitationRequest invitationRequest )
    {
        this.invitationRequest = invitationRequest;
    }

    public InvitationResponse getInvitationResponse()
    {
        return invitationResponse;
    }

    public void setInvitationResponse( final InvitationResponse invitationResponse )
    {
        this.invitationResponse = invitationResponse;
    }
}
