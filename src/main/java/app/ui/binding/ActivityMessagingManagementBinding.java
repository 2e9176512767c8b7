package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Views of the conversation screen (layout activity_messaging_management): a toolbar showing the
 * contact's avatar and name, and the container of the conversation fragment.
 */
public final class ActivityMessagingManagementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbarView;
    @NonNull
    public final AvatarToolbar toolbar;
    @NonNull
    public final FrameLayout fragmentContainer;

    /** The toolbar's contact avatar and name. */
    public static final class AvatarToolbar {
        @NonNull
        public final CircularImageView avatar;
        @NonNull
        public final TextView title;

        public AvatarToolbar(@NonNull CircularImageView avatar, @NonNull TextView title) {
            this.avatar = avatar;
            this.title = title;
        }
    }

    public ActivityMessagingManagementBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbarView,
            @NonNull AvatarToolbar toolbar, @NonNull FrameLayout fragmentContainer) {
        this.root = root;
        this.toolbarView = toolbarView;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityMessagingManagementBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_messaging_management, null, false);
        return new ActivityMessagingManagementBinding((LinearLayout) root,
                (Toolbar) root.findViewById(R.id.toolbar),
                new AvatarToolbar((CircularImageView) root.findViewById(R.id.toolbar_avatar),
                        (TextView) root.findViewById(R.id.toolbar_title)),
                (FrameLayout) root.findViewById(R.id.fragment_container));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
