/*
 * Callbacks a provisioning screen implements to show sub-devices, an avatar, a username and
 * completion.
 */
package app.family.provision.usernamepassword;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.SubDevice;

public interface ProvisionView {
    void addSubDevice(SubDevice subDevice);
    void showAvatar(Avatar avatar, String str);
    void showCompletion();
    void showUsername(String str);
}
