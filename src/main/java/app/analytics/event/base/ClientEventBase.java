package app.analytics.event.base;

import b.l.f.o.c;
import com.google.gson.annotations.Expose;

/**
 * Base of event data. Only clientEventId has setters (set and with), and they return this for chaining.
 */
public class ClientEventBase {
  public ClientEventBase(){}

  @Expose
  @c("client_event_id")
  private String clientEventId;

  @Expose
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
