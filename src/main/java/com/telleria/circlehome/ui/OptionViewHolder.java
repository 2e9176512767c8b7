package com.telleria.circlehome.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.familycontrols.R;

/**
 * A row of an options sheet (item_bottomsheet_option): its name and icon; a tap runs the
 * subclass's click listener, which is asked for in the constructor.
 */
public abstract class OptionViewHolder extends RecyclerView.ViewHolder {
    private final TextView txtName;
    private final ImageView icon;

    public OptionViewHolder(View itemView) {
        super(itemView);
        txtName = itemView.findViewById(R.id.txtOptionName);
        icon = itemView.findViewById(R.id.imgOptionIcon);
        itemView.setOnClickListener(getClickListener());
    }

    public TextView getTxtName() {
        return txtName;
    }

    public ImageView getIcon() {
        return icon;
    }

    public abstract View.OnClickListener getClickListener();
}
