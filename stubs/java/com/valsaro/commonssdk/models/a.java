// Stand-in for the carrier ID agent SDK's access token (shrunk com.valsaro.commonssdk.models.a): the token, the ID token
// (a JWT) and the account's carrier ID and billing account number that circlehome's UserInfoHelper reads.
package com.valsaro.commonssdk.models;

public class a {
    private final String token;
    private final String idToken;
    private final String tmobileId;
    private final String ban;

    public a(String token, String idToken, String tmobileId, String ban) {
        this.token = token;
        this.idToken = idToken;
        this.tmobileId = tmobileId;
        this.ban = ban;
    }

    public String getToken() {
        return token;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getTmobileId() {
        return tmobileId;
    }

    public String getBan() {
        return ban;
    }
}
