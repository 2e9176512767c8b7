package com.telleria.circlehome.hardware.pairing;

import com.telleria.circlehome.hw.ui.WiFiPasswordActivity.PairingResult;

/** The result of a pairing run, with the pairing information it ran with. */
public class PairingOutcome {
    private final PairingResult pairingResult;
    private final PairingInfo pairingInfo;

    public PairingOutcome(PairingResult pairingResult, PairingInfo pairingInfo) {
        this.pairingResult = pairingResult;
        this.pairingInfo = pairingInfo;
    }

    public PairingResult getPairingResult() {
        return pairingResult;
    }

    public PairingInfo getPairingInfo() {
        return pairingInfo;
    }
}
