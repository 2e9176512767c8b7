package com.valsaro.tmoid.sdk.impl.inbound.nal;

/**
 * The native sign-in screen as its presenter and the login callbacks drive it.
 */
public interface INalView {

    void enableUserid(boolean enable);

    void finishActivity();

    boolean isKlmiChecked();

    void setDefaultReturnHeaderImage(String name);

    void setDefaultReturnHeaderText(String name, CharSequence returnHeaderText);

    void setHeaderImage();

    void setHeaderText(CharSequence headerText);

    void setReturnHeaderText(CharSequence returnHeaderText);

    void setSignInReturnText();

    void setUserID(String userId);

    void showBackButton(boolean show);

    void showBioRegisterAlertDialog();

    void showKlmi(boolean show);

    void showNotme(boolean show, String name);

    void showProgress(boolean show);

    void showSelroVoStatus(String status);

    void showSignup(boolean show);

    void showUserid(boolean show);

    void startBioDeRegister();

    void startSelroVoWeb(String deepLinkUrl);

    void validateBioAuthentication();

    void popAlertDialog(String message, String errorType);

    void serverActionType(String actionType, String response);

    void startServerAction(String response, int requestCode);
}
