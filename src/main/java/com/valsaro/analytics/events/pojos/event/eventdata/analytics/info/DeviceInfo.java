/*
 * Describes a device through its screen resolution and size, os, os version and language, oem,
 * model, oem id, storage, a generating application as SoftwareInfo, and a preinstalled client
 * version. Gson uses the @SerializedName keys where they are given, and the field's own Java name
 * elsewhere. Values are stored as given, with no parsing. Each field has a getter, a void setter
 * and a with-method that returns this.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import tracking.events.device.ScreenResolution;

public class DeviceInfo {

    /**
     * ScreenResolution comes from tracking.events.device and is serialized by Gson under
     * screen_resolution.
     */
    @SerializedName("screen_resolution")
    @Expose
    private ScreenResolution screenResolution;

    @SerializedName("screen_size")
    @Expose
    private String screenSize;

    @Expose
    private String os;

    @SerializedName("os_version")
    @Expose
    private String osVersion;

    @Expose
    private String oem;

    @Expose
    private String model;

    @SerializedName("oem_id")
    @Expose
    private String oemId;

    @Expose
    private String storage;

    @SerializedName("os_language")
    @Expose
    private String osLanguage;

    /**
     * Uses the SoftwareInfo type, the same one PageView and InfoObjectEvent use for analytics_sdk,
     * here written under generating_application.
     */
    @SerializedName("generating_application")
    @Expose
    private SoftwareInfo generatingApplication;

    @Expose
    private String preInstalledClientVersion;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public DeviceInfo withOs(String os) {
        this.os = os;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public DeviceInfo withOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getOem() {
        return oem;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public DeviceInfo withOem(String oem) {
        this.oem = oem;
        return this;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public DeviceInfo withModel(String model) {
        this.model = model;
        return this;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public DeviceInfo withOemId(String oemId) {
        this.oemId = oemId;
        return this;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public DeviceInfo withStorage(String storage) {
        this.storage = storage;
        return this;
    }

    /**
     * screenSize is a free-form string kept apart from the structured screenResolution, and
     * nothing here keeps the two consistent.
     */
    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public DeviceInfo withScreenSize(String screenSize) {
        this.screenSize = screenSize;
        return this;
    }

    public ScreenResolution getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(ScreenResolution screenResolution) {
        this.screenResolution = screenResolution;
    }

    public DeviceInfo withScreenResolution(ScreenResolution screenResolution) {
        this.screenResolution = screenResolution;
        return this;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public DeviceInfo withOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
        return this;
    }

    public SoftwareInfo getGeneratingApplication() {
        return generatingApplication;
    }

    public void setGeneratingApplication(SoftwareInfo generatingApplication) {
        this.generatingApplication = generatingApplication;
    }

    public DeviceInfo withGeneratingApplication(SoftwareInfo generatingApplication) {
        this.generatingApplication = generatingApplication;
        return this;
    }

    public String getPreInstalledClientVersion() {
        return preInstalledClientVersion;
    }

    public void setPreInstalledClientVersion(String preInstalledClientVersion) {
        this.preInstalledClientVersion = preInstalledClientVersion;
    }

    /**
     * Returns this DeviceInfo, so it can end a chain like new
     * DeviceInfo().withOs(a).withOsVersion(b).withPreInstalledClientVersion(c).
     */
    public DeviceInfo withPreInstalledClientVersion(String preInstalledClientVersion) {
        this.preInstalledClientVersion = preInstalledClientVersion;
        return this;
    }

}
