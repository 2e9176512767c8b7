/*
 * Carries a set of cell readings as a Gson data object. Each field is marked @Expose, so it is
 * kept even when Gson is configured to serialize only exposed fields. Values are stored exactly as
 * given, with no parsing or range checks. Callers fill the fields through setters or chained
 * with-methods, and Gson reads and writes the fields directly.
 */
package com.valsaro.myaccount.events.pojos.collector.event.eventdata.issueassist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CellInfo {


    @Expose
    private Long asu;
    @Expose
    private Long cellId;
    @Expose
    private String cellType;
    /**
     * Numeric fields use boxed Long, so an unset value stays null instead of 0, and Gson's default
     * settings leave null fields out of the output.
     */
    @Expose
    private Long dbm;
    @Expose
    @SerializedName("lac_tac")
    private Long lacTac;
    @Expose
    private String mcc;
    @Expose
    private String mnc;
    /**
     * Kept as one String, so the combined readings travel as text and are not split or validated
     * here.
     */
    @Expose
    @SerializedName("rsrp_rsrq_cqi_lte")
    private String rsrpRsrqCqiLte;
    @Expose
    private Long timingAdvance;

    public Long getAsu() {
        return asu;
    }

    public Long getCellId() {
        return cellId;
    }

    public String getCellType() {
        return cellType;
    }

    public Long getDbm() {
        return dbm;
    }

    public Long getLacTac() {
        return lacTac;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getRsrpRsrqCqiLte() {
        return rsrpRsrqCqiLte;
    }

    public Long getTimingAdvance() {
        return timingAdvance;
    }

    public void setAsu(Long asu) {
        this.asu = asu;

    }

    public void setCellId(Long cellId) {
        this.cellId = cellId;

    }

    public void setCellType(String cellType) {
        this.cellType = cellType;

    }

    public void setDbm(Long dbm) {
        this.dbm = dbm;

    }

    public void setLacTac(Long lacTac) {
        this.lacTac = lacTac;

    }

    public void setMcc(String mcc) {
        this.mcc = mcc;

    }

    public void setMnc(String mnc) {
        this.mnc = mnc;

    }

    public void setRsrpRsrqCqiLte(String rsrpRsrqCqiLte) {
        this.rsrpRsrqCqiLte = rsrpRsrqCqiLte;

    }

    public void setTimingAdvance(Long timingAdvance) {
        this.timingAdvance = timingAdvance;

    }

    /**
     * Each with-method sets its field on this instance and returns that same object rather than a
     * copy, so a chain of calls builds one CellInfo.
     */
    public CellInfo withAsu(Long asu) {
        this.asu = asu;
        return this;
    }

    public CellInfo withCellId(Long cellId) {
        this.cellId = cellId;
        return this;
    }

    public CellInfo withCellType(String cellType) {
        this.cellType = cellType;
        return this;
    }

    public CellInfo withDbm(Long dbm) {
        this.dbm = dbm;
        return this;
    }

    public CellInfo withLacTac(Long lacTac) {
        this.lacTac = lacTac;
        return this;
    }

    public CellInfo withMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public CellInfo withMnc(String mnc) {
        this.mnc = mnc;
        return this;
    }

    public CellInfo withRsrpRsrqCqiLte(String rsrpRsrqCqiLte) {
        this.rsrpRsrqCqiLte = rsrpRsrqCqiLte;
        return this;
    }

    public CellInfo withTimingAdvance(Long timingAdvance) {
        this.timingAdvance = timingAdvance;
        return this;
    }


}
