/*
 * Shows a conversation in a RecyclerView using four row kinds: text or voice, each with an
 * incoming and an outgoing layout. The kind is picked per position from the payload type and from
 * whether the sender equals currentUserId. onCreateViewHolder inflates the layout for a kind and
 * binds its views by hand. The full onBindViewHolder sets the date separator, time and voice-row
 * state, while the payload form refreshes only the time, the seek progress or the play icon. The
 * playing, playingPosition and playbackProgress fields are shared with the voice rows' click
 * listener and with the player's callback, which clears them when playback ends.
 */
package app.ui.lists;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.R;
import app.chat.conversation.MessagePayload;
import app.chat.conversation.PlayClickListener;
import app.chat.conversation.VoiceMessageViewHolder;
import app.chat.conversation.VoicePlayer;
import app.ui.binding.StatusBinding;
import app.ui.binding.SummaryBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ProgressBinding2;
import app.ui.util.EmojiReplacer;

import com.dallenia.safepath.family.core.data.model.PayloadType;
import com.dallenia.safepath.family.core.data.model.VoiceMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final VoicePlayer player;

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; each maps to
     * its own layout and binding class.
     */
    private final static int MESSAGE_INCOMING = 1;
    private final static int MESSAGE_OUTGOING = 0;
    private final static int VOICE_MESSAGE_INCOMING = 3;
    private final static int VOICE_MESSAGE_OUTGOING = 2;

    /**
     * Codes passed to notifyItemChanged as payloads and decoded by the partial onBindViewHolder:
     * time text, seek bar progress, and play or pause icon.
     */
    private static final int PAYLOAD_TIME = 0;
    private static final int PAYLOAD_PROGRESS = 1;
    private static final int PAYLOAD_PLAY_STATE = 2;

    /**
     * Rows in display order, indexed by adapter position in every binder. MessageDiffCallback
     * reads this as the old list, so a diff has to be computed before this field is replaced.
     */
    public List<MessagePayload> messages = new ArrayList<>();

    /**
     * Compared with each message's sender in getItemViewType. While it is null no sender matches,
     * so every row takes an outgoing layout.
     */
    public String currentUserId;

    /**
     * Set to false by stopPlayback and onPlayComplete. isItemCurrentlyPlaying needs both this and
     * playingPosition.
     */
    public boolean playing = false;
    /**
     * Row of the message last started, or NO_POSITION when there is none. stopPlayback keeps it
     * and onPlayComplete resets it.
     */
    public int playingPosition = RecyclerView.NO_POSITION;
    /**
     * Progress written to the seek bar of the playingPosition row on full and partial binds.
     * Starts at -1 and is set to 0 when playback completes.
     */
    public int playbackProgress = -1;

    /**
     * Handed to every voice view holder made in onCreateViewHolder. As a field initializer it
     * exists before any holder is created.
     */
    public MessageEventListener listener = new MessageEventHandler(this);

    /**
     * Declares no methods; MessageEventHandler adds the adapter reference.
     */
    public interface MessageEventListener {

    }

    /** The voice rows' listener: their play clicks reach this adapter through it. */
    public static class MessageEventHandler implements MessageEventListener {
        public final MessageAdapter adapter;

        public MessageEventHandler(MessageAdapter adapter) {
            this.adapter = adapter;
        }
    }

    public MessageAdapter(Context context, VoicePlayer player){
        super();
        this.context = context;
        this.player = player;
        // playbackCallback is a field initializer, so it is already built when this runs even
        // though it is declared further down.
        player.setCallback(playbackCallback);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example: a text payload (ordinal 0) whose sender equals currentUserId gives
        // MESSAGE_INCOMING (1). A voice payload (ordinal 1) from any other sender gives
        // VOICE_MESSAGE_OUTGOING (2).
        boolean isIncomingMessage = messages.get(position).message.getFrom().equals(currentUserId);
        PayloadType payloadType = messages.get(position).payloadType;

        // The switch is on ordinal, so the mapping follows PayloadType's declaration order.
        // Reordering its constants changes which layout a message gets, and any ordinal past 1
        // throws.
        switch (payloadType.ordinal()) {
            case 0:
                return isIncomingMessage ? MESSAGE_INCOMING : MESSAGE_OUTGOING;
            case 1:
                return isIncomingMessage ? VOICE_MESSAGE_INCOMING : VOICE_MESSAGE_OUTGOING;
            default:
                throw new IllegalArgumentException("Given message type is not supported: " + payloadType);
        }
    }

    public VoicePlayer.PlaybackCallback playbackCallback = new PlaybackCallbackHandler(this);

    /** The player's callback: ends this adapter's playback state (see playbackCallback). */
    public static class PlaybackCallbackHandler implements VoicePlayer.PlaybackCallback {
        public final MessageAdapter adapter;

        public PlaybackCallbackHandler(MessageAdapter adapter) {
            this.adapter = adapter;
        }

        /** The name the player's completion listener calls. */
        public void playbackComplete() {
            onPlayComplete();
        }

        @Override
        public void onPlayComplete() {
            MessageAdapter adapter = this.adapter;
            timber.log.Timber.d("onPlayComplete()", new Object[0]);
            // Flags are reset before notifying so the rebinds see a stopped row:
            // isItemCurrentlyPlaying turns false and the seek bar goes to 0.
            adapter.playing = false;
            adapter.playbackProgress = 0;
            // Skipped when no row was playing, since there is no row to refresh.
            if (adapter.playingPosition != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(adapter.playingPosition, PAYLOAD_PROGRESS);
                adapter.notifyItemChanged(adapter.playingPosition, PAYLOAD_PLAY_STATE);
            }
            // Cleared only after both notifications, which need the row index. The later rebinds
            // still show a stopped state because playing is already false.
            adapter.playingPosition = RecyclerView.NO_POSITION;
        }
    }

    /** playing, under the property name the voice rows' click listener uses. */
    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        // Sets only the flag and notifies no row, so the play icon changes only when the row is
        // next bound.
        this.playing = playing;
    }

    /** The player, under the name the voice rows' click listener uses. */
    public VoicePlayer getVoicePlayer() {
        return player;
    }

    public final boolean isItemCurrentlyPlaying(int position) {
        timber.log.Timber.d("isItemCurrentlyPlaying: " + (playingPosition == position && playing), new Object[0]);
        // Example: with playingPosition 3, row 3 reports true while playing and false once
        // stopPlayback clears playing, even though playingPosition is still 3.
        return playingPosition == position && playing;
    }

    public void stopPlayback() {
        // Does nothing when already stopped. Otherwise it pauses the player and refreshes only the
        // play icon, keeping playingPosition and playbackProgress so that row's seek bar keeps its
        // place.
        if (playing) {
            playing = false;
            player.pause();
            notifyItemChanged(playingPosition, PAYLOAD_PLAY_STATE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // No payload means a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // RecyclerView can merge several notifications for one row into this list, such as
            // both codes from onPlayComplete, so each code is applied in turn.
            for (Object item : payloads) {
                // Each payload must be an Integer; any other object throws ClassCastException, and
                // an unknown code throws in the default branch.
                int payload = (Integer) item;
                switch (payload) {
                    case PAYLOAD_TIME: {
                        // Updates only the time text; the holder must be a MessageViewHolder or
                        // the cast throws.
                        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                        MessagePayload msg = messages.get(position);
                        messageViewHolder.timeView.setText(b.l.e.x.h.U(
                                holder.itemView.getContext(),
                                msg.message.getCreatedAt()));
                        break;
                    }
                    case PAYLOAD_PROGRESS: {
                        // Rows that are not voice rows ignore the progress and play-state codes.
                        if (holder instanceof VoiceMessageViewHolder) {
                            VoiceMessageViewHolder voiceMessageViewHolder = (VoiceMessageViewHolder) holder;
                            if (voiceMessageViewHolder.seekBar != null) {
                                voiceMessageViewHolder.seekBar.setProgress(playbackProgress);
                            }
                        }
                        break;
                    }
                    case PAYLOAD_PLAY_STATE: {
                        if (holder instanceof VoiceMessageViewHolder) {
                            VoiceMessageViewHolder voiceMessageViewHolder = (VoiceMessageViewHolder) holder;
                            // Recomputed at bind time, so a delayed notification still shows the
                            // current state.
                            boolean currentlyPlaying = isItemCurrentlyPlaying(position);
                            if (voiceMessageViewHolder.playIcon != null) {
                                voiceMessageViewHolder.playIcon.setImageResource(
                                        currentlyPlaying ? R.drawable.pause_button : R.drawable.play_button);
                            }
                        }
                        break;
                    }
                    default:
                        throw new IllegalArgumentException("payload " + payload + " not supported");
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout is bound by hand; the first missing view is reported by its resource name.
        switch (viewType) {
            // The lookups are nested and missingId is reassigned before each one, so when a lookup
            // returns null the exception names that view.
            case MESSAGE_INCOMING: {
                View incomingMessageView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_messaging_text_message_incoming, parent, false);
                int missingId = R.id.cell_messaging_message_text_view;
                TextView messageText = (TextView) incomingMessageView.findViewById(missingId);
                if (messageText != null) {
                    missingId = R.id.cell_messaging_separator_text_view;
                    TextView separatorText = (TextView) incomingMessageView.findViewById(missingId);
                    if (separatorText != null) {
                        missingId = R.id.cell_messaging_time_text_view;
                        TextView timeText = (TextView) incomingMessageView.findViewById(missingId);
                        if (timeText != null) {
                            // The binding class chosen here decides which branch the
                            // MessageViewHolder and TextMessageViewHolder constructors take to
                            // find their views.
                            return new TextMessageViewHolder(new StatusBinding(
                                    (ConstraintLayout) incomingMessageView, messageText, separatorText, timeText));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(incomingMessageView.getResources().getResourceName(missingId)));
            }
            case MESSAGE_OUTGOING: {
                View outgoingMessageView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_messaging_text_message_outgoing, parent, false);
                int missingId = R.id.cell_messaging_message_text_view;
                TextView messageText = (TextView) outgoingMessageView.findViewById(missingId);
                if (messageText != null) {
                    missingId = R.id.cell_messaging_separator_text_view;
                    TextView separatorText = (TextView) outgoingMessageView.findViewById(missingId);
                    if (separatorText != null) {
                        missingId = R.id.cell_messaging_time_text_view;
                        TextView timeText = (TextView) outgoingMessageView.findViewById(missingId);
                        if (timeText != null) {
                            // Outgoing text rows get a SummaryBinding, which the other branch of
                            // the same constructors reads.
                            return new TextMessageViewHolder(new SummaryBinding(
                                    (ConstraintLayout) outgoingMessageView, messageText, separatorText, timeText));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(outgoingMessageView.getResources().getResourceName(missingId)));
            }
            // Voice rows need eight views, checked in the same nested order; the first null ends
            // the chain.
            case VOICE_MESSAGE_INCOMING: {
                View incomingVoiceMessageView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_messaging_voice_message_incoming, parent, false);
                int missingId = R.id.cell_messaging_message_text_view;
                TextView messageText = (TextView) incomingVoiceMessageView.findViewById(missingId);
                if (messageText != null) {
                    missingId = R.id.cell_messaging_separator_text_view;
                    TextView separatorText = (TextView) incomingVoiceMessageView.findViewById(missingId);
                    if (separatorText != null) {
                        missingId = R.id.cell_messaging_time_text_view;
                        TextView timeText = (TextView) incomingVoiceMessageView.findViewById(missingId);
                        if (timeText != null) {
                            missingId = R.id.guideline;
                            Guideline guideline = (Guideline) incomingVoiceMessageView.findViewById(missingId);
                            if (guideline != null) {
                                missingId = R.id.message_background;
                                ImageView background = (ImageView) incomingVoiceMessageView.findViewById(missingId);
                                if (background != null) {
                                    missingId = R.id.message_download_progress;
                                    ProgressBar downloadProgress = (ProgressBar) incomingVoiceMessageView.findViewById(missingId);
                                    if (downloadProgress != null) {
                                        missingId = R.id.message_play_pause_button;
                                        ImageView playPauseButton = (ImageView) incomingVoiceMessageView.findViewById(missingId);
                                        if (playPauseButton != null) {
                                            missingId = R.id.message_play_progress;
                                            ProgressBar playProgress = (ProgressBar) incomingVoiceMessageView.findViewById(missingId);
                                            if (playProgress != null) {
                                                // Incoming voice rows use ProgressBinding and
                                                // outgoing ones ProgressBinding2; MessageViewHolder
                                                // takes the separator and time views from either
                                                // one.
                                                return new VoiceMessageViewHolder(listener, new ProgressBinding(
                                                        (ConstraintLayout) incomingVoiceMessageView, messageText, separatorText,
                                                        timeText, guideline, background, downloadProgress, playPauseButton,
                                                        playProgress));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(incomingVoiceMessageView.getResources().getResourceName(missingId)));
            }
            case VOICE_MESSAGE_OUTGOING: {
                View outgoingVoiceMessageView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_messaging_voice_message_outgoing, parent, false);
                int missingId = R.id.cell_messaging_message_text_view;
                TextView messageText = (TextView) outgoingVoiceMessageView.findViewById(missingId);
                if (messageText != null) {
                    missingId = R.id.cell_messaging_separator_text_view;
                    TextView separatorText = (TextView) outgoingVoiceMessageView.findViewById(missingId);
                    if (separatorText != null) {
                        missingId = R.id.cell_messaging_time_text_view;
                        TextView timeText = (TextView) outgoingVoiceMessageView.findViewById(missingId);
                        if (timeText != null) {
                            missingId = R.id.guideline;
                            Guideline guideline = (Guideline) outgoingVoiceMessageView.findViewById(missingId);
                            if (guideline != null) {
                                missingId = R.id.message_background;
                                ImageView background = (ImageView) outgoingVoiceMessageView.findViewById(missingId);
                                if (background != null) {
                                    missingId = R.id.message_download_progress;
                                    ProgressBar downloadProgress = (ProgressBar) outgoingVoiceMessageView.findViewById(missingId);
                                    if (downloadProgress != null) {
                                        missingId = R.id.message_play_pause_button;
                                        ImageView playPauseButton = (ImageView) outgoingVoiceMessageView.findViewById(missingId);
                                        if (playPauseButton != null) {
                                            missingId = R.id.message_play_progress;
                                            ProgressBar playProgress = (ProgressBar) outgoingVoiceMessageView.findViewById(missingId);
                                            if (playProgress != null) {
                                                return new VoiceMessageViewHolder(listener, new ProgressBinding2(
                                                        (ConstraintLayout) outgoingVoiceMessageView, messageText, separatorText,
                                                        timeText, guideline, background, downloadProgress, playPauseButton,
                                                        playProgress));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(outgoingVoiceMessageView.getResources().getResourceName(missingId)));
            }
            default:
                // Any value other than the four row kinds from getItemViewType ends here.
                throw new IllegalStateException("Unexpected message type: " + viewType);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A date separator is shown when the message is not from the same day as the previous one.
        boolean showSeparator = true;

        // Row 0 has no predecessor and always shows the separator. Other rows show it when K0
        // returns false for this message's and the previous message's createdAt.
        if(position > 0)
            showSeparator = !b.l.e.x.h.K0(
                    messages.get(position).message.getCreatedAt(),
                    messages.get(position - 1).message.getCreatedAt());
        // The kind is recomputed from the list here, while the branch below reads the holder's own
        // view type.
        if (getItemViewType(position) == VOICE_MESSAGE_INCOMING ||
                getItemViewType(position) == VOICE_MESSAGE_OUTGOING) {
            VoiceMessageViewHolder messageViewHolder = (VoiceMessageViewHolder) holder;
            MessagePayload item = messages.get(position);
            boolean currentlyPlaying = isItemCurrentlyPlaying(position);
            timber.log.Timber.d("setMessage(" + item + ", " + showSeparator + ", " + currentlyPlaying, new Object[0]);
            // The separator and time are set first, so they are already shown if a null payload
            // throws next.
            messageViewHolder.bindMessage(item, showSeparator);
            if (item.message.getPayload() == null) {
                throw new IllegalStateException("Message payload is empty");
            }
            // The payload must hold a VoiceMessage for every voice row; anything else throws
            // ClassCastException.
            VoiceMessage voiceMessage = (VoiceMessage) item.getPayload();
            messageViewHolder.voiceMessage = voiceMessage;
            int holderViewType = messageViewHolder.getItemViewType();
            // Outgoing rows show the spinner until the voice message is uploaded, with the play
            // icon GONE meanwhile. The duration and a zeroed seek bar show in both cases.
            if (holderViewType == VOICE_MESSAGE_OUTGOING) {
                if (voiceMessage.getUploaded()) {
                    if (messageViewHolder.progressBar != null) {
                        messageViewHolder.progressBar.setVisibility(View.INVISIBLE);
                    }
                    if (messageViewHolder.playIcon != null) {
                        messageViewHolder.playIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (messageViewHolder.progressBar != null) {
                        messageViewHolder.progressBar.setVisibility(View.VISIBLE);
                    }
                    if (messageViewHolder.playIcon != null) {
                        messageViewHolder.playIcon.setVisibility(View.GONE);
                    }
                }
                if (messageViewHolder.durationView != null) {
                    Context itemContext = messageViewHolder.itemView.getContext();
                    messageViewHolder.durationView.setText(
                            messageViewHolder.formatDuration(itemContext, voiceMessage.getLength()));
                }
                if (messageViewHolder.seekBar != null) {
                    messageViewHolder.seekBar.setVisibility(View.VISIBLE);
                }
                if (messageViewHolder.seekBar != null) {
                    // Zeroed on every bind so a recycled holder drops the progress of the row it
                    // showed before; the playing row gets its real progress at the end.
                    messageViewHolder.seekBar.setProgress(0);
                }
            } else if (holderViewType == VOICE_MESSAGE_INCOMING) {
                if (voiceMessage.getDownloaded()) {
                    if (messageViewHolder.durationView != null) {
                        Context itemContext = messageViewHolder.itemView.getContext();
                        messageViewHolder.durationView.setText(
                                messageViewHolder.formatDuration(itemContext, voiceMessage.getLength()));
                    }
                    if (messageViewHolder.progressBar != null) {
                        messageViewHolder.progressBar.setVisibility(View.INVISIBLE);
                    }
                    if (messageViewHolder.playIcon != null) {
                        messageViewHolder.playIcon.setVisibility(View.VISIBLE);
                    }
                    if (messageViewHolder.seekBar != null) {
                        messageViewHolder.seekBar.setVisibility(View.VISIBLE);
                    }
                    if (messageViewHolder.seekBar != null) {
                        messageViewHolder.seekBar.setProgress(0);
                    }
                } else {
                    if (messageViewHolder.durationView != null) {
                        messageViewHolder.durationView.setText(
                                messageViewHolder.itemView.getResources().getString(R.string.message_loading));
                    }
                    if (messageViewHolder.seekBar != null) {
                        messageViewHolder.seekBar.setVisibility(View.INVISIBLE);
                    }
                    if (messageViewHolder.progressBar != null) {
                        messageViewHolder.progressBar.setVisibility(View.VISIBLE);
                    }
                    if (messageViewHolder.playIcon != null) {
                        messageViewHolder.playIcon.setVisibility(View.GONE);
                    }
                }
            }
            // Set even when the icon is GONE, so it is already correct once the icon is shown.
            if (messageViewHolder.playIcon != null) {
                messageViewHolder.playIcon.setImageResource(
                        currentlyPlaying ? R.drawable.pause_button : R.drawable.play_button);
            }
            if (messageViewHolder.playIcon != null) {
                // A new PlayClickListener on each bind ties clicks to this holder.
                messageViewHolder.playIcon.setOnClickListener(new PlayClickListener(messageViewHolder));
            }
            // Example: a holder that showed row 5 at progress 40 and is rebound for row 9 shows 0,
            // unless playingPosition is 9, in which case it shows playbackProgress. This also
            // holds after stopPlayback, which keeps playingPosition.
            if (playingPosition == position) {
                if (messageViewHolder.seekBar != null) {
                    messageViewHolder.seekBar.setProgress(playbackProgress);
                }
            }
        } else {
            // Text rows need only the shared separator and time plus the message text.
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            messageViewHolder.bindMessage(messages.get(position), showSeparator);
        }
    }

    public static class TextMessageViewHolder extends MessageViewHolder {

        /**
         * Message body view. Any binding that is not a StatusBinding is cast to SummaryBinding, so
         * other binding types throw ClassCastException.
         */
        public TextView textView;

        public TextMessageViewHolder(ViewBinding message) {
            super(message);
            if (message instanceof StatusBinding)
                textView = ((StatusBinding) message).primaryText;
            else
                textView = ((SummaryBinding) message).textViewPairingDeviceName;

        }

        @Override
        public void bindMessage(MessagePayload item, boolean showSeparator) {
            super.bindMessage(item, showSeparator);
            // super runs first to set the separator and time. The body is the payload after
            // EmojiReplacer.replaceEmojis.
            textView.setText(EmojiReplacer.replaceEmojis(item.message.getPayload()));
        }

    }

    /**
     * Binds the separator and time that every row kind has, taking those two views from whichever
     * of the four binding classes it receives.
     */
    public static class MessageViewHolder<T> extends RecyclerView.ViewHolder {

        public TextView separatorView;
        public TextView timeView;

        public MessageViewHolder(ViewBinding message) {
            super(message.getRoot());
            // A binding of any other class leaves both views null, and bindMessage then throws
            // NullPointerException.
            if (message instanceof StatusBinding) {
                separatorView = ((StatusBinding) message).secondaryText;
                timeView = ((StatusBinding) message).tertiaryText;
            } else if (message instanceof SummaryBinding) {
                separatorView = ((SummaryBinding) message).textViewPairingProgressStatus;
                timeView = ((SummaryBinding) message).textViewPairingProgressTitle;
            } else if (message instanceof ProgressBinding) {
                separatorView = ((ProgressBinding) message).signReleaseTextView;
                timeView = ((ProgressBinding) message).valueTextView;
            } else if (message instanceof ProgressBinding2) {
                separatorView = ((ProgressBinding2) message).progressCounterTextView;
                timeView = ((ProgressBinding2) message).nameTextView;
            }
        }

        public void bindMessage(MessagePayload<T> item, boolean showSeparator) {
            Context context = itemView.getContext();

            // The time text is filled on every bind, whether or not the separator shows.
            timeView.setText(b.l.e.x.h.U(itemView.getContext(), item.message.getCreatedAt()));
            if (!showSeparator) {
                // GONE also removes the separator's space from the row.
                separatorView.setVisibility(View.GONE);
            } else {
                separatorView.setVisibility(View.VISIBLE);
                Date createdAt = item.message.getCreatedAt();
                String separatorText;
                // Today's messages get the messaging_date_today string formatted with the time of
                // day only. Older ones get the text from U, the same call that fills the time
                // view.
                if (DateUtils.isToday(createdAt.getTime())) {
                    String time = DateUtils.formatDateTime(context, createdAt.getTime(), DateUtils.FORMAT_SHOW_TIME);
                    separatorText = context.getString(R.string.messaging_date_today, time);
                } else {
                    separatorText = b.l.e.x.h.U(context, createdAt);
                }
                separatorView.setText(separatorText);
            }
        }
    }
}
