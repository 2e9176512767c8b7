// Stand-in for the AWS SDK's AWSCredentials: an access key and secret.
package com.amazonaws.auth;

public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
