/*
 * Holds seven @Expose string fields that describe a component and its client, controller and SDK
 * identity, each tagged with its own wire key.
 */
package app.analytics.event.payload;

import com.google.gson.annotations.Expose;

public class ComponentInfo {
  public ComponentInfo(){}

  @Expose
  @b.l.f.o.c("component_id")
  private String componentId;

  @Expose
  @b.l.f.o.c("component_version")
  private String componentVersion;

  @Expose
  @b.l.f.o.c("client_name")
  private String clientName;

  @Expose
  @b.l.f.o.c("client_version")
  private String clientVersion;

  @Expose
  @b.l.f.o.c("controller_id")
  private String controllerId;

  @Expose
  @b.l.f.o.c("analytics_sdk_id")
  private String analyticsSdkId;

  @Expose
  @b.l.f.o.c("analytics_sdk_version")
  private String analyticsSdkVersion;

  /**
   * Only componentId and componentVersion have chainable setters, which return this; the other
   * five fields have no setter in this class.
   */
  public ComponentInfo withComponentId(String componentId){
    this.componentId = componentId;
    return this;
  }

  public ComponentInfo withComponentVersion(String componentVersion){
    this.componentVersion = componentVersion;
    return this;
  }
}
