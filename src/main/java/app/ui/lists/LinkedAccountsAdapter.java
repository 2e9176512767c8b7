/*
 * Lists linked accounts in a RecyclerView, followed by one trailing cell for adding an account.
 * getItemViewType gives 0 for the position just past the last account and 1 for every account.
 * onCreateViewHolder inflates a different layout and binding for each type, and onBindViewHolder
 * fills only type 1 rows, attaching two click listeners that receive the holder and the account.
 * The add cell's holder handles its own clicks by casting the adapter's listener to
 * UsernamePasswordAccountsFragment, so the listener passed in decides whether that click works.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.provision.credentials.UsernamePasswordAccountsFragment;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.GuidedAvatarBinding;
import app.ui.binding.GuidelineLayoutBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.data.model.LinkedAccount;

import java.util.List;

public class LinkedAccountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Not final; positions 0 to size minus 1 map to its entries, and position size itself is the
     * add cell.
     */
    public List<LinkedAccount> accounts;
    /**
     * Read by AddAccountViewHolder at click time rather than captured at creation, so a
     * reassignment takes effect on the next click.
     */
    public LinkedAccountListener listener;

    public LinkedAccountsAdapter(List<LinkedAccount> accounts, LinkedAccountListener listener) {
        this.accounts = accounts;
        this.listener = listener;
    }

    /**
     * With two accounts this returns 3, and an empty list still yields the single add cell; a null
     * list throws NullPointerException.
     */
    @Override
    public int getItemCount() {
        // One extra cell at the end for adding an account
        return accounts.size() + 1;
    }

    /**
     * With two accounts, positions 0 and 1 return type 1 and position 2 returns type 0, the add
     * cell.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == accounts.size())
            return 0;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the type stored in the holder rather than recomputing it from position; the
        // add cell needs no data, so type 0 and any unknown type do nothing.
        switch (holder.getItemViewType()) {
            case 0:
            default:
                break;
            case 1:
                AccountViewHolder accountHolder = (AccountViewHolder) holder;
                // position is below accounts.size() here, because only those positions get type 1.
                LinkedAccount account = accounts.get(position);
                accountHolder.nameView.setText(account.getName());
                // Tapping the name and tapping the remove button get separate listener objects,
                // each given the holder and the account of this bind; both are replaced on every
                // rebind, so a recycled row acts on its new account.
                accountHolder.nameView.setOnClickListener(new LinkedAccountClickListener2(accountHolder, account));
                accountHolder.removeButton.setOnClickListener(new LinkedAccountClickListener(accountHolder, account));
        }
    }

    /**
     * Each branch inflates its layout without attaching it to parent and checks the required views
     * in order, throwing NullPointerException with the resource name of the first one missing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView;
        switch (viewType) {
            // The add cell layout needs a name text, three guidelines and an image, and its root
            // must be a ConstraintLayout.
            case 0:
                itemView = layoutInflater
                        .inflate(LayoutIds.cell_username_password_add_account, parent, false);

                final TextView nameView = itemView.findViewById(ViewIds.account_name);
                if (nameView != null) {
                    final Guideline bottomView = itemView.findViewById(ViewIds.device_image_bottom_guideline);
                    if (bottomView != null) {
                        final Guideline endView = itemView.findViewById(ViewIds.device_image_end_guideline);
                        if (endView != null) {
                            final Guideline topView = itemView.findViewById(ViewIds.device_image_top_guideline);
                            if (topView != null) {
                                final ImageView imageView = itemView.findViewById(ViewIds.fab_outer_left);
                                if (imageView != null) {
                                    final ConstraintLayout root = (ConstraintLayout) itemView;
                                    // The root is passed twice, as the layout root and as another
                                    // of the binding's views.
                                    final GuidelineLayoutBinding binding =
                                            new GuidelineLayoutBinding(root, nameView, bottomView, endView, topView,
                                                    imageView, root
                                            );
                                    // Every type 0 path either returns here or throws, so control
                                    // never falls through into case 1.
                                    return new AddAccountViewHolder(binding);
                                }
                                else {
                                    throw new NullPointerException(
                                            "Missing required view with ID: " + itemView.getResources()
                                                    .getResourceName(ViewIds.fab_outer_left));
                                }
                            }
                            else {
                                throw new NullPointerException(
                                        "Missing required view with ID: " + itemView.getResources()
                                                .getResourceName(ViewIds.device_image_top_guideline));
                            }
                        }
                        else {
                            throw new NullPointerException(
                                    "Missing required view with ID: " + itemView.getResources()
                                            .getResourceName(ViewIds.device_image_end_guideline));
                        }
                    }
                    else {
                        throw new NullPointerException(
                                "Missing required view with ID: " + itemView.getResources()
                                        .getResourceName(ViewIds.device_image_bottom_guideline));
                    }
                }
                else {
                    throw new NullPointerException(
                            "Missing required view with ID: " + itemView.getResources()
                                    .getResourceName(ViewIds.account_name));
                }
            // Any view type other than 0 gets the account row, which needs an avatar, a name, a
            // bottom line, four guidelines and the remove image.
            case 1:
            default:
                itemView = layoutInflater.inflate(LayoutIds.cell_username_password_account, parent, false);

                final CircularImageView avatarView = itemView.findViewById(ViewIds.account_avatar_image);
                if (avatarView != null) {
                    final TextView nameView1 = itemView.findViewById(ViewIds.account_name);
                    if (nameView1 != null) {
                        final View bottomLine = itemView.findViewById(ViewIds.bottom_line);
                        if (bottomLine != null) {
                            final Guideline closeButtonView = itemView.findViewById(ViewIds.close_button_guideline);
                            if (closeButtonView != null) {
                                final Guideline bottomView1 = itemView.findViewById(ViewIds.device_image_bottom_guideline);
                                if (bottomView1 != null) {
                                    final Guideline endView1 = itemView.findViewById(ViewIds.device_image_end_guideline);
                                    if (endView1 != null) {
                                        final Guideline topView1 = itemView.findViewById(ViewIds.device_image_top_guideline);
                                        if (topView1 != null) {
                                            final ImageView closeButton = itemView.findViewById(ViewIds.remove_linked_account);
                                            if (closeButton != null) {
                                                final ConstraintLayout root1 = (ConstraintLayout) itemView;
                                                // Of these views the holder keeps only title and
                                                // image, as the name view and the remove button.
                                                final GuidedAvatarBinding binding1 =
                                                        new GuidedAvatarBinding(root1, avatarView, nameView1, bottomLine,
                                                                closeButtonView, bottomView1, endView1, topView1, closeButton
                                                        );
                                                final AccountViewHolder holder = new AccountViewHolder(binding1);
                                                return holder;
                                            }
                                            else {
                                                throw new NullPointerException(
                                                        "Missing required view with ID: " + itemView.getResources()
                                                                .getResourceName(ViewIds.remove_linked_account));
                                            }
                                        }
                                        else {
                                            throw new NullPointerException(
                                                    "Missing required view with ID: " + itemView.getResources()
                                                            .getResourceName(ViewIds.device_image_top_guideline));
                                        }
                                    }
                                    else {
                                        throw new NullPointerException(
                                                "Missing required view with ID: " + itemView.getResources()
                                                        .getResourceName(ViewIds.device_image_end_guideline));
                                    }
                                }
                                else {
                                    throw new NullPointerException(
                                            "Missing required view with ID: " + itemView.getResources()
                                                    .getResourceName(ViewIds.device_image_bottom_guideline));
                                }
                            }
                            else {
                                throw new NullPointerException(
                                        "Missing required view with ID: " + itemView.getResources()
                                                .getResourceName(ViewIds.close_button_guideline));
                            }
                        }
                        else {
                            throw new NullPointerException(
                                    "Missing required view with ID: " + itemView.getResources()
                                            .getResourceName(ViewIds.bottom_line));
                        }
                    }
                    else {
                        throw new NullPointerException(
                                "Missing required view with ID: " + itemView.getResources()
                                        .getResourceName(ViewIds.account_name));
                    }
                }
                else {
                    throw new NullPointerException(
                            "Missing required view with ID: " + itemView.getResources()
                                    .getResourceName(ViewIds.account_avatar_image));
                }
        }
    }

    /**
     * Holds the name view and remove button of one account row; onBindViewHolder replaces their
     * text and listeners on each bind.
     */
    public class AccountViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to, for the click listeners. */
        public final LinkedAccountsAdapter adapter = LinkedAccountsAdapter.this;
        public TextView nameView;
        public ImageView removeButton;

        /**
         * binding.title becomes nameView and binding.image becomes removeButton; the holder keeps
         * none of the other bound views.
         */
        public AccountViewHolder(GuidedAvatarBinding binding) {
            super(binding.getRoot());
            this.nameView = binding.title;
            this.removeButton = binding.image;
        }
    }

    /**
     * Holder for the trailing add cell; it needs no bind step and handles its own clicks.
     */
    public class AddAccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AddAccountViewHolder(GuidelineLayoutBinding binding) {
            super(binding.getRoot());
            // The click listener is set once here on the whole cell, and onBindViewHolder never
            // changes it.
            binding.getRoot().setOnClickListener(this);
        }

        /**
         * listener must be a UsernamePasswordAccountsFragment, or this cast throws
         * ClassCastException. A null listener passes the cast but throws NullPointerException at
         * listener2.
         */
        @Override
        public void onClick(View view) {
            ((UsernamePasswordAccountsFragment) LinkedAccountsAdapter.this.listener).listener2.showCompletion();
        }
    }

    /**
     * Declares no methods; the add cell relies on the listener also being a
     * UsernamePasswordAccountsFragment.
     */
    public interface LinkedAccountListener {

    }
}
