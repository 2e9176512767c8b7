/*
 * Keeps one shared Analytics, created lazily with double-checked locking on the class, which pairs
 * the PageRegistry singleton with its own EventTracker that the event classes lock on and queue
 * into.
 */
package app.analytics.events;

import android.text.TextUtils;

import app.analytics.page.PageRegistry;

import java.util.UUID;

/**
 * Singleton holding the page registry and the event tracker.
 */
public class Analytics {
    /**
     * Declared volatile so a thread that skips the synchronized block still sees a fully
     * constructed instance.
     */
    public static volatile Analytics instance;

    public PageRegistry tracker;
    public EventTracker dispatcher;

    public Analytics() {
        tracker = PageRegistry.getInstance();
        dispatcher = new EventTracker();
    }

    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null or empty name; otherwise fills ids from the registry and takes the
     * page type from action, clearing the layout when action is "Webview".
     */
    public final PageData buildPageData(String name, String type, String action) {
        PageData page = null;
        if (!TextUtils.isEmpty(name)) {
            UUID groupId = tracker.getGroupUuid(name);
            UUID pageId = tracker.getUuid(name);
            UUID ref = tracker.getPageUuid(name);
            page = new PageData(groupId, name, pageId, ref);
            page.setType(action);
            if ("Webview".equals(action)) {
                page.setLayout(null);
            }
        }
        return page;
    }
}
