/*
 * Finds the SIM subscriptions this app holds carrier privileges for, then runs a two-round EAP-AKA
 * exchange with a server for the first one and stores the returned app token on it. `call()`
 * builds the list from telephony APIs and throws `NO_CARRIER_PRIVILEGES` if the list is empty. The
 * first `session.execute` returns a challenge, which the SIM answers through
 * `SimAkaAuthenticator`. Keys are then derived, the server MAC is checked and a MAC is added to
 * the reply. A second `execute`, with `firstRequest` false and the same message id, returns the
 * token.
 */
package app.auth.carrier

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Base64
import androidx.core.content.ContextCompat
import app.telephony.identity.CarrierTokenInfo
import app.auth.carrier.sdk.aka.Utils
import app.auth.carrier.sdk.aka.eap.EapAkaRequest
import tmo.sdk.auth.sim.SimAkaAuthenticator
import app.auth.carrier.sdk.aka.sim.SimAuthResponse
import app.telephony.identity.model.AkaSession
import app.telephony.identity.model.NaiIdentity
import app.telephony.identity.model.AkaMessageList
import auth.feature.AppConfig as RunTimeVariables
import app.auth.sim.DeviceInfo
import app.auth.sim.SdkUtil.bytesToHex
import app.auth.sim.concatBytes
import app.auth.sim.createEapAkaResponse
import app.auth.sim.SdkUtil.hexStringToBytes
import app.auth.sim.parseHexInt
import app.environment.EnvironmentConfig
import app.error.ErrorCode
import app.error.mapper.ExceptionMapper
import app.retry.RetryingHttpCall
import com.valsaro.mivafen.helperlib.sit.eap.EapAkaCommon
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException

/**
 * `call()` returns the whole list, but only element 0 ever gets `carrierToken`; any exception in
 * the exchange is logged and rethrown instead.
 */
