// Stand-in for the AWS SDK's SendMessageRequest: a message body for a queue URL.
package com.amazonaws.services.sqs.model;

public class SendMessageRequest {
    public final String queueUrl;
    public final String messageBody;

    public SendMessageRequest(String queueUrl, String messageBody) {
        this.queueUrl = queueUrl;
        this.messageBody = messageBody;
    }
}
