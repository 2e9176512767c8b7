/*
 * Trims each queue back to its maxQueueLength by deleting its oldest rows. For every
 * ExpiredEventFilter it counts the rows of the matching type and loads the surplus oldest ones. It
 * records them in EventCollectorHistory as removed, deletes them, and passes the deleted list to
 * EventCollector.logErrorToFireStore. Any exception stops the remaining filters.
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

public class RemoveEventsOverQueueLengthJob extends Job {

	private List<ExpiredEventFilter> filters;

	public RemoveEventsOverQueueLengthJob(List<ExpiredEventFilter> filters) {
		this.name = "RemoveEventsOverQueueLengthJob";
		this.jobId = 1009;
		this.filters = filters;
		setTerminateScheduling(true);
	}

	@Override
	public void runJob() {
		try {
			EventDao eventDao = db.getEventDao();
            for (ExpiredEventFilter expiredEventFilter : filters) {
                String filter = expiredEventFilter.filter;
                // Replaces every * with %, e.g. "app.*" becomes "app.%", which is the form both
                // DAO calls receive.
                String likeFilter = filter.replace("*", "%");
                int numberOfEventsForQueue = eventDao.countEventsOfType(likeFilter);
                // Surplus to remove, e.g. 130 rows with a limit of 100 gives 30; zero or a
                // negative value leaves the queue untouched.
                int numberOfEventsExceedingMaxQueueLength = (numberOfEventsForQueue - expiredEventFilter.maxQueueLength);
                if (numberOfEventsExceedingMaxQueueLength > 0) {
                    EventReference[] eventReference = eventDao.loadEventsOldestEventsToLimit(likeFilter, numberOfEventsExceedingMaxQueueLength);
                    if (eventReference != null && eventReference.length > 0) {
                        // delete records for exceeding max queue length
                        List<EventReference> list = Arrays.asList(eventReference);
                        long insertTimeMs = System.currentTimeMillis();
                        // History is written before the delete, with one timestamp for the whole
                        // batch.
                        EventCollectorHistory.remove(list, insertTimeMs, "Max queue length");
                        eventDao.deleteEvents(list);
                        // Wraps the same array again, so the reported list holds exactly the rows
                        // just deleted.
                        list = Arrays.asList(eventReference);
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("deleted_events", list);
                        EventCollector.logErrorToFireStore(RemoveEventsOverQueueLengthJob.class.getSimpleName(), data);
                        logQueueOverflowEvents(eventReference);
                    } else {
                        // Reached when the count showed rows over the limit but the load returned
                        // none.
                        Logger2.error("No events deleted for exceeding queue max length.");
                    }
                }
            }
		} catch (Exception e) {
			Logger2.logException(e);
		}
	}

	private void logQueueOverflowEvents(EventReference[] eventReference) {
		if (eventReference != null && eventReference.length > 0) {
			for (EventReference eventRef : eventReference) {
				Logger2.debug("Deleted: " + eventRef);
			}
			Logger2.debug("Number of that exceeded queue length: " + eventReference.length + "\n");
		}
	}
}
