package app.events;

import app.device.settings.DeviceSettings;
import app.family.devices.SafeZoneRepository;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dallenia.safepath.family.core.data.database.PersistentSafeZoneEventDatabaseManager;
import com.dallenia.safepath.family.core.data.model.PersistentSafeZoneEvent;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.operators.completable.CompletableEmpty;

/**
 * Keeps safe zone events in a persistent queue so that they are sent in order.
 */
public class SafeZoneEventQueue {

	private static final Gson GSON = new Gson();

	/**
	 * An event follows the last one when there is no last one, when it concerns another safe
	 * zone, or when it changes the state (an enter after an exit and back); a repeat of the same
	 * transition of the same zone, or an event older than the last one, is out of sequence.
	 */
	public static boolean isValidSequence(SafeZoneEvent previous, SafeZoneEvent current) {
		if (current == null) {
			return false;
		}
		if (previous == null) {
			return true;
		}
		if (previous.getDate() != null && current.getDate() != null && current.getDate().before(previous.getDate())) {
			return false;
		}
		if (previous.getSafeZoneId() == null || !previous.getSafeZoneId().equals(current.getSafeZoneId())) {
			return true;
		}
		return previous.getEvent() != current.getEvent();
	}
	
	/**
	 * Remembers the given SafeZoneEvent as the last one in {@link DeviceSettings} and stores it
	 * in the persistent queue.
	 *
	 * @param safeZoneEvent to be enqueued
	 */
	public static void enqueue(SafeZoneEvent safeZoneEvent) {
		timber.log.Timber.i("enqueuing event: %s", safeZoneEvent.toString());
		// This write holds the class monitor, the same lock the static synchronized methods take,
		// so getLastSentEvent never reads while it is being replaced.
		synchronized (SafeZoneEventQueue.class) {
			final String json = GSON.toJson(safeZoneEvent);
			DeviceSettings.prefs.edit().putString("PREFS_SAFE_ZONE_EVENT_LAST_SENT", json).apply();
		}
		// The row is stored after the last-event preference is written; sendEnqueued reads every
		// stored row, so this event goes out with the next send.
		PersistentSafeZoneEventDatabaseManager.create(safeZoneEvent);
	}

	/**
	 * Reads the last enqueued SafeZoneEvent, or null when there is none or it cannot be parsed.
	 */
	public static synchronized SafeZoneEvent getLastSentEvent() {
		SafeZoneEvent safeZoneEvent = null;
		// Null when nothing has been enqueued yet; it is then passed to the sequence check as the
		// previous event.
		final String json = DeviceSettings.prefs.getString("PREFS_SAFE_ZONE_EVENT_LAST_SENT", null);
		if (json != null) {
			try {
				safeZoneEvent = GSON.fromJson(json, SafeZoneEvent.class);
			} catch (JsonParseException e) {
				timber.log.Timber.e(e);
			}
		}
		return safeZoneEvent;
	}

	/**
	 * Enqueues and sends the given {@link SafeZoneEvent} when it follows the last enqueued one
	 * in a valid sequence.
	 *
	 * @param currentZoneEvent to be inserted into the queue, and sent to the {@link SafeZoneRepository}
	 * @param safeZoneRepository to actually send the events
	 */
	public static synchronized io.reactivex.Completable enqueueAndSend(SafeZoneEvent currentZoneEvent, SafeZoneRepository safeZoneRepository) {
		timber.log.Timber.d("enqueue and send event if the sequence is valid");

		// Read before enqueue, because enqueue overwrites the stored last event with the current
		// one.
		final SafeZoneEvent previousZoneEvent = getLastSentEvent();

		if (isValidSequence(previousZoneEvent, currentZoneEvent)) {
			enqueue(currentZoneEvent);
			return sendEnqueued(safeZoneRepository);
		} else {
			// an event out of sequence is dropped
			return io.reactivex.Completable.complete();
		}
	}

	/**
	 * Sends all of the enqueued SafeZoneEvents to the {@link SafeZoneRepository}.
	 */
	public static synchronized io.reactivex.Completable sendEnqueued(SafeZoneRepository safeZoneRepository) {
		timber.log.Timber.i("send enqueued events");

		final List<PersistentSafeZoneEvent> persistentEvents = PersistentSafeZoneEventDatabaseManager.getAll();
		if (!persistentEvents.isEmpty()) {

			final ArrayList<SafeZoneEvent> safeZoneEvents = new ArrayList<>(persistentEvents.size());
			for (final PersistentSafeZoneEvent persistentEvent : persistentEvents) {
				final SafeZoneEvent safeZoneEvent = persistentEvent.toSafeZoneEvent();
				// Rows that do not convert are skipped. If none convert, nothing is sent and e.a
				// is returned, the same as for an empty queue.
				if (safeZoneEvent != null) {
					// Every flag is cleared first so that only the last event has it. For example,
					// with three queued events only the third has doNotify set.
					safeZoneEvent.setDoNotify(false);
					safeZoneEvents.add(safeZoneEvent);
				}
			}

			if (!safeZoneEvents.isEmpty()) {
				timber.log.Timber.i("sending events in the queue");
				final String prefsName = SafeZoneEventQueue.class.getSimpleName();
				timber.log.Timber.d("%s: %d events", prefsName, safeZoneEvents.size());

				// Only the last event is sent with the doNotify flag set
				safeZoneEvents.get(safeZoneEvents.size() - 1).setDoNotify(true);

				return safeZoneRepository.sendEvents(safeZoneEvents);
			}
		}

		return io.reactivex.Completable.complete();
	}
}
