package com.tornevan.core.model;

/**
 * Listens to one AsyncData: AsyncData.addController hands it the data (setData), then calls
 * onDataEvent after each change and onError after a failure, on the UI thread.
 */
public abstract class DataController {
    private AsyncData data;

    public void setData(AsyncData data) {
        this.data = data;
    }

    public AsyncData getData() {
        return data;
    }

    public abstract void onDataEvent(AsyncData.DataEvent event);

    public void onError(Exception e) {
    }
}
