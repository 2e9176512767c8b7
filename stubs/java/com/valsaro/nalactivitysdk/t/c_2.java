// Stand-in for the NAL activity SDK's sign-in screen options (shrunk com.valsaro.nalactivitysdk.t.c_2): a NalOverride set field by field.
package com.valsaro.nalactivitysdk.t;

import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.UserCustomDetails;

public class c_2 extends NalOverride {
    private boolean showKLMI;
    private boolean showUserId;
    private boolean showDefaultReturnHeaderImage;
    private boolean showDefaultReturnHeaderText;
    private boolean showNotMe;
    private boolean showGetTmoidButton;
    private boolean showBackButton;
    private UserCustomDetails userCustomDetails;

    public void setShowKLMI(boolean value) { showKLMI = value; }
    public void setShowUserId(boolean value) { showUserId = value; }
    public void setShowDefaultReturnHeaderImage(boolean value) { showDefaultReturnHeaderImage = value; }
    public void setShowDefaultReturnHeaderText(boolean value) { showDefaultReturnHeaderText = value; }
    public void setShowNotMe(boolean value) { showNotMe = value; }
    public void setShowGetTmoidButton(boolean value) { showGetTmoidButton = value; }
    public void setShowBackButton(boolean value) { showBackButton = value; }
    public void setUserCustomDetails(UserCustomDetails value) { userCustomDetails = value; }

    @Override public boolean showKLMI() { return showKLMI; }
    @Override public boolean showUserId() { return showUserId; }
    @Override public boolean showDefaultReturnHeaderImage() { return showDefaultReturnHeaderImage; }
    @Override public boolean showDefaultReturnHeaderText() { return showDefaultReturnHeaderText; }
    @Override public boolean showNotMe() { return showNotMe; }
    @Override public boolean showGetTmoidButton() { return showGetTmoidButton; }
    @Override public boolean showBackButton() { return showBackButton; }
    @Override public UserCustomDetails userCustomDetails() { return userCustomDetails; }
}
