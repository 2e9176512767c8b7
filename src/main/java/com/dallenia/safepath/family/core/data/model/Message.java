package com.dallenia.safepath.family.core.data.model;

import java.util.Date;

/**
 * One chat message between this device and a peer, as the Message table stores it. The
 * conversation id joins the owner's and the peer's ids, so the peer can be read back from it.
 */
public class Message
{
    private static final String SEPARATOR = ":";

    private int         id;
    private PayloadType type;
    private String      payload;
    private String      from;
    private String      to;
    private Date        createdAt;
    private Long        payloadDataId;
    private String      conversationId;
    private boolean     seen;

    public static String buildConversationId( final String ownerId, final String remotePeerId )
    {
        return ownerId + SEPARATOR + remotePeerId;
    }

    /** The peer part of a conversation id; empty when the id has no peer part. */
    public static String getRemotePeerIdFromConversationId( final String conversationId )
    {
        if ( conversationId == null )
            return "";
        final int index = conversationId.indexOf( SEPARATOR );
        return index < 0 ? "" : conversationId.substring( index + SEPARATOR.length() );
    }

    public int getId()
    {
        return id;
    }

    public void setId( final int id )
    {
        this.id = id;
    }

    public PayloadType getType()
    {
        return type;
    }

    public void setType( final PayloadType type )
    {
        this.type = type;
    }

    public String getPayload()
    {
        return payload;
    }

    public void setPayload( final String payload )
    {
        this.payload = payload;
    }

    public String getFrom()
    {
        return from;
    }

    public void setFrom( final String from )
    {
        this.from = from;
    }

    public String getTo()
    {
        return to;
    }

    public void setTo( final String to )
    {
        this.to = to;
    }

    public Date getCreatedAt()
    {
        return createdAt;
    }

    public void setCreatedAt( final Date createdAt )
    {
        this.createdAt = createdAt;
    }

    public Long getPayloadDataId()
    {
        return payloadDataId;
    }

    public void setPayloadDataId( final Long payloadDataId )
    {
        this.payloadDataId = payloadDataId;
    }

    public String getConversationId()
    {
        return conversationId;
    }

    public void setConversationId( final String conversationId )
    {
        this.conversationId = conversationId;
    }

    public boolean getSeen()
    {
        return seen;
    }

    public void setSeen( final boolean seen )
    {
        this.seen = seen;
    }

    @Override
    public String toString()
    {
        return "Message{id=" + id + ", type=" + type + ", from=" + from + ", to=" + to +
               ", conversationId=" + conversationId + ", seen=" + seen + "}";
    }
}
