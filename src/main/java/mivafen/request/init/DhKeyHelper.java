/*
 * Supplies two inputs to the encrypted device attribute request. The first is a Diffie-Hellman
 * shared secret computed from the device private key and the server public key. The second is the
 * plaintext JSON of device attributes. Key agreement and JSON building failures are reported as
 * ASDKException through ExceptionMapper.
 */
package mivafen.request.init;

import android.content.Context;

import app.auth.jwt.DhKeyUtils;
import app.auth.jwt.KeyPairManager;
import app.auth.sim.SdkUtil;
import app.telephony.identity.SubscriberInfo;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import auth.feature.AppConfig;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.KeyAgreement;

import org.json.JSONObject;

public class DhKeyHelper {
    public static DhKeyHelper instance;

    public final byte[] computeSharedSecret(PublicKey mServerPublicKey, PrivateKey mDevicePrivateKey) throws ASDKException {
        /**
         *  Using Diffie Hellman protocol Device Side gets common secret
         *  from Device Private key and Server Public key
         */
        byte[] secret;
        // A null private key is rejected with NULL_VALUE before any key agreement work begins.
        if(mDevicePrivateKey == null) {
            timber.log.Timber.d("doDatV2Call : generateCommonSecret: Device private key is missing");
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Device private key is missing");

        }
        // Any failure during the agreement, such as a key of the wrong type, becomes
        // UN_SUPPORTED_OPERATION carrying the original message.
        try {
            KeyAgreement keyAgreement = KeyAgreement.getInstance("DH");
            keyAgreement.init(mDevicePrivateKey);
            // Passing true to doPhase marks this as the last phase, which a two-party agreement
            // needs before generateSecret can be called.
            keyAgreement.doPhase(mServerPublicKey, true);
            secret = keyAgreement.generateSecret();
        } catch (Exception e) {
            timber.log.Timber.e(e.getMessage());
            throw ExceptionMapper.getInstance().systemError(ErrorCode.UN_SUPPORTED_OPERATION, e.getMessage());
        }
        return secret;
    }

    public final JSONObject buildDeviceAttributes(KeyPair keyPair, Context context) throws ASDKException {
        String fcmToken = AppConfig.INSTANCE.tokenUrl;
        String msisdn = null;
        String imei = null;
        String imsi = null;

        // The reads run in the order imsi, imei, msisdn, so a SecurityException at the imei read
        // still keeps the imsi value.
        try {
            // a missing permission leaves the remaining identifiers null
            imsi = SubscriberInfo.getSubscriberId(context);
            imei = SdkUtil.getDeviceImei(context);
            msisdn = SdkUtil.getPhoneNumber(context);
        } catch (SecurityException e) {
            timber.log.Timber.e(e + " Using empty values for imsi, imei and msisdn");
        }

        JSONObject deviceAttributesJson = new JSONObject();
        try {
            timber.log.Timber.d("doDatV2Call : FCM ID:%s",fcmToken);
            // Each identifier is added only when it is present and non-empty, so the JSON may
            // carry any subset of FCM_ID, msisdn, imei and imsi.
            if (fcmToken != null && !fcmToken.isEmpty()) {
                deviceAttributesJson.put("FCM_ID", fcmToken);
            }

            timber.log.Timber.d("doDatV2Call : MSISDN ID:%s",msisdn);
            if (msisdn != null && !msisdn.isEmpty()) {
                deviceAttributesJson.put("msisdn", msisdn);
            }

            timber.log.Timber.d("doDatV2Call : IMEI ID:%s",imei);
            if (imei != null && !imei.isEmpty()) {
                deviceAttributesJson.put("imei", imei);
            }

            timber.log.Timber.d("doDatV2Call : IMSI ID:%s",imsi);
            if (imsi != null && !imsi.isEmpty()) {
                deviceAttributesJson.put("imsi", imsi);
            }

            // Pop_Signing_Key is added whenever the earlier puts succeed, as the PEM text of the
            // public key from KeyPairManager.
            String popSigningKey = DhKeyUtils.toPemPublic(KeyPairManager.getInstance().getPublicKey(context));
            timber.log.Timber.d("doDatV2Call : Got PopSigningKey=\n" + popSigningKey);
            deviceAttributesJson.put("Pop_Signing_Key", popSigningKey);

        } catch (Exception e) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE, "can't build deviceAttributesJson element" + e);
        }
        return deviceAttributesJson;
    }
}
