// Stand-in for the AWS SDK's InvalidMessageContentsException: the queue refused the message body.
package com.amazonaws.services.sqs.model;

import com.amazonaws.AmazonServiceException;

public class InvalidMessageContentsException extends AmazonServiceException {
    public InvalidMessageContentsException(String message) {
        super(message);
    }
}
