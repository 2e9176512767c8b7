package com.gallevo.sdk.detection;

/** Whether an insurance period started or ended (InsurancePeriodEvent). */
public enum PeriodEventKind {
    Start,
    End
}
