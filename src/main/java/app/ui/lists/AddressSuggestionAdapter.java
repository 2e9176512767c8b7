/*
 * Supplies address suggestions to a dropdown: each row shows the address string split at its first
 * comma into a title and a subtitle. The filter never narrows anything; every pass republishes the
 * whole addresses list and replaces the adapter's items with it. Rows are read from the addresses
 * field, not from the ArrayAdapter's own items.
 */
package app.ui.lists;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import app.ui.binding.TextDividerBinding;

import java.util.ArrayList;
import java.util.List;

public class AddressSuggestionAdapter extends ArrayAdapter<Address> {

    /**
     * Source for both the filter and getView; holds a copy of the constructor's list.
     */
    public List<Address> addresses;
    /**
     * Binding of the row last built or recycled in getView; each call overwrites it.
     */
    public TextDividerBinding suggestionBinding;

    public final Filter suggestionFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A picked suggestion becomes whatever o0 returns for its Address.
            return b.l.e.x.h.o0(
                    (Address) resultValue);
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // The constraint is never read, so empty or null input also gives the full list.
            FilterResults filterResults = new FilterResults();
            List<Address> allAddresses = addresses;
            filterResults.values = allAddresses;
            filterResults.count = allAddresses.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            AddressSuggestionAdapter.this.clear();
            AddressSuggestionAdapter.this.addAll((List<Address>) results.values);
            AddressSuggestionAdapter.this.notifyDataSetChanged();
        }
    };

    public AddressSuggestionAdapter(Context context, List<Address> addresses) {
        super(context, 0, addresses);

        // The copy keeps this list distinct from the one handed to super, so the clear() in
        // publishResults cannot empty the list it then re-adds.
        this.addresses = new ArrayList<>(addresses);
    }

    @Override
    public Filter getFilter() {
        return suggestionFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated when convertView carries no binding. Otherwise the recycled views are rebound
        // and convertView is returned.
        if (convertView != null && convertView.getTag() instanceof TextDividerBinding) {
            suggestionBinding = (TextDividerBinding) convertView.getTag();
        } else {
            suggestionBinding = null;
        }
        if (suggestionBinding == null) {
            View sugView = LayoutInflater.from(getContext()).inflate(R.layout.cell_pick_me_up_suggestion, parent, false);
            // missingId tracks the lookup in progress, so after a null it names the first view
            // missing from the layout.
            int missingId = R.id.address_text_view;
            TextView addressText = (TextView) sugView.findViewById(missingId);
            if (addressText != null) {
                missingId = R.id.divider_line;
                View dividerLine = sugView.findViewById(missingId);
                if (dividerLine != null) {
                    missingId = R.id.title_text_view;
                    TextView titleText = (TextView) sugView.findViewById(missingId);
                    if (titleText != null) {
                        suggestionBinding = new TextDividerBinding((ConstraintLayout) sugView, addressText, dividerLine, titleText);
                        sugView.setTag(suggestionBinding);
                    }
                }
            }
            if (suggestionBinding == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(sugView.getResources().getResourceName(missingId)));
            }
        }

        List<Address> currentAddresses = addresses;
        // Positions past the end of addresses keep whatever text the row already had.
        if (currentAddresses != null && position < currentAddresses.size()) {
            // First part of the address line is the title, the remainder after ", " the subtitle.
            String addressLine = b.l.e.x.h.o0(addresses.get(position));
            String[] texts;
            if (addressLine == null) {
                texts = new String[]{"", ""};
            } else {
                // Example: "12 Main St, Springfield, IL" gives the title "12 Main St" and, after
                // skipping the comma and the next character, the subtitle "Springfield, IL". With
                // no comma, or only a trailing one, the title and subtitle are the same text.
                String[] parts = addressLine.split(",");
                if (parts.length < 2) {
                    texts = new String[]{parts[0], parts[0]};
                } else {
                    texts = new String[]{parts[0], addressLine.substring(parts[0].length() + 2)};
                }
            }

            suggestionBinding.title.setText(texts[0]);
            suggestionBinding.subtitle.setText(texts[1]);
        }
        return suggestionBinding.root;
    }
}