class CarrierTokenFetcher(val appContext: Context) : RetryingHttpCall<ArrayList<CarrierTokenInfo>>() {
    /**
     * Shared by the two server-reply checks: a missing challenge in round one and a missing token
     * in round two.
     */
    val failureMessage = "Failed to get a successful response from the server."
    override fun call(): ArrayList<CarrierTokenInfo>? {

        val carrierTokenInfos = ArrayList<CarrierTokenInfo>()

        // On Q and above, each privileged subscription is added with its slot and SIM type. Below
        // Q, only the default subscriber is added, with no privilege check and no slot or SIM
        // type.
        val apiVersion = Build.VERSION.SDK_INT
        if (ContextCompat.checkSelfPermission(appContext,
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        ) {
            val tm = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val subsManager = appContext.getSystemService(
                    Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            if (apiVersion >= Build.VERSION_CODES.Q) {
                val cardsInfo = tm.uiccCardsInfo
                val infos = subsManager.activeSubscriptionInfoList
                // A null subscription list is treated as empty, which leads to the
                // `NO_CARRIER_PRIVILEGES` error below.
                for (subinfo in infos.orEmpty()) {
                    val tm3: TelephonyManager =
                            tm.createForSubscriptionId(subinfo.subscriptionId)
                    if (tm3.hasCarrierPrivileges()) {
                        val info = CarrierTokenInfo(tm3.subscriberId)

                        // Finds the card in the same physical slot as the subscription, so the
                        // eSIM flag describes that slot.
                        val uiccInfo = cardsInfo.filter { it.slotIndex == subinfo.simSlotIndex }[0]
                        timber.log.Timber.i("uiccInfo : $uiccInfo")
                        val simType = if (uiccInfo.isEuicc) "eSIM" else "SIM"
                        info.simType = simType
                        /*the slot index of the SIM, not the subscription ID*/
                        info.slotIndex = subinfo.simSlotIndex
                        info.carrierName = subinfo.carrierName.toString()
                        carrierTokenInfos.add(info)
                    }
                }
            } else {

                val info = CarrierTokenInfo(tm.subscriberId)
                info.carrierName = tm.networkOperatorName
                carrierTokenInfos.add(info)
            }
        }

        timber.log.Timber.d("carrierTokenInfos : $carrierTokenInfos")

        // Also reached when `READ_PHONE_STATE` is not granted, because nothing is added in that
        // case.
        if (carrierTokenInfos.isEmpty()) {
            timber.log.Timber.e("Device does not have carrier privileges")
            throw ExceptionMapper.getInstance()
                    .customError(ErrorCode.NO_CARRIER_PRIVILEGES, "no carrier privileges")
        }

        // May be null; it is passed as-is into both `NaiIdentity` objects.
        val deviceId: String? = DeviceInfo.getDeviceId(appContext)

        // Any exception in the exchange is logged and rethrown here, so the caller sees the
        // failure instead of a list with carrierToken left unset.
        try {
            // Only the first subscription is authenticated
            val carrierTokenInfo = carrierTokenInfos[0]

            // This NAI string is used both as the identity sent to the server and as the identity
            // bytes for MK derivation.
            val nai: String = Utils.getImsiEap(carrierTokenInfo.imsi)
            val orchUrl: String = EnvironmentConfig.getConfigValue(
                    RunTimeVariables.getInstance().environment, "SitSes")
            val session = AkaSession(orchUrl)
            val identity = NaiIdentity(deviceId, nai, null)
            // Captured from the first identity and passed to the second `NaiIdentity`, so the
            // follow-up request continues the same EAP session.
            val messageId: Int = identity.eapSession.getMessageId()
            // Marks the initial identity round; it is set to false before the second `execute`.
            session.firstRequest = true
            var resp: AkaMessageList = session.execute(
                    identity,
                    AkaMessageList::class.java) as AkaMessageList


            if (!resp.response.isChallengeRequired) {
                timber.log.Timber.d(failureMessage)

                throw ExceptionMapper.getInstance().customError(null, failureMessage)
            }

            // Rejects a reply whose message does not match the identity that was sent.
            if (!resp.matches(identity)) {
                throw ExceptionMapper.getInstance().customError(null, "wrong message id")
            }

            // Stays null unless the status-"DB" branch completes. A missing challenge, an
            // unparsable request, a null SIM response or any other status all end at the "Aka
            // failure" check.
            var iccChallengeResponse: String? = null

            val icc = resp.response.akaChallenge
            if (icc != null) {
                val simAkaAuthenticator = SimAkaAuthenticator(appContext,
                        carrierTokenInfo.slotIndex
                )
                // Uses the authenticator's own `TelephonyManager`, built for the stored slot
                // index, so the card check matches the SIM that will answer.
                if (!simAkaAuthenticator.telephonyManager.hasIccCard()) {
                    throw ExceptionMapper.getInstance().customError(null, "Icc failure")
                }

                val req: EapAkaRequest? = EapAkaRequest.parse(icc)

                if (req != null) {
                    // The nonce is one length byte plus RAND, then one length byte plus AUTN. For
                    // example, a 16-byte RAND and a 16-byte AUTN give 1+16+1+16 = 34 bytes, sent
                    // hex-encoded to the SIM.
                    val rand = hexStringToBytes(req.rand)
                    val autn = hexStringToBytes(req.autn)

                    val randLen = byteArrayOf(rand.size.toByte())
                    var nonce = concatBytes(randLen, rand)

                    val autnLen = byteArrayOf(autn.size.toByte())
                    nonce = concatBytes(nonce, concatBytes(autnLen, autn))
                    val response: SimAuthResponse?
                    try {
                        response = simAkaAuthenticator.authenticate(bytesToHex(nonce))
                    } catch (e: SecurityException) {
                        ExceptionMapper.getInstance()
                        // This is rethrown as SDKSystemException, which the outer catch logs and
                        // rethrows.
                        throw SDKSystemException(e, e.message)
                    }

                    if (response != null) {
                        // Only this status value yields IK, CK and RES for key derivation. "DC"
                        // throws "Aka retry", and any other value leaves the response unset.
                        if (response.status == parseHexInt("DB")) {
                            // Output buffers that `eapAkaDeriveKeys` fills: K_ENC and K_AUT of 16
                            // bytes each, MSK and EMSK of 64 bytes each.
                            val eapKEnc = ByteArray(16)
                            val eapKAut = ByteArray(16)
                            val eapMsk = ByteArray(64)
                            val eapEmsk = ByteArray(64)

                            // Compute MK from the identity
                            val identityBytes = nai.toByteArray(Charsets.UTF_8)
                            val mk = EapAkaCommon.eapAkaDeriveMk(
                                    identityBytes,
                                    identityBytes.size,
                                    response.ik,
                                    response.ck)

                            // Key derivation to determine K_AUT, the key that is used to
                            // confirm that the server has the same key material.
                            EapAkaCommon.eapAkaDeriveKeys(mk, eapKEnc, eapKAut, eapMsk, eapEmsk)

                            // Verifying the server's MAC
                            val eapRequest = icc.toByteArray(Charsets.UTF_8)
                            val serverMac = req.mac.toByteArray(Charsets.UTF_8)
                            val isServerMacValid =
                                    EapAkaCommon.eapAkaVerifyMac(eapKAut, eapRequest, eapRequest.size, serverMac)
                            timber.log.Timber.d("isServerMacValid: " + (isServerMacValid == 1))
                            if (isServerMacValid != 1) {
                                throw ExceptionMapper.getInstance().customError(null, "Aka failure")
                            }
                            // Adding the MAC value in the response
                            var eapRes = Base64.decode(
                                    createEapAkaResponse(response.res, ByteArray(16), req.identifier),
                                    Base64.DEFAULT)

                            eapRes = EapAkaCommon.eapAkaAddMac(eapKAut, eapRes, eapRes.size)
                            timber.log.Timber.d("MAC (hex): " + bytesToHex(eapRes))

                            timber.log.Timber.d("Creating the EAP response...")
                            // The MAC-bearing bytes from `eapAddMac` are passed in the MAC
                            // argument position, together with the same RES and identifier.
                            iccChallengeResponse = createEapAkaResponse(response.res,
                                    eapRes,
                                    req.identifier)
                        } else if (response.status == parseHexInt("DC")) {
                            throw ExceptionMapper.getInstance().customError(null, "Aka retry")
                        }
                    }
                }
            }

            timber.log.Timber.d("iccChallengeResponse: ${iccChallengeResponse}")
            if (iccChallengeResponse == null) {
                throw ExceptionMapper.getInstance().customError(null, "Aka failure")
            }
            val identityWithResponse =
                    NaiIdentity(deviceId, nai, iccChallengeResponse, messageId)

            // Logs both ids so a mismatch between the two rounds shows up in the logs.
            timber.log.Timber.d("prev messageId: ${messageId} current messageId: ${identityWithResponse.eapSession.getMessageId()}")

            session.firstRequest = false

            resp = session.execute(identityWithResponse,
                    AkaMessageList::class.java) as AkaMessageList

            // The second reply must carry the token; otherwise the exchange fails with the shared
            // message.
            if (!resp.response.hasAkaToken()) {
                timber.log.Timber.d(failureMessage)

                throw ExceptionMapper.getInstance().customError(null, failureMessage)
            }

            if (!resp.matches(identityWithResponse)) {
                throw ExceptionMapper.getInstance().customError(null, null)
            }


            // Only the first subscription's entry is updated; the other entries are returned
            // without a token.
            carrierTokenInfo.carrierToken = resp.response.appToken
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            throw e
        }

        timber.log.Timber.i("carrierTokenInfoList : $carrierTokenInfos")

        return carrierTokenInfos
    }
}
