package app.telephony.identity.model;

/**
 * One round of the SIM (EAP-AKA) identity exchange: the request that carries the subscriber's
 * network access identifier and, in the second round, the answer to the SIM challenge.
 */
public class NaiIdentity {

    public final AkaRequest eapSession;

    public NaiIdentity(String deviceId, String nai, String akaChallengeRsp) {
        this.eapSession = new AkaRequest(deviceId, nai, null, akaChallengeRsp);
    }

    /** A later round keeps the message id of the round it answers. */
    public NaiIdentity(String deviceId, String nai, String akaChallengeRsp, int messageId) {
        this(deviceId, nai, akaChallengeRsp);
        this.eapSession.setMessageId(messageId);
    }
}
