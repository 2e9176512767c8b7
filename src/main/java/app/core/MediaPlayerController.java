/*
 * Owns at most one MediaPlayer at a time and tears it down in stop(), which also restores the
 * music-stream volume from the volume field. stopRunnable calls stop() and is removed from the
 * main-looper handler when stop() halts a playing player.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.family.devices.AppSettings;

public class MediaPlayerController {
    public Context context;
    public Handler handler;
    public Runnable stopRunnable;
    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    public AppSettings config;
    public int volume;

    public MediaPlayerController(Context context, AppSettings config) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.config = config;
        handler = new Handler(Looper.getMainLooper());
        stopRunnable = () -> stop();
    }

    /**
     * synchronized so concurrent calls cannot release the same player twice; mediaPlayer is nulled
     * after release, and the volume is restored even when no player exists.
     */
    public synchronized void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                timber.log.Timber.d("stop");
                mediaPlayer.stop();
                handler.removeCallbacks(stopRunnable);
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }
}
