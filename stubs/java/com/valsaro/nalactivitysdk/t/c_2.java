// Stand-in name for the NAL activity SDK's sign-in screen options (shrunk com.valsaro.nalactivitysdk.t.c_2): the same
// class as the app's ConsentSettings (the listener NALActivity reads), set field by field under the setters' names.
package com.valsaro.nalactivitysdk.t;

import app.auth.model.ConsentDetails;
import app.auth.model.ConsentSettings;

public class c_2 extends ConsentSettings {
    public void setShowKLMI(boolean value) { sound = value; }
    public void setShowUserId(boolean value) { vibration = value; }
    public void setShowDefaultReturnHeaderImage(boolean value) { light = value; }
    public void setShowDefaultReturnHeaderText(boolean value) { badge = value; }
    public void setShowNotMe(boolean value) { alert = value; }
    public void setShowGetTmoidButton(boolean value) { preview = value; }
    public void setShowBackButton(boolean value) { sticky = value; }
    public void setUserCustomDetails(ConsentDetails value) { details = value; }
}
