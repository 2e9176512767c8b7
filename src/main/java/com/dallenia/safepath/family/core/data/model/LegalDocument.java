package com.dallenia.safepath.family.core.data.model;

import java.io.Serializable;

/**
 * The legal document the account has to accept: where its privacy policy and its terms and
 * conditions are published. Serializable so that it can travel in an Intent extra.
 */
public class LegalDocument implements Serializable
{
    private String privacyPolicyUrl;
    private String termsConditionsUrl;
    /** The document's address, as the legal document by type API sends it. */
    private String url;

    public String getPrivacyPolicyUrl()
    {
        return privacyPolicyUrl;
    }

    public String getTermsConditionsUrl()
    {
        return termsConditionsUrl;
    }

    public String getUrl()
    {
        return url;
    }
}
