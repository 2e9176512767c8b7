package com.dallenia.safepath.family.core.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A price plan: what it costs, how often it bills, and which features it enables for which device
 * type.
 */
public class PricePlan implements Serializable
{
    private Long          id;
    private String        name;
    private String        productId;
    private DeviceType    type;
    private Integer       tier;
    private double        cost;
    private int           billingPeriod;
    private int           billingPeriodUnit;
    private boolean       breadcrumbsEnabled;
    private boolean       driveEnabled;
    private boolean       inAppSubscriptionEnabled;
    private boolean       phoneSecurityEnabled;
    private PricePlanData data;
    private List<PricePlanDeviceType> types;
    private List<PricePlanProfileType> profiles;

    public Long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getProductId()
    {
        return productId;
    }

    public DeviceType getType()
    {
        return type;
    }

    public Integer getTier()
    {
        return tier;
    }

    public double getCost()
    {
        return cost;
    }

    public int getBillingPeriod()
    {
        return billingPeriod;
    }

    public int getBillingPeriodUnit()
    {
        return billingPeriodUnit;
    }

    public boolean isBreadcrumbsEnabled()
    {
        return breadcrumbsEnabled;
    }

    public boolean isDriveEnabled()
    {
        return driveEnabled;
    }

    public boolean isInAppSubscriptionEnabled()
    {
        return inAppSubscriptionEnabled;
    }

    public boolean isPhoneSecurityEnabled()
    {
        return phoneSecurityEnabled;
    }

    public PricePlanData getData()
    {
        return data;
    }

    /** The plan's features per device type, one entry for each type it covers. */
    public List<PricePlanDeviceType> getTypes()
    {
        return types;
    }

    /** The plan's limit on profiles per profile type. */
    public List<PricePlanProfileType> getProfiles()
    {
        return profiles;
    }
}
