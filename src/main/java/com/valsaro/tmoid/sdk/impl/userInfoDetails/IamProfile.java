/*
 * Holds a user's profile as Gson-mapped strings and can pass between Android components as a
 * Parcelable, with the Parcel constructor and writeToParcel mirroring each other field by field.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IamProfile implements Parcelable{
  


  public String getImpu1() {
    return impu1;
  }

  public String getImpu2() {
    return impu2;
  }

  public String getUserId() {
    return userId;
  }

  public String getEmail() {
    return email;
  }

  public String getImpi1() {
    return impi1;
  }

  public String getFirstname() {
    return firstname;
  }

  public String getLastname() {
    return lastname;
  }

  /**
   * Each serialized name equals its field name, so JSON keys map one-to-one; firstname and
   * lastname are package-private, the rest private.
   */
  @SerializedName("impu1")
  private String impu1;
  @SerializedName("impu2")
  private String impu2;
  @SerializedName("userId")
  private String userId;
  @SerializedName("email")
  private String email;
  @SerializedName("impi1")
  private String impi1;
  @SerializedName("firstname")
  String firstname;
  @SerializedName("lastname")
  String lastname;
  
  
  /**
   * Android reads this CREATOR field to rebuild instances from a Parcel; it delegates to the
   * Parcel constructor.
   */
  public static final Creator<IamProfile> CREATOR = new Creator<IamProfile>() {
    @Override
    public IamProfile createFromParcel(Parcel in) {
      return new IamProfile(in);
    }

    @Override
    public IamProfile[] newArray(int size) {
      return new IamProfile[size];
    }
  };

  /**
   * Package-private no-argument constructor that leaves every field null.
   */
  IamProfile() {}

  /**
   * Reads the seven strings in exactly the order writeToParcel writes them; changing one order
   * without the other swaps field values.
   */
  protected IamProfile(Parcel in) {
    impu1 = in.readString();
    impu2 = in.readString();
    userId = in.readString();
    email = in.readString();
    impi1 = in.readString();
    firstname = in.readString();
    lastname = in.readString();
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(impu1);
    dest.writeString(impu2);
    dest.writeString(userId);
    dest.writeString(email);
    dest.writeString(impi1);
    dest.writeString(firstname);
    dest.writeString(lastname);
  }


  @Override
  public String toString() {
    // Shows only userId, email, firstname and lastname; the impu and impi values are left out.
    return " userId: " + userId +"\n emailId: " + email + "\n"
            +" firstName: " + firstname + "\n lastName: " + lastname;
  }


}
