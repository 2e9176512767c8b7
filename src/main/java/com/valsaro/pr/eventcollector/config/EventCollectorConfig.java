/*
 * Holds the event collector's configuration as read by Gson, and answers routing lookups from it.
 * Each event mapping pairs an event-type pattern with a queue name. Lookups first find the
 * mapping, then scan the queue list for a queue of that name to get its endpoint, duration or
 * limits. In both lists the first match wins, in list order.
 */
package com.valsaro.pr.eventcollector.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.pr.androidcommon.logging.Logger;
import com.valsaro.pr.eventcollector.jobs.ExpiredEventFilter;

import app.eventcollector.config.EventMapping;
import app.eventcollector.config.QueueConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventCollectorConfig implements Serializable {
  /**
   * Fallback that getUrlForEventType returns when no mapping contains the event type. It is not
   * final, so any code can reassign it, and that changes the fallback for every instance.
   */
  public static String DEFAULT_ANALYTICS_END_POINT = "https://collector-backend.example/collector/0.5";
  public static final String DEFAULT_ANALYTICS_PREPROD_END_POINT = "https://collector-preview.example/collector/0.5";
  public static final String DEFAULT_ANALYTICS_PROD_END_POINT = "https://collector-backend.example/collector/0.5";
  public static final int DEFAULT_ENVELOPE_SIZE = 50;
  @Expose
  @SerializedName("queues")
  private List<QueueConfig> queues;
  @Expose
  @SerializedName("event_mappings")
  private List<EventMapping> eventMappings;
  /**
   * The class has an implicit no-arg constructor, so Gson keeps these initializers when a key is
   * absent. Missing keep_alive and event_collector_sending read as true, and a missing
   * envelope_size reads as 50.
   */
  @Expose
  @SerializedName("keep_alive")
  private boolean keepAlive = true;
  @Expose
  @SerializedName("event_collector_sending")
  private boolean eventCollectorSendingEnabled = true;
  @Expose
  @SerializedName("envelope_size")
  private int envelopeSize = DEFAULT_ENVELOPE_SIZE;

  public boolean eventCollectorSending() {
    return eventCollectorSendingEnabled;
  }

  /**
   * Returns Integer.MAX_VALUE widened to long when the name is null or no queue has that name. For
   * example, an unknown "foo" gives 2147483647.
   */
  public long getCollectionDuration(String queueName) {
    if (queueName != null) {
      for (QueueConfig queueConfig : getQueues()) {
        if (queueName.equals(queueConfig.getName())) {
          return queueConfig.getCollectionDuration();
        }
      }
    }
    return Integer.MAX_VALUE;
  }

  /**
   * Builds one filter per mapping from its pattern plus its queue's maxAge and maxQueueLength. If
   * a mapping names an unknown queue, the lookup returns null and the dereference throws. The
   * catch then logs and skips only that mapping. Null mappings give an empty list.
   */
  public List<ExpiredEventFilter> getCurrentFilters() {
    List<EventMapping> eventMappings = getEventMappings();
    List<ExpiredEventFilter> filterList = new ArrayList<ExpiredEventFilter>();
    if (eventMappings != null) {
      for (EventMapping eventMapping : eventMappings) {
        try {
          ExpiredEventFilter eventFilter = new ExpiredEventFilter();
          eventFilter.filter = eventMapping.getEventTypePattern();
          eventFilter.maxAge = getQueueForQueueNamed(eventMapping.getQueueName()).getMaxAge();
          eventFilter.maxQueueLength = getQueueForQueueNamed(eventMapping.getQueueName()).getMaxQueueLength();
          filterList.add(eventFilter);
        } catch (Exception ex) {
          Logger.e("Error in config.  This should not happen which means we got an invalid config from server.");
        }
      }
    }

    return filterList;
  }

  public String getEndPointForQueue(String queueName) {
    if (queueName != null) {
      for (QueueConfig queueConfig : getQueues()) {
        if (queueName.equals(queueConfig.getName())) {
          return queueConfig.getEndpointUrl();
        }
      }
    }
    return null;
  }

  /**
   * A zero or negative value from the server falls back to 50.
   */
  public int getEnvelopeSize() {
    if (envelopeSize <= 0) {
      return DEFAULT_ENVELOPE_SIZE;
    }
    return envelopeSize;
  }

  public List<EventMapping> getEventMappings() {
    return eventMappings;
  }

  public boolean getKeepAlive() {
    return keepAlive;
  }

  /**
   * Treats each pattern as a regex that must match the whole type string, so "login.*" routes
   * "login_success". Returns null if no mapping matches or the matched queue name is unknown.
   */
  public QueueConfig getQueueForEventTypeStr(String eventTypeStr) {
    if (eventTypeStr != null) {
      List<EventMapping> eventMappings = getEventMappings();
      if (eventMappings != null) {
        for (EventMapping eventMapping : eventMappings) {
          if (eventTypeStr.matches(eventMapping.getEventTypePattern())) {
            return getQueueForQueueNamed(eventMapping.getQueueName());
          }
        }
      }
    }
    return null;
  }

  public QueueConfig getQueueForQueueNamed(String queueName) {
    if (queueName != null) {
      for (QueueConfig queueConfig : getQueues()) {
        if (queueName.equals(queueConfig.getName())) {
          return queueConfig;
        }
      }
    }
    return null;
  }

  public List<QueueConfig> getQueues() {
    return queues;
  }

  /**
   * Unlike getQueueForEventTypeStr, this is a plain substring test, so pattern "login" routes
   * "user_login_ok". No match gives the default endpoint. A match whose queue is unknown gives
   * null.
   */
  public String getUrlForEventType(String eventTypeStr) {
    if (eventTypeStr != null) {
      List<EventMapping> eventMappings = getEventMappings();
      if (eventMappings != null) {
        for (EventMapping eventMapping : eventMappings) {
          if (eventTypeStr.contains(eventMapping.getEventTypePattern())) {
            return getEndPointForQueue(eventMapping.getQueueName());
          }
        }
      }
    }
    return DEFAULT_ANALYTICS_END_POINT;
  }

  /**
   * True only when both the queue list and the mapping list are non-null and non-empty.
   */
  public boolean isValidConfig() {
    if ((queues != null) && (queues.size() > 0)) {
      if ((eventMappings != null) && (eventMappings.size() > 0)) {
        return true;
      }
    }

    return false;
  }
}
