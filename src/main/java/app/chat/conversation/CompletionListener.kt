/*
 * On clip end, stops the VoicePlayer's progress updates, tells the adapter's playback handler
 * playback is complete, then resets the MediaPlayer so another file can be loaded.
 */
package app.chat.conversation

import android.media.MediaPlayer
import app.ui.lists.MessageAdapter

class CompletionListener(
    private val player: MediaPlayer,
    private val owner: VoicePlayer,
    private val fileName: String
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        timber.log.Timber.d("onComplete($fileName)")
        owner.stopProgressUpdates()
        (owner.callback as MessageAdapter.PlaybackCallbackHandler).playbackComplete()
        player.reset()

    }
}
