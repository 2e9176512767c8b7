/*
 * Makes the phone ring in a loop on the music stream at maximum volume, then shows a phone
 * notification and an optional wearable notification. All ringing state lives in the shared
 * MediaPlayerController: the saved volume, the player, the audio manager and the handler that runs
 * the timed stop.
 */
package com.dallenia.safepath.family.core.notificationhandler.phonesecurity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import app.resources.RawResIds;
import app.core.MediaPlayerController;
import app.notification.RingNotification;
import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;

import com.google.android.gms.wearable.Asset;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;
import com.dallenia.safepath.family.shared.data.model.NotificationWear;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

public class RingNotificationHandler extends BaseNotificationHandler {
	/**
	 * Shared controller, used both as the lock and as the holder of the player, the saved volume
	 * and the stop timer.
	 */
	private MediaPlayerController ringManager;

	public RingNotificationHandler(Context context, Notification<?> notification) {
		super(context, notification);
		ringManager = applicationComponent.getMediaPlayerController();
	}

	@Override
	public void handle() {
		Timber.i("handle");
		// Ring in a loop at full volume until the configured timeout stops it
		synchronized (ringManager) {
			// Any ring already playing is stopped first. The level saved next is then the one
			// restored by stop(), not the maximum set by the earlier ring.
			ringManager.stop();
			// The volume is saved before it is raised, so the earlier level is kept in
			// volume, which stop() restores.
			ringManager.volume = ringManager.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			int streamMaxVolume = ringManager.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// FLAG_REMOVE_SOUND_AND_VIBRATE drops any pending sound or vibration, so the volume
			// change makes no feedback of its own.
			ringManager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			Timber.d("play");
			ringManager.mediaPlayer = MediaPlayer.create(ringManager.context, RawResIds.ring_orion);
			ringManager.mediaPlayer.setLooping(true);
			ringManager.mediaPlayer.start();
			// The timeout is set in minutes and converted to milliseconds for postDelayed; for
			// example, 2 minutes becomes 120000 ms before stopRunnable runs.
			ringManager.handler.postDelayed(ringManager.stopRunnable, TimeUnit.MINUTES.toMillis(ringManager.config.getRingTimeoutMinutes()));
		}

		// The notification is built only after ringing has started, so it appears while the sound
		// is already playing.
		RingNotification builder = new RingNotification(context);
		builder.setNotification(notification);

		android.app.Notification androidNotification = builder.buildNotification();
		NotificationWear wearNotification = builder.getWearableNotification();
		if (Build.VERSION.SDK_INT >= 26) {
			DeviceUtils.getNotificationManager(builder.context).createNotificationChannel(builder.channel);
		}
		if (androidNotification != null) {
			// The id is always 1, so notifications are told apart by the builder's tag.
			DeviceUtils.getNotificationManager(builder.context).notify(builder.getTag(), 1, androidNotification);
		}
		if (wearNotification != null) {
			Timber.d("Sending NotificationWear: %s", wearNotification.toString());
			// A missing device image still lets the wear notification go out, just without an
			// asset.
			Bitmap bitmap = builder.loadDeviceImage(builder.device, true);
			Asset asset = bitmap != null ? WearHelper.bitmapToAsset(bitmap) : null;
			WearHelper.sendDataWithAsset(builder.context, wearNotification, asset, null);
		}
	}
}
