/*
 * Shows a list of countries inside a MaterialDialog, with each row giving a country's name, code
 * and flag. Rows are built in onCreateViewHolder from the cell_country layout into a LinearBinding
 * and filled in onBindViewHolder from the countries list by position. The holder itself listens
 * for row clicks: it reports the tapped country to the selection listener, then dismisses the
 * dialog. A tap does nothing while listener is null.
 */
package app.ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.family.devicetracking.CountrySelectionCallback;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.ui.binding.LinearBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.data.model.Country;

import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter {
  public final List<Country> countries;
  public final Context context;
  public final MaterialDialog dialog;
  /**
   * Starts null and is assigned from outside; the click handler checks it before each use.
   */
  public OnCountrySelectedListener listener;

  public CountryListAdapter(Context context, List<Country> countries, MaterialDialog dialog) {
    this.context = context;
    this.countries = countries;
    this.dialog = dialog;
  }

  @Override
  public int getItemCount() {
    return countries.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
    // The position indexes straight into countries, so the list must not change without notifying
    // the adapter.
    Country country = countries.get(position);
    countryViewHolder.nameView.setText(country.getName());
    countryViewHolder.codeView.setText(country.getCode());
    countryViewHolder.flagView.setImageDrawable(country.getDrawable(context));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with the parent for layout params but not attached, since attachToRoot is false.
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.cell_country, parent, false);
    // viewId always holds the id of the latest lookup, so when one of the three views is missing
    // the exception below names that view's resource.
    int viewId = ViewIds.cell_country_code_text_view;
    TextView codeTextView = (TextView) view.findViewById(viewId);
    if (codeTextView != null) {
      viewId = ViewIds.cell_country_image_view;
      ImageView imageView = (ImageView) view.findViewById(viewId);
      if (imageView != null) {
        viewId = ViewIds.cell_country_name_text_view;
        TextView nameTextView = (TextView) view.findViewById(viewId);
        if (nameTextView != null) {
          LinearLayout root = (LinearLayout) view;
          // The root LinearLayout is passed both as the binding root and as its last view
          // argument.
          LinearBinding binding = new LinearBinding(root, codeTextView, imageView, nameTextView, root);
          return new CountryViewHolder(binding, this);
        }
      }
    }
    // a view required by the layout is missing
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public interface OnCountrySelectedListener {}

  /**
   * An inner, non-static class, so CountryListAdapter.this reaches the enclosing adapter. The
   * adapter field holds that same instance, passed in by onCreateViewHolder.
   */
  public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CountryListAdapter adapter;
    public final ImageView flagView;
    public final TextView nameView;
    public final TextView codeView;

    public CountryViewHolder(LinearBinding binding, CountryListAdapter adapter) {
      super(binding.rootView);
      this.adapter = adapter;
      flagView = binding.imageViewNetworkStateImage;
      // Country name goes to the message view and the code to the title view of the shared binding.
      nameView = binding.textViewNetworkStateMessage;
      codeView = binding.textViewNetworkStateTitle;

      // Listen for item click touches
      binding.rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // Check to make sure adapter has listener set
      if (adapter.listener != null) {
        OnCountrySelectedListener selectedListener = CountryListAdapter.this.listener;
        getAdapterPosition();
        Country country = adapter.countries.get(getAdapterPosition());
        ((CountrySelectionCallback) selectedListener).owner.showCountry(country);
        // Choosing a country closes the dialog given to the constructor.
        CountryListAdapter.this.dialog.dismiss();
      }
    }
  }
}
