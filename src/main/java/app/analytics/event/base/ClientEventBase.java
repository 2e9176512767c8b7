package app.analytics.event.base;

import b.l.f.o.c;

/**
 * Base of event data. Only clientEventId has setters (set and with), and they return this for chaining.
 */
public class ClientEventBase {
  public ClientEventBase(){}

  @b.l.f.o.a
  @c("client_event_id")
  private String clientEventId;

  @b.l.f.o.a
  @c("imeisv_svn")
  private String imeisvSvn;

  public ClientEventBase setClientEventId(String clientEventId){
    this.clientEventId = clientEventId;
    return this;
  }

  public ClientEventBase withClientEventId(String clientEventId){
    this.clientEventId = clientEventId;
    return this;
  }
}
