package app.analytics.event.payload;

/**
 * Only componentId and componentVersion have setters in this class; both return this, so calls
 * chain.
 */
public class ComponentInfo {
  public ComponentInfo(){}

  @b.l.f.o.a
  @b.l.f.o.c("component_id")
  private String componentId;

  @b.l.f.o.a
  @b.l.f.o.c("component_version")
  private String componentVersion;

  @b.l.f.o.a
  @b.l.f.o.c("client_name")
  private String clientName;

  @b.l.f.o.a
  @b.l.f.o.c("client_version")
  private String clientVersion;

  @b.l.f.o.a
  @b.l.f.o.c("controller_id")
  private String controllerId;

  @b.l.f.o.a
  @b.l.f.o.c("analytics_sdk_id")
  private String analyticsSdkId;

  @b.l.f.o.a
  @b.l.f.o.c("analytics_sdk_version")
  private String analyticsSdkVersion;

  public ComponentInfo withComponentId(String componentId){
    this.componentId = componentId;
    return this;
  }

  public ComponentInfo withComponentVersion(String componentVersion){
    this.componentVersion = componentVersion;
    return this;
  }
}
