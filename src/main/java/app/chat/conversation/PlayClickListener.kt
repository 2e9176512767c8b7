/*
 * Handles taps on a voice message's play control as a toggle over the adapter's one shared
 * VoicePlayer. A tap on the row that is playing pauses it. A tap on the paused row resumes it. A
 * tap on any other row stops the current clip and refreshes the old row, then loads the new file
 * from the app's voicemessages directory, starts it, sets up progress polling and attaches a
 * CompletionListener. The adapter's isPlaying and playingPosition are updated last, and the
 * playing row is refreshed with payload 2.
 */
package app.chat.conversation

import android.view.View
import app.ui.lists.MessageAdapter
import java.io.IOException

class PlayClickListener(
    private val holder: VoiceMessageViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fileName = holder.voiceMessage.fileName
        val adapterPosition = holder.adapterPosition
        val eventHandler = holder.clickListener as MessageAdapter.MessageEventHandler
        timber.log.Timber.d("onPlayClicked($fileName)")
        val adapter = eventHandler.adapter
        val playingPosition = adapter.playingPosition
        // Same row and still playing: only pause, keeping the loaded file and position so a later
        // tap resumes.
        if (adapterPosition == playingPosition && adapter.isPlaying) {
            adapter.voicePlayer.pause()
            adapter.isPlaying = false
        } else {
            // Switching rows: stop() resets the player and clears paused, so the code below loads
            // the new file instead of resuming the old clip.
            if (adapterPosition != playingPosition) {
                adapter.voicePlayer.stop()
                adapter.isPlaying = false
                adapter.playbackProgress = 0
                // playingPosition still names the previous row here; it is reassigned only at the
                // end. Payload 1 is the one the progress runnable sends, and payload 2 the one
                // sent at the end of this method.
                adapter.notifyItemChanged(adapter.playingPosition, 1)
                adapter.notifyItemChanged(adapter.playingPosition, 2)
            }
            val voicePlayer = adapter.voicePlayer
            val voiceMessagesDir = "${adapter.context.filesDir.absoluteFile}/voicemessages/"
            val filePath = voiceMessagesDir + fileName
            timber.log.Timber.d("play($filePath)")
            // Stays true unless preparing the file fails
            var started = true
            // The getter creates the MediaPlayer on first access.
            val player = voicePlayer.player
            if (player != null) {
                // Resume path: restarts polling with the interval computed when the file was
                // loaded.
                if (voicePlayer.paused) {
                    player.start()
                    voicePlayer.updateInterval?.let { interval ->
                        voicePlayer.handler.postDelayed(voicePlayer.progressRunnable, interval)
                    }
                    voicePlayer.paused = false
                    timber.log.Timber.d("resume currently paused item: null")
                } else {
                    // Loading is allowed only from an idle player; a playing, unpaused player is
                    // an error here.
                    if (player.isPlaying) {
                        throw IllegalStateException("Stop currently playing sound before starting new")
                    }
                    try {
                        player.setDataSource(filePath)
                        player.prepare()
                    } catch (e: IOException) {
                        timber.log.Timber.e("Failed to play file: $e")
                        (voicePlayer.callback as MessageAdapter.PlaybackCallbackHandler).playbackComplete()
                        started = false
                    }
                    if (started) {
                        voicePlayer.duration = player.duration
                        // A 45,000 ms clip gives a 450 ms interval, about 100 progress ticks; a
                        // clip under 100 ms gives 0, which becomes null, so no polling is posted.
                        voicePlayer.updateInterval = (voicePlayer.duration / 100L).takeIf { it > 0 }
                        voicePlayer.paused = false
                        player.start()
                        timber.log.Timber.d("Start playing file $filePath")
                        // The full path is passed as the listener's fileName, which it only logs.
                        player.setOnCompletionListener(CompletionListener(player, voicePlayer, filePath))
                        voicePlayer.updateInterval?.let { interval ->
                            voicePlayer.handler.postDelayed(voicePlayer.progressRunnable, interval)
                        }
                    }
                }
            }
            adapter.isPlaying = started
            adapter.playingPosition = adapterPosition
        }
        adapter.notifyItemChanged(adapter.playingPosition, 2)
    }
}
