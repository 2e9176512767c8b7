package tracking.events.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The accessibility settings info event: ComponentEvent with each setting and whether it is
 * enabled.
 */
public class BasicComponentEvent
    extends ComponentEvent
{

    @SerializedName("accessibility_settings")
    @Expose
    private List<SettingItem> accessibilitySettings;

    public BasicComponentEvent withAccessibilitySettings(List<SettingItem> accessibilitySettings) {
        this.accessibilitySettings = accessibilitySettings;
        return this;
    }

}
