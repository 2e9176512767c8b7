/*
 * Runs a SIM authentication challenge through a TelephonyManager bound to one slot's subscription.
 * authenticate turns the hex challenge into Base64 and sends it to the card. It then converts the
 * Base64 answer back to hex and wraps it in a SimAuthResponse whose flag depends on the first byte
 * tag. hexDigitValue and hexToBytes parse the hex and reject bad input with NumberFormatException.
 */
package tmo.sdk.auth.sim;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import app.auth.carrier.sdk.aka.sim.SimAuthResponse;
import app.auth.sim.SdkUtil;

public class SimAkaAuthenticator {
  public TelephonyManager telephonyManager = null;

  public SimAkaAuthenticator(Context context, int slotIndex) {
    // Bind to the subscription in the given SIM slot; -1 selects slot 0
    telephonyManager = ((TelephonyManager) context.getSystemService("phone"))
        .createForSubscriptionId(((SubscriptionManager) context.getSystemService("telephony_subscription_service"))
            .getActiveSubscriptionInfoForSimSlotIndex(slotIndex == -1 ? 0 : slotIndex).getSubscriptionId());
  }

  /**
   * Maps one hex character to 0..15 in either case; for example, 'c' gives 99 - 97 + 10 = 12 and
   * '7' gives 7.
   */
  public static int hexDigitValue(char ch) {
    if ('0' <= ch && ch <= '9') {
      return ch - 48;
    }
    int base = 97;
    if ('a' > ch || ch > 'f') {
      base = 65;
      if ('A' > ch || ch > 'F') {
        throw new NumberFormatException(ch + " is not a valid hex digit");
      }
    }
    return ch - base + 10;
  }

  public static byte[] hexToBytes(String hex) {
    byte[] bytes;
    if (hex == null) {
      bytes = new byte[0];
    } else {
      if (hex.length() % 2 != 0) {
        throw new NumberFormatException(hex + " is not a valid hex string");
      }
      // The first byte holds the decoded length and is stripped below
      bytes = new byte[hex.length() / 2 + 1];
      bytes[0] = (byte) (hex.length() / 2);
      int charIndex = 0;
      int byteIndex = 1;
      // Each pass combines two characters into one byte. For example, "0A1F" fills bytes as [2,
      // 10, 31], and the copy below returns [10, 31]; null input gives an empty array.
      while (charIndex < hex.length()) {
        int high = hexDigitValue(hex.charAt(charIndex)) * 16;
        bytes[byteIndex] = (byte) (hexDigitValue(hex.charAt(charIndex + 1)) + high & 0xff);
        charIndex += 2;
        byteIndex++;
      }
    }
    if (bytes.length == 0) {
      return bytes;
    }
    byte[] result = new byte[bytes.length - 1];
    System.arraycopy(bytes, 1, result, 0, bytes.length - 1);
    return result;
  }

  public SimAuthResponse authenticate(String challengeHex) {
    // The challenge hex is decoded to raw bytes and Base64-encoded before it reaches
    // getIccAuthentication; a null challenge sends the encoding of an empty array.
    String request = Base64.encodeToString(hexToBytes(challengeHex), 2);
    String iccAuthentication = telephonyManager.getIccAuthentication(2, 129, request);
    Object[] noArgs = new Object[0];
    timber.log.Timber.Tree logger = timber.log.Timber.asTree();
    logger.d("IccAkaAuthResponse build", noArgs);
    String responseHex =
        iccAuthentication == null ? null : SdkUtil.bytesToHex(Base64.decode(iccAuthentication, 2));
    SimAuthResponse result = null;
    if (responseHex != null) {
      String tag = responseHex.substring(0, 2);
      // Throws if the response is not valid hex
      hexToBytes(responseHex);
      // Any tag other than DB or DC keeps this default with the flag false; only DC sets the flag
      // true.
      result = new SimAuthResponse(SdkUtil.hexStringToBytes(responseHex), false);
      logger.d("Response tag: " + tag);
      if (tag.equalsIgnoreCase("DB")) {
        result = new SimAuthResponse(SdkUtil.hexStringToBytes(responseHex), false);
      } else if (tag.equalsIgnoreCase("DC")) {
        result = new SimAuthResponse(SdkUtil.hexStringToBytes(responseHex), true);
      }
    } else {
      logger.d("IccAkaAuthResponse build failed!");
    }
    return result;
  }
}
