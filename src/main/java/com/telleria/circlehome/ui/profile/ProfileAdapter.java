package com.telleria.circlehome.ui.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The rows of the profile screen (ProfileItem), each a title that opens its feature. */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.RowViewHolder> {
    private List<ProfileItem> data = new ArrayList<>();

    public void setData(List<ProfileItem> data) {
        this.data = data;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        ProfileItem item = data.get(position);
        holder.title.setText(item.getTitleResId());
        holder.itemView.setOnClickListener(item.getClickListener());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getTitleResId();
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        RowViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView;
        }
    }
}
