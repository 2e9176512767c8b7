/*
 * Holds the second text view of a two-label row so an adapter can bind that text without repeated
 * lookups.
 */
package app.ui.adapter.holder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TwoLabelBinding;

public class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public TextViewHolder(TwoLabelBinding twoLabelBinding) {
        super(twoLabelBinding.root);
        this.label = twoLabelBinding.secondText;
    }
}
