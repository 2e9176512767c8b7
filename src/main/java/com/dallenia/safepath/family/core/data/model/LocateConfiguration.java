package com.dallenia.safepath.family.core.data.model;

/**
 * The locate-command settings a device type's configuration carries: how often a locate is
 * sent, how long one may run, and how often a timed-out one is retried.
 */
public interface LocateConfiguration {
    int getLocateCommandInterval();

    int getLocateCommandProcessTimeout();

    int getLocateCommandTimeoutRetries();

    void setLocateCommandInterval(int locateCommandInterval);

    void setLocateCommandProcessTimeout(int locateCommandProcessTimeout);

    void setLocateCommandTimeoutRetries(Integer locateCommandTimeoutRetries);
}
