/*
 * Holds the label text view of a single-label row so an adapter can bind footer text without
 * looking the view up again.
 */
package app.ui.adapter.holder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowLabelBinding;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public FooterViewHolder(RowLabelBinding rowLabelBinding) {
        super(rowLabelBinding.rootView);
        this.label = rowLabelBinding.labelText;
    }
}
