/*
 * Carries one account's data as a mutable bean: identity and login fields, contact details, a
 * status with its change date, a block of price-plan and trial fields, and the account's devices,
 * linked accounts, safe zones, profiles, data and a JSON extras object. Every setter stores the
 * given reference and every getter returns it, with no copying. Equality compares all fields by
 * value. The hash covers every field except credential. toString prints everything but shows a
 * non-null password or credential as asterisks, and the static from(String) builds an instance
 * holding only an id.
 */
package com.dallenia.safepath.family.core.data.model;

import b.l.f.o.c;
import com.google.i18n.phonenumbers.Phonenumber;

import com.google.gson.JsonObject;
import com.dallenia.safepath.family.core.data.model.authentication.Credential;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Account
{
    /**
     * from(String) sets only this field, and it is the first field compared in equals and the
     * first hashed in hashCode.
     */
    @c( "uaid" ) private String               id;
                 private String               username;
                 /**
                  * Kept as a plain String: toString shows it only as *** when set, while equals
                  * and hashCode still use its actual value.
                  */
                 private String               password;
                 /**
                  * Compared in equals but not hashed, and shown as *** by toString when set;
                  * leaving it out of the hash still keeps the contract, since any two accounts
                  * that equals accepts also agree on every hashed field.
                  */
                 private Credential           credential;
                 private String               email;
                 private String               name;
                 private String               notes;
                 private String               language;
                 /**
                  * Compared with PhoneNumber.equals from libphonenumber and printed with that
                  * class's own toString.
                  */
                 private Phonenumber.PhoneNumber phoneNumber;
                 /**
                  * The Date fields are mutable objects that their getters hand out as-is, so
                  * changing a returned Date alters this account and its hashCode; replace a date
                  * through its setter instead of editing it in place.
                  */
                 private Date                 registrationDate;
                 private Date                 lastAccessDate;
                 /**
                  * An AccountStatus constant or null; equals compares it with == because enum
                  * constants are singletons.
                  */
                 private AccountStatus        status;
                 private Date                 statusChangedDate;
                 private Date                 pricePlanActivationDate;
                 private Date                 pricePlanExpirationDate;
                 private Date                 pricePlanRenewalDate;
                 private Date                 pricePlanLastRenewalAttemptDate;
                 /**
                  * Boxed, so it has three states: true, false, and null when never set.
                  */
                 private Boolean              pricePlanTrialEnabled;
                 private TrialMode            pricePlanTrialMode;
                 private Date                 pricePlanTrialStartDate;
                 private Date                 pricePlanTrialEndDate;
                 /**
                  * Boxed Integer, null until set; no range or unit is applied anywhere in this
                  * class.
                  */
                 private Integer              pricePlanCost;
                 /**
                  * pricePlanCurrent and pricePlanNext are separate references compared with
                  * PricePlan.equals; either may be null.
                  */
                 private PricePlan            pricePlanCurrent;
                 private PricePlan            pricePlanNext;
                 /**
                  * Devices keyed by String; equals compares them as maps, so entry order is
                  * irrelevant but every key and value must match.
                  */
                 private Map< String, Device > devices;
                 /**
                  * A List, so equals is order-sensitive: the same linked accounts in a different
                  * order make two accounts unequal.
                  */
                 private List< LinkedAccount > linkedAccounts;
                 /**
                  * Safe zones keyed by String, compared as a map like devices.
                  */
                 private Map< String, SafeZone >    safeZones;
                 /**
                  * Keyed by Long rather than String, so lookups need a Long key; an Integer key
                  * with the same number does not equal the Long key and finds nothing.
                  */
                 private Map< Long, Profile >       profiles;
                 private AccountData          data;
                 /**
                  * Gson JsonObject; its equals compares members structurally, so two extras
                  * objects with the same entries count as equal.
                  */
                 private JsonObject           extras;

    /**
     * Builds an account with only id set and every other field null. Because equals looks at all
     * fields, this stub equals a loaded account with the same id only if that account's other
     * fields are also all null.
     */
    public static Account from( final String id )
    {
        final Account account = new Account();
        account.setId( id );
        return account;
    }

    @Override
    public boolean equals( final Object o )
    {
        // Same reference returns true without walking the fields.
        if ( this == o )
            return true;
        // Uses an exact-class check rather than instanceof, so an instance of a subclass never
        // equals a plain Account and the relation stays symmetric.
        if ( o == null || getClass() != o.getClass() )
            return false;
        final Account account = (Account)o;
        // Objects.equals treats two nulls as equal and null against a value as unequal, and
        // otherwise defers to each field's own equals; the && chain stops at the first field that
        // differs.
        return Objects.equals( id, account.id ) &&
               Objects.equals( pricePlanTrialEnabled, account.pricePlanTrialEnabled ) &&
               Objects.equals( pricePlanCost, account.pricePlanCost ) &&
               Objects.equals( username, account.username ) &&
               Objects.equals( password, account.password ) &&
               Objects.equals( credential, account.credential ) &&
               Objects.equals( email, account.email ) &&
               Objects.equals( name, account.name ) &&
               Objects.equals( notes, account.notes ) &&
               Objects.equals( language, account.language ) &&
               Objects.equals( phoneNumber, account.phoneNumber ) &&
               Objects.equals( registrationDate, account.registrationDate ) &&
               Objects.equals( lastAccessDate, account.lastAccessDate ) &&
               status == account.status &&
               Objects.equals( statusChangedDate, account.statusChangedDate ) &&
               Objects.equals( pricePlanActivationDate, account.pricePlanActivationDate ) &&
               Objects.equals( pricePlanExpirationDate, account.pricePlanExpirationDate ) &&
               Objects.equals( pricePlanRenewalDate, account.pricePlanRenewalDate ) &&
               Objects.equals( pricePlanLastRenewalAttemptDate, account.pricePlanLastRenewalAttemptDate ) &&
               Objects.equals( pricePlanTrialMode, account.pricePlanTrialMode ) &&
               pricePlanTrialMode == account.pricePlanTrialMode &&
               Objects.equals( pricePlanTrialStartDate, account.pricePlanTrialStartDate ) &&
               Objects.equals( pricePlanTrialEndDate, account.pricePlanTrialEndDate ) &&
               Objects.equals( pricePlanCurrent, account.pricePlanCurrent ) &&
               Objects.equals( pricePlanNext, account.pricePlanNext ) &&
               Objects.equals( devices, account.devices ) &&
               Objects.equals( linkedAccounts, account.linkedAccounts ) &&
               Objects.equals( safeZones, account.safeZones ) &&
               Objects.equals( profiles, account.profiles ) &&
               Objects.equals( data, account.data ) &&
               Objects.equals( extras, account.extras );
    }

    public Credential getCredential()
    {
        return credential;
    }

    public AccountData getData()
    {
        return data;
    }

    /**
     * Returns the stored map itself, so edits made through it change this account's equality and
     * hash.
     */
    public Map< String, Device > getDevices()
    {
        return devices;
    }

    public String getEmail()
    {
        return email;
    }

    public JsonObject getExtras()
    {
        return extras;
    }

    public String getId()
    {
        return id;
    }

    public String getLanguage()
    {
        return language;
    }

    public Date getLastAccessDate()
    {
        return lastAccessDate;
    }

    public List< LinkedAccount > getLinkedAccounts()
    {
        return linkedAccounts;
    }

    public String getName()
    {
        return name;
    }

    public String getNotes()
    {
        return notes;
    }

    public String getPassword()
    {
        return password;
    }

    public Phonenumber.PhoneNumber getPhoneNumber()
    {
        return phoneNumber;
    }

    public Date getPricePlanActivationDate()
    {
        return pricePlanActivationDate;
    }

    public Integer getPricePlanCost()
    {
        return pricePlanCost;
    }

    public PricePlan getPricePlanCurrent()
    {
        return pricePlanCurrent;
    }

    public Date getPricePlanExpirationDate()
    {
        return pricePlanExpirationDate;
    }

    public Date getPricePlanLastRenewalAttemptDate()
    {
        return pricePlanLastRenewalAttemptDate;
    }

    public PricePlan getPricePlanNext()
    {
        return pricePlanNext;
    }

    public Date getPricePlanRenewalDate()
    {
        return pricePlanRenewalDate;
    }

    public Date getPricePlanTrialEndDate()
    {
        return pricePlanTrialEndDate;
    }

    public TrialMode getPricePlanTrialMode()
    {
        return pricePlanTrialMode;
    }

    public Date getPricePlanTrialStartDate()
    {
        return pricePlanTrialStartDate;
    }

    public Map< Long, Profile > getProfiles()
    {
        return profiles;
    }

    public Date getRegistrationDate()
    {
        return registrationDate;
    }

    public Map< String, SafeZone > getSafeZones()
    {
        return safeZones;
    }

    public AccountStatus getStatus()
    {
        return status;
    }

    public Date getStatusChangedDate()
    {
        return statusChangedDate;
    }

    public String getUsername()
    {
        return username;
    }

    @Override
    public int hashCode()
    {
        // Objects.hash over every field except credential; any change to a hashed field, including
        // the contents of the collections or extras, changes the result, so an account should not
        // be mutated while it is a HashMap key or a HashSet member.
        return Objects.hash( id,
                             username,
                             password,
                             email,
                             name,
                             notes,
                             language,
                             phoneNumber,
                             registrationDate,
                             lastAccessDate,
                             status,
                             statusChangedDate,
                             pricePlanActivationDate,
                             pricePlanExpirationDate,
                             pricePlanRenewalDate,
                             pricePlanLastRenewalAttemptDate,
                             pricePlanTrialEnabled,
                             pricePlanTrialMode,
                             pricePlanTrialStartDate,
                             pricePlanTrialEndDate,
                             pricePlanCost,
                             pricePlanCurrent,
                             pricePlanNext,
                             devices,
                             linkedAccounts,
                             safeZones,
                             profiles,
                             data,
                             extras );
    }

    /**
     * Returns the boxed value, possibly null; using it directly in a condition unboxes it and
     * throws NullPointerException when the flag was never set.
     */
    public Boolean isPricePlanTrialEnabled()
    {
        return pricePlanTrialEnabled;
    }

    public void setCredential( final Credential credential )
    {
        this.credential = credential;
    }

    public void setData( final AccountData data )
    {
        this.data = data;
    }

    /**
     * Stores the caller's map without copying, so later changes the caller makes to it show
     * through getDevices, equals and hashCode.
     */
    public void setDevices( final Map< String, Device > devices )
    {
        this.devices = devices;
    }

    public void setEmail( final String email )
    {
        this.email = email;
    }

    public void setExtras( final JsonObject extras )
    {
        this.extras = extras;
    }

    public void setId( final String id )
    {
        this.id = id;
    }

    public void setLanguage( final String language )
    {
        this.language = language;
    }

    public void setLastAccessDate( final Date lastAccessDate )
    {
        this.lastAccessDate = lastAccessDate;
    }

    public void setLinkedAccounts( final List< LinkedAccount > linkedAccounts )
    {
        this.linkedAccounts = linkedAccounts;
    }

    public void setName( final String name )
    {
        this.name = name;
    }

    public void setNotes( final String notes )
    {
        this.notes = notes;
    }

    public void setPassword( final String password )
    {
        this.password = password;
    }

    public void setPhoneNumber( final Phonenumber.PhoneNumber phoneNumber )
    {
        this.phoneNumber = phoneNumber;
    }

    public void setPricePlanActivationDate( final Date pricePlanActivationDate )
    {
        this.pricePlanActivationDate = pricePlanActivationDate;
    }

    public void setPricePlanCost( final Integer pricePlanCost )
    {
        this.pricePlanCost = pricePlanCost;
    }

    public void setPricePlanCurrent( final PricePlan pricePlanCurrent )
    {
        this.pricePlanCurrent = pricePlanCurrent;
    }

    public void setPricePlanExpirationDate( final Date pricePlanExpirationDate )
    {
        this.pricePlanExpirationDate = pricePlanExpirationDate;
    }

    public void setPricePlanLastRenewalAttemptDate( final Date pricePlanLastRenewalAttemptDate )
    {
        this.pricePlanLastRenewalAttemptDate = pricePlanLastRenewalAttemptDate;
    }

    public void setPricePlanNext( final PricePlan pricePlanNext )
    {
        this.pricePlanNext = pricePlanNext;
    }

    public void setPricePlanRenewalDate( final Date pricePlanRenewalDate )
    {
        this.pricePlanRenewalDate = pricePlanRenewalDate;
    }

    public void setPricePlanTrialEnabled( final Boolean pricePlanTrialEnabled )
    {
        this.pricePlanTrialEnabled = pricePlanTrialEnabled;
    }

    public void setPricePlanTrialEndDate( final Date pricePlanTrialEndDate )
    {
        this.pricePlanTrialEndDate = pricePlanTrialEndDate;
    }

    public void setPricePlanTrialMode( final TrialMode pricePlanTrialMode )
    {
        this.pricePlanTrialMode = pricePlanTrialMode;
    }

    public void setPricePlanTrialStartDate( final Date pricePlanTrialStartDate )
    {
        this.pricePlanTrialStartDate = pricePlanTrialStartDate;
    }

    public void setProfiles( final Map< Long, Profile > profiles )
    {
        this.profiles = profiles;
    }

    public void setRegistrationDate( final Date registrationDate )
    {
        this.registrationDate = registrationDate;
    }

    public void setSafeZones( final Map< String, SafeZone > safeZones )
    {
        this.safeZones = safeZones;
    }

    /**
     * Sets only the status; statusChangedDate is left as it was and has to be set separately.
     */
    public void setStatus( final AccountStatus status )
    {
        this.status = status;
    }

    public void setStatusChangedDate( final Date statusChangedDate )
    {
        this.statusChangedDate = statusChangedDate;
    }

    public void setUsername( final String username )
    {
        this.username = username;
    }

    @Override
    public String toString()
    {
        // Builds a one-line dump of every field in declaration order. Password and credential
        // appear as *** when set and as null otherwise, because the conditional yields a null
        // String that StringBuilder appends as the text null; other values, including collections
        // and extras, print through their own toString.
        return new StringBuilder( "Account{" )
                .append( "id=" )
                .append( id )
                .append( ", username='" )
                .append( username )
                .append( '\'' )
                .append( ", password='" )
                .append( password == null ? null : "***" )
                .append( '\'' )
                .append( ", credential='" )
                .append( credential == null ? null : "***" )
                .append( ", email='" )
                .append( email )
                .append( '\'' )
                .append( ", name='" )
                .append( name )
                .append( '\'' )
                .append( ", notes='" )
                .append( notes )
                .append( '\'' )
                .append( ", language='" )
                .append( language )
                .append( '\'' )
                .append( ", phoneNumber='" )
                .append( phoneNumber )
                .append( '\'' )
                .append( ", registrationDate=" )
                .append( registrationDate )
                .append( ", lastAccessDate=" )
                .append( lastAccessDate )
                .append( ", status=" )
                .append( status )
                .append( ", statusChangedDate=" )
                .append( statusChangedDate )
                .append( ", pricePlanActivationDate=" )
                .append( pricePlanActivationDate )
                .append( ", pricePlanExpirationDate=" )
                .append( pricePlanExpirationDate )
                .append( ", pricePlanRenewalDate=" )
                .append( pricePlanRenewalDate )
                .append( ", pricePlanLastRenewalAttemptDate=" )
                .append( pricePlanLastRenewalAttemptDate )
                .append( ", pricePlanTrialEnabled=" )
                .append( pricePlanTrialEnabled )
                .append( ", pricePlanTrialMode=" )
                .append( pricePlanTrialMode )
                .append( ", pricePlanTrialStartDate=" )
                .append( pricePlanTrialStartDate )
                .append( ", pricePlanTrialEndDate=" )
                .append( pricePlanTrialEndDate )
                .append( ", pricePlanCost=" )
                .append( pricePlanCost )
                .append( ", pricePlanCurrent=" )
                .append( pricePlanCurrent )
                .append( ", pricePlanNext=" )
                .append( pricePlanNext )
                .append( ", devices=" )
                .append( devices )
                .append( ", linkedAccounts=" )
                .append( linkedAccounts )
                .append( ", safeZones=" )
                .append( safeZones )
                .append( ", profiles=" )
                .append( profiles )
                .append( ", data=" )
                .append( data )
                .append( ", extras=" )
                .append( extras )
                .append( '}' )
                .toString();
    }
}
