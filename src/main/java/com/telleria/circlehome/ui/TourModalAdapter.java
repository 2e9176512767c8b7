package com.telleria.circlehome.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.model.TourModal;
import com.valsaro.familycontrols.R;

import java.util.List;

/** The pages of a tour modal, one TourModal each, for its ViewPager2. */
public class TourModalAdapter extends RecyclerView.Adapter<TourModalAdapter.PageHolder> {
    private final List<TourModal> pages;

    public TourModalAdapter(List<TourModal> pages) {
        this.pages = pages;
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView body;

        PageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgTourModal);
            title = view.findViewById(R.id.txtTourModalTitle);
            body = view.findViewById(R.id.txtTourModalBody);
        }
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tour_modal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        TourModal page = pages.get(position);
        holder.image.setImageResource(page.getImageResId());
        holder.title.setText(page.getTitle());
        holder.body.setText(page.getMessage());
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
