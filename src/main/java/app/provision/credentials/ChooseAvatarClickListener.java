/*
 * Handles clicks in the add-device fragment by opening ChooseAvatarActivity and passing the
 * fragment's current avatar as EXTRA_AVATAR.
 */
package app.provision.credentials;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;

public final class ChooseAvatarClickListener implements View.OnClickListener {
    public final UsernamePasswordAddDeviceFragment owner;

    public ChooseAvatarClickListener(UsernamePasswordAddDeviceFragment usernamePasswordAddDeviceFragment) {
        this.owner = usernamePasswordAddDeviceFragment;
    }

    @Override
    public final void onClick(View view) {
        UsernamePasswordAddDeviceFragment fragment = this.owner;
        Intent intent = new Intent(fragment.getActivity(), ChooseAvatarActivity.class);
        intent.putExtra("EXTRA_AVATAR", fragment.avatar);
        // Started for a result with request code 4, so Android delivers the reply to this
        // fragment's onActivityResult under that code.
        fragment.startActivityForResult(intent, 4);
    }
}
