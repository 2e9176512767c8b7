/*
 * Shows a list of PresetMessage texts, one row per message, each row with a text view and an icon
 * that gets a click listener. onCreateViewHolder inflates the row, stores a new IconTextBinding in
 * the adapter's binding field and only then constructs the holder, whose own binding field copies
 * that value when it is created. onBindViewHolder reads the holder's copy, so each row keeps its
 * own views even after the adapter field moves on to a newer row.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.IconTextBinding;

import com.dallenia.safepath.family.core.data.model.PresetMessage;

import java.util.List;

public class BelmeTorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only the binding most recently built by onCreateViewHolder; it must be assigned before
     * a PresetMessageViewHolder is constructed, because the holder copies it in its field
     * initializer.
     */
    public IconTextBinding binding;
    public List<PresetMessage> messages;
    public final BelmeTorListener listener;

    public class PresetMessageViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to, for the click listener. */
        public final BelmeTorAdapter adapter = BelmeTorAdapter.this;
        /** The views of this row, captured when onCreateViewHolder constructs the holder. */
        public final IconTextBinding binding = BelmeTorAdapter.this.binding;

        public PresetMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public BelmeTorAdapter(List<PresetMessage> messages, BelmeTorListener listener) {
        this.messages = messages;
        this.listener = listener;
    }

    public interface BelmeTorListener {

    }

    @Override
    public int getItemCount() {
        // A null messages list throws NullPointerException here.
        return messages.size();
    }

    /**
     * The holder must be a PresetMessageViewHolder, the only type onCreateViewHolder returns. The
     * text and icon listener are set through the holder's own binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PresetMessageViewHolder holder1 = (PresetMessageViewHolder) holder;
        PresetMessage presetMessage = messages.get(position);
        holder1.binding.titleText.setText(presetMessage.getText());
        holder1.binding.icon.setOnClickListener(new PresetMessageClickListener(holder1, presetMessage));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.cell_preset_messages_entry, parent, false);
        // id always holds the ID looked up last, so the exception below names the first view found
        // missing.
        int id = ViewIds.preset_messages_message_text_view;
        TextView textView = itemView.findViewById(id);
        if (textView != null) {
            id = ViewIds.preset_messages_remove_message_image_view;
            ImageView imageView = itemView.findViewById(id);
            if (imageView != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException; binding is set before the holder is created because the
                // holder copies it.
                binding = new IconTextBinding((ConstraintLayout) itemView, textView, imageView);
                return new PresetMessageViewHolder(binding.getRoot());
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + itemView.getResources().getResourceName(id));
    }
}
