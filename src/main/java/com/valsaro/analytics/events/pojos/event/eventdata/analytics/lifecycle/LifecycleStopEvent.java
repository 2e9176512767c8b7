package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;

/**
 * Base of the lifecycle events that close a load (card and bubble load stops); it carries the
 * same component id and analytics SDK info as the start events.
 */
public class LifecycleStopEvent extends LifecycleEvent {

}
