/*
 * Wraps one lazily created MediaPlayer shared by the message list, with pause and stop operations
 * and a Handler-driven runnable that reports progress. PlayClickListener loads a file, sets
 * duration and updateInterval, and posts progressRunnable. Each run computes the percent played,
 * refreshes the adapter's playing row and reposts itself, until stopProgressUpdates removes it on
 * pause, stop or completion. The paused flag tells the click listener whether to resume or load a
 * new file.
 */
package app.chat.conversation

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import app.ui.lists.MessageAdapter
import com.dallenia.safepath.family.core.data.model.VoiceMessage

class VoicePlayer {
    /**
     * Created on first read with music content-type audio attributes; once created, the getter
     * does not return null.
     */
    var player: MediaPlayer? = null
        get() {
            if (field == null) {
                field = MediaPlayer()
                field!!.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
            }
            return field
        }
        private set
    lateinit var callback: PlaybackCallback
    var paused: Boolean = false
    var duration: Int = 0

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, and
     * the runnable runs there.
     */
    val handler = Handler()
    var updateInterval: Long? = null
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            player?.let {
                timber.log.Timber.d(" Current position ${it.currentPosition}")
                timber.log.Timber.d(" Current duration $duration")
                // A position of 22,500 ms in a 45,000 ms clip gives 50.
                val currentProgress: Int =
                    (it.currentPosition.toDouble() / duration * 100).toInt();
                timber.log.Timber.d("Progress value: $currentProgress")
                (callback as MessageAdapter.PlaybackCallbackHandler).adapter.let {
                    it.notifyItemChanged(
                        it.playingPosition,
                        1
                    )
                    it.playbackProgress = currentProgress
                }

                // Reposts only while updateInterval is non-null, so a clip too short for an
                // interval is reported at most once.
                updateInterval?.also { interval ->
                    handler.postDelayed(this, interval)
                }
            }
        }
    }

    fun stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable)
    }

    fun pause() {
        timber.log.Timber.d("pause()")
        player?.let {
            if (it.isPlaying) {
                it.pause()
                stopProgressUpdates()
                timber.log.Timber.d("paused..")
                paused = true
            }
        }
    }

    /**
     * Resetting returns the player to idle and clearing paused makes the next tap load a fresh
     * data source.
     */
    fun stop() {
        timber.log.Timber.d("stop()")
        player?.let {
            it.stop()
            stopProgressUpdates()
            timber.log.Timber.d("stopped...")
            it.reset()
            paused = false
        }
    }

    /** Whether a clip is playing; the conversation screen clears it when it releases the player. */
    @JvmField
    var playing: Boolean = false

    /** The voice message whose clip is loaded, or null. */
    @JvmField
    var currentMessage: VoiceMessage? = null

    /** The MediaPlayer under the name the conversation screen releases it by. */
    val mediaPlayer: MediaPlayer?
        get() = player

    /** Told when a clip ends, and when playback is stopped from outside (which ends it the same way). */
    interface PlaybackCallback {
        fun onPlayComplete()

        fun onPlaybackStopped() = onPlayComplete()
    }
}
