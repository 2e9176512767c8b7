package com.telleria.circlehome.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.familycontrols.R;

import java.util.List;

/** The rows of a bottom sheet: view type 0 is the sheet's title, any other an option to tap. */
public class BottomSheetOptionsAdapter extends RecyclerView.Adapter<BottomSheetOptionsAdapter.RowViewHolder> {
    private final Context context;
    private final List<OptionItem> items;

    public BottomSheetOptionsAdapter(Context context, List<OptionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes = viewType == 0 ? R.layout.item_bottomsheet_title : R.layout.item_bottomsheet_option;
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new RowViewHolder(row, viewType == 0 ? R.id.txtBottomSheetTitle : R.id.txtOptionName);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        OptionItem item = items.get(position);
        if (item.getDisplayStr() != null) {
            holder.textView.setText(item.getDisplayStr());
        } else {
            holder.textView.setText(context.getString(item.getStrResId()));
        }
        holder.itemView.setOnClickListener(item.getClickListener());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        RowViewHolder(View itemView, int textViewId) {
            super(itemView);
            textView = itemView.findViewById(textViewId);
        }
    }
}
