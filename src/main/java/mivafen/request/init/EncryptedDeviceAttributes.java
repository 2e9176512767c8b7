/*
 * Builds the encrypted device token request and emits it to subscribers, paired with the token
 * endpoint. The device private key and the server public key stored in preferences give a shared
 * secret. The first bytes of that secret become an AES key and the next 16 the IV. The device
 * attribute JSON from DhKeyHelper is encrypted with AES/CBC/PKCS7Padding and Base64 encoded. It is
 * then placed in a request JSON together with the device public key, client fields and device
 * capability flags.
 */
package mivafen.request.init;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import app.auth.jwt.DhKeyUtils;
import app.auth.jwt.KeyAgent;
import app.auth.sim.DeviceInfo;
import app.auth.sim.SdkUtil;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.storage.PreferenceStore;

import auth.feature.AppConfig;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class EncryptedDeviceAttributes implements ObservableOnSubscribe {
    public final DhKeyHelper keyHelper;
    public final Context context;

    @Override
    public final void subscribe(ObservableEmitter t) throws ASDKException {
        DhKeyHelper dhKeyHelper = this.keyHelper;
        Context context = this.context;

        byte[] deviceAttributes;
        try {
            KeyAgent keyAgent = KeyAgent.getInstance();
            // The server key must already be stored under this preference key; it is decoded with
            // the same encoding name used to send the device key.
            String serverPublicKeyString = PreferenceStore.getInstance(context).getString("com.valsaro.mivafen_server_pub_key");
            DHPublicKey serverPublicKey = keyAgent.decodeDhPublicKey(serverPublicKeyString, "NODE_JS_COMPATIBLE");
            timber.log.Timber.d("doDatV2Call : serverPublicKey  - %s", serverPublicKey);
            KeyPair keyPair = keyAgent.getOrCreateKeyPair(context);
            PrivateKey devicePrivateKey = keyPair.getPrivate();
            byte[] commonSecret = dhKeyHelper.computeSharedSecret(serverPublicKey, devicePrivateKey);
            // The key length comes from the cipher name; if truncation yields 32 bytes, the AES
            // key is bytes 0 to 31 of the secret.
            byte[] aesKeyBytes = DhKeyUtils.truncateToBits(commonSecret, keyAgent.keyBitSize("AES-256-CBC"));
            // The IV is the 16 bytes after the key: with a 32 byte key that is bytes 32 to 47.
            // copyOfRange fills a secret shorter than 48 bytes with trailing zeros, and throws if
            // the secret is shorter than the key itself.
            byte[] iv = Arrays.copyOfRange(commonSecret, aesKeyBytes.length, aesKeyBytes.length + 16);
            timber.log.Timber.d("doDatV2Call : IV: %s", Base64.encodeToString(iv, 2));
            JSONObject deviceAttributesJson = dhKeyHelper.buildDeviceAttributes(keyPair, context);
            timber.log.Timber.d("doDatV2Call : deviceAttributes, before encryption: " + deviceAttributesJson.toString());
            // The plaintext is the JSON text in UTF-8. PKCS7 padding always adds bytes up to the
            // next multiple of 16, so 40 bytes encrypt to 48 and 48 bytes to 64.
            byte[] plaintext = deviceAttributesJson.toString().getBytes(Charset.forName("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            Key aesKey = new SecretKeySpec(aesKeyBytes, "AES");
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivSpec);
            deviceAttributes = cipher.doFinal(plaintext);
        } catch (NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "");
        }
        timber.log.Timber.d("doDatV2Call device attributes" + deviceAttributes);

        if (deviceAttributes == null && deviceAttributes.length == 0) {
            timber.log.Timber.d("doDatV2Call : updateUnEnrichedDatReqJson : Device attributes are missing");
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "Device attributes are missing");
        }

        JSONObject datRequestJsonobject = null;
        try {
            String devicePublicKey = KeyAgent.getInstance().encodePublicKey("NODE_JS_COMPATIBLE");
            timber.log.Timber.d("doDatV2Call : encoded devicePublicKey  - %s", devicePublicKey);
            datRequestJsonobject = new JSONObject();
            // The ciphertext is sent as Base64 text under Device_Attributes, next to the encoded
            // device public key.
            String attributeBase64 = Base64.encodeToString(deviceAttributes, 2);
            timber.log.Timber.d("doDatV2Call : deviceAttributes: " + attributeBase64);
            datRequestJsonobject.put("Device_Attributes", attributeBase64);
            datRequestJsonobject.put("Device_PK", devicePublicKey);
            datRequestJsonobject.put("trans_id", AppConfig.INSTANCE.clientId);

            // These flags are sent as the strings "true" or "false", not as JSON booleans.
            datRequestJsonobject.put("isPushNotificationsEnabled", String.valueOf(DeviceInfo.isNotificationsEnabled(context)));
            JSONObject iamJsonobject = new JSONObject();
            iamJsonobject.put("client_id", AppConfig.INSTANCE.authUrl);
            datRequestJsonobject.put("iam", iamJsonobject);
            datRequestJsonobject.put("device", DeviceInfo.buildDeviceInfo(context));

            datRequestJsonobject.put("isDeviceBioEnrolled", String.valueOf(SdkUtil.hasEnrolledBiometrics(context)));
            datRequestJsonobject.put("isDeviceBioCapable", String.valueOf(SdkUtil.canAuthenticate(context)));
            datRequestJsonobject.put("isDeviceBioRegistered", String.valueOf(AppConfig.INSTANCE.isLoggingEnabled));

            timber.log.Timber.d("un-enriched datRequest json: " + datRequestJsonobject.toString());
        } catch (JSONException e) {
            timber.log.Timber.e("unable to build JSON post body %s", e);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE, e.getMessage());
        }
        // The emitted pair holds the endpoint first and the request JSON second, which is the
        // shape DatV2Logger and DatV2PostFunction read.
        String v2Endpoint = EnvironmentConfig.INSTANCE.getConfigValue(AppConfig.INSTANCE.environment, "API_DAT_TOKEN");
        Pair<String,JSONObject> p = new Pair<>(v2Endpoint, datRequestJsonobject);
        t.onNext(p);
    }

    public EncryptedDeviceAttributes(DhKeyHelper keyHelper, Context context) {
        this.keyHelper = keyHelper;
        this.context = context;
    }
}
