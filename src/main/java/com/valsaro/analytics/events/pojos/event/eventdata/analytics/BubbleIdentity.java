package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

/**
 * Identity of a bubble in the bubble load and bubble action events. No field of it is read or
 * written by the events, so Gson writes an instance as {}.
 */
public class BubbleIdentity {

}
