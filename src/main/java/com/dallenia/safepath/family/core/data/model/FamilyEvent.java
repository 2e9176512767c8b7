package com.dallenia.safepath.family.core.data.model;

import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import java.util.Date;
import java.util.Objects;

/**
 * One event in a family's history (a trip, a safe-zone entry, a check-in ...), reported by the
 * device udid at date. Its NotificationType names the class of data (see FamilyEventDeserializer).
 * id is the server's; eventId is the reporting device's own id for it.
 */
public class FamilyEvent<T>
{
    private Long             id;
    private String           eventId;
    private Date             date;
    private NotificationType type;
    private String           udid;
    private T                data;

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        final FamilyEvent<?> that = (FamilyEvent<?>) o;
        return Objects.equals( id, that.id ) && Objects.equals( eventId, that.eventId );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( id, eventId );
    }

    public Long getId()
    {
        return id;
    }

    public void setId( final Long id )
    {
        this.id = id;
    }

    public String getEventId()
    {
        return eventId;
    }

    public void setEventId( final String eventId )
    {
        this.eventId = eventId;
    }

    public Date getDate()
    {
        return date;
    }

    public void setDate( final Date date )
    {
        this.date = date;
    }

    public NotificationType getType()
    {
        return type;
    }

    public void setType( final NotificationType type )
    {
        this.type = type;
    }

    public String getUdid()
    {
        return udid;
    }

    public void setUdid( final String udid )
    {
        this.udid = udid;
    }

    public T getData()
    {
        return data;
    }

    public void setData( final T data )
    {
        this.data = data;
    }
}
