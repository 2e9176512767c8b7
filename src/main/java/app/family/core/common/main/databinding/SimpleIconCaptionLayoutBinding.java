package app.family.core.common.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout simple_icon_caption_layout.xml. */
public final class SimpleIconCaptionLayoutBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.TextView caption;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView icon;

  private SimpleIconCaptionLayoutBinding(@NonNull android.view.View rootView, @NonNull android.widget.TextView caption, @NonNull android.widget.TextView title, @NonNull android.widget.ImageView icon) {
    this.rootView = rootView;
    this.caption = caption;
    this.title = title;
    this.icon = icon;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleIconCaptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleIconCaptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_icon_caption_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static SimpleIconCaptionLayoutBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.caption;
      android.widget.TextView caption = rootView.findViewById(id);
      if (caption == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.icon;
      android.widget.ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      return new SimpleIconCaptionLayoutBinding((android.view.View) rootView, caption, title, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
