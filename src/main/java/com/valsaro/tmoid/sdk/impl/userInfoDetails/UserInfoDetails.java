/*
 * Gson model for a user-info payload holding one IamProfile plus lists of extended and associated
 * line items, read through getters only.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.immutables.value.internal.$processor$.meta.$GsonMirrors;

@$GsonMirrors.SerializedName("userInfo")
public class UserInfoDetails {
  public IamProfile getIamProfile() {
    return iamProfile;
  }

  @SerializedName("iamProfile")
  private IamProfile iamProfile;
  // Gson leaves either list null when its key is absent from the JSON, so callers must handle null
  // as well as empty.
  @SerializedName("extendedLines")
  private List<ExtendedLinesItem> extendedLines;
  @SerializedName("associatedLines")
  private List<AssociatedLinesItem> associatedLines;

  public List<ExtendedLinesItem> getExtendedLines(){
    return extendedLines;
  }

  public List<AssociatedLinesItem> getAssociatedLines(){
    return associatedLines;
  }

}
