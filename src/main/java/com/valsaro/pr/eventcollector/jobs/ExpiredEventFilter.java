package com.valsaro.pr.eventcollector.jobs;

/**
 * One event mapping of the collector config with its queue's limits: events whose filter matches
 * the pattern ("*" as wildcard) are removed once older than maxAge ms or past maxQueueLength.
 */
public class ExpiredEventFilter {
    public String filter;
    public long maxAge;
    public int maxQueueLength;
}
