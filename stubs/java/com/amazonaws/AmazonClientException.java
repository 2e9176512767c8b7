// Stand-in for the AWS SDK's AmazonClientException (the app's SQS uploads go to a stand-in on this machine): a request could not be sent.
package com.amazonaws;

public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message) {
        super(message);
    }

    public AmazonClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
