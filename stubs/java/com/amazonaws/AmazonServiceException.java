// Stand-in for the AWS SDK's AmazonServiceException (the app's SQS uploads go to a stand-in on this machine): the service refused a request.
package com.amazonaws;

public class AmazonServiceException extends AmazonClientException {
    public AmazonServiceException(String message) {
        super(message);
    }
}
