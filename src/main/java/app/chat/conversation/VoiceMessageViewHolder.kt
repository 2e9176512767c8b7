/*
 * Holds the views of one voice message row and the message bound to it, which PlayClickListener
 * reads on a tap. The constructor takes playIcon, durationView, seekBar and progressBar from
 * whichever of the two binding types it is given; any other binding leaves all four null. The
 * event listener is kept so a click can reach the adapter through it.
 */
package app.chat.conversation

import android.content.Context
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resources.StringResources
import app.ui.binding.ProgressBinding
import app.ui.binding.ProgressBinding2
import app.ui.lists.MessageAdapter
import com.dallenia.safepath.family.core.data.model.VoiceMessage

class VoiceMessageViewHolder(
    voiceMessageClickListener: MessageAdapter.MessageEventListener,
    binding: ViewBinding
) : MessageAdapter.MessageViewHolder<VoiceMessage>(binding) {

    @JvmField var playIcon: ImageView? = null
    @JvmField var durationView: TextView? = null
    @JvmField var seekBar: ProgressBar? = null
    @JvmField var progressBar: ProgressBar? = null
    lateinit var voiceMessage: VoiceMessage
    val clickListener: MessageAdapter.MessageEventListener = voiceMessageClickListener
    val viewBinding: ViewBinding = binding

    init {
        // Each binding type names the same four roles with different view fields, so the mapping
        // is done per type.
        when (viewBinding) {
            is ProgressBinding -> {
                durationView = viewBinding.titleTextView
                progressBar = viewBinding.progressBar
                playIcon = viewBinding.imageView
                seekBar = viewBinding.progressDeviceStep
            }

            is ProgressBinding2 -> {
                durationView = viewBinding.wifiInfoTextView
                progressBar = viewBinding.progressBar
                playIcon = viewBinding.progressImageView
                seekBar = viewBinding.progress
            }
        }
    }

    /**
     * Formats a millisecond duration as minutes and seconds through a string resource; 125,000 ms
     * gives 2 and 5, and minutes wrap at 60, so 3,725,000 ms also gives 2 and 5.
     */
    fun formatDuration(context: Context, duration: Int): CharSequence {
        val millis = duration.toLong()
        val seconds = millis / 1000L % 60
        val minutes = millis / 60000L % 60
        return context.resources.getString(
            StringResources.voice_message_duration,
            minutes,
            seconds
        );
    }
}
