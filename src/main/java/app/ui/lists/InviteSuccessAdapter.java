/*
 * Lists the InviteSuccessActivity action items, one card per item showing its title and icon.
 * Every card comes from the cell_invite_success layout, and each holder gets an
 * ItemActionClickListener built with this adapter and that holder.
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
import app.ui.binding.ImageTextCardBinding;

import com.dallenia.safepath.family.core.activity.invite.InviteSuccessActivity;

import java.util.List;

public class InviteSuccessAdapter extends RecyclerView.Adapter {
    /**
     * Held as passed in. Its size is the item count, so changes to it only show once the adapter
     * is notified.
     */
    public final List<InviteSuccessActivity.ActionItem> items;

    public static class InviteSuccessViewHolder extends RecyclerView.ViewHolder {
        public final ImageTextCardBinding binding;

        public InviteSuccessViewHolder(ImageTextCardBinding binding) {
            super(binding.root);

            this.binding = binding;
        }
    }

    public InviteSuccessAdapter(List<InviteSuccessActivity.ActionItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InviteSuccessViewHolder inviteSuccessViewHolder = (InviteSuccessViewHolder) holder;
        InviteSuccessActivity.ActionItem item = this.items.get(position);
        inviteSuccessViewHolder.binding.labelText.setText(item.title);
        // iconRes is a drawable resource ID, set directly on the image view.
        inviteSuccessViewHolder.binding.iconView.setImageResource(item.iconRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same cell.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.cell_invite_success, parent, false);
        ConstraintLayout inflate2 = (ConstraintLayout) inflate;
        // i holds the ID of the view being looked up, so the exception below names the first one
        // missing: the image view, then the text view.
        int i = ViewIds.cell_image_view;
        ImageView imageView = (ImageView) inflate.findViewById(i);
        if (imageView != null) {
            i = ViewIds.cell_text_view;
            TextView textView = (TextView) inflate.findViewById(i);
            if (textView != null) {
                // The inflated root is cast to ConstraintLayout twice, for the binding's root and
                // its layout field. A different root type throws ClassCastException.
                InviteSuccessViewHolder inviteSuccessViewHolder = new InviteSuccessViewHolder(new ImageTextCardBinding((ConstraintLayout) inflate, inflate2, imageView, textView));
                inviteSuccessViewHolder.itemView.setOnClickListener(new ItemActionClickListener(this, inviteSuccessViewHolder));
                return inviteSuccessViewHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
