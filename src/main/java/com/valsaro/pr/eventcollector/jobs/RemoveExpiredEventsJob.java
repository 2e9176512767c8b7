/*
 * Deletes rows older than their filter's maxAge, up to 100 per filter in each run, and only for
 * filters whose pattern appears in filterStrings. Before deleting, logExpiredEvents records the
 * batch in EventCollectorHistory as Expired. After the delete, the list goes to
 * EventCollector.logErrorToFireStore.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RemoveExpiredEventsJob extends Job {

    private List<ExpiredEventFilter> filters;
    /**
     * Patterns to act on. They are compared by exact string equality with
     * ExpiredEventFilter.filter, before the * to % rewrite.
     */
    private List<String> filterStrings = null;

    public RemoveExpiredEventsJob(List<ExpiredEventFilter> filters, List<String> filterStrings) {
        this.name = RemoveExpiredEventsJob.class.getSimpleName();
        // Uses the same job id, 1009, as RemoveEventsOverQueueLengthJob.
        this.jobId = 1009;
        this.filters = filters;
        this.filterStrings = filterStrings;
        setTerminateScheduling(true);
    }

    @Override
    public void runJob() {
        try {
            EventDao eventDao = db.getEventDao();
            for (ExpiredEventFilter expiredEventFilter : filters) {
                String filterString = expiredEventFilter.filter;
                if (filterStrings.contains(filterString)) {
                    String filter = filterString.replace("*", "%");
                    // Cut-off in epoch milliseconds, e.g. now at 1,000,000 with a maxAge of 60,000
                    // gives 940,000.
                    long expiredTime = System.currentTimeMillis() - expiredEventFilter.maxAge;
                    // At most 100 rows per filter per run; further candidates wait for a later
                    // run.
                    long limit = 100;
                    EventReference eventReference[] = eventDao.loadRemovalCandidatesEvents(filter, expiredTime, limit);
                    if (eventReference.length > 0) {
                        logExpiredEvents(eventReference);

                        // delete records outside max age
                        List list = Arrays.asList(eventReference);
                        eventDao.deleteEvents(list);
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("deleted_events", list);
                        EventCollector.logErrorToFireStore(RemoveExpiredEventsJob.class.getSimpleName(), data);
                    } else {
                        // Logged at error level for every listed filter that has nothing to
                        // remove.
                        Logger2.error("No events are past their max age.");
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    private void logExpiredEvents(EventReference[] eventReference) {
        if (eventReference != null && eventReference.length > 0) {
            List<EventReference> list = Arrays.asList(eventReference);
            long insertTimeMs = System.currentTimeMillis();
            EventCollectorHistory.remove(list, insertTimeMs, "Expired");
            for (EventReference ref : eventReference) {
                Logger2.debug("Deleted: " + ref);
            }
            Logger2.debug("Number of expired events: " + eventReference.length + "\n");
        }
    }
}
