// Stand-in for the AWS SDK's SQS client (cloud queue) under its shrunk names. Messages never go to an outside host: with the system property
// sqs.endpoint set (for example http://127.0.0.1:9324/) h() posts each one there as an SQS SendMessage form; without it they are kept in a queue on
// this machine (sentMessages). e() is the service name, g the endpoint prefix, f() makes an endpoint URI, b() a signer, a_4 the endpoint, e the signer.
package com.amazonaws.services.sqs;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.Signer;
import com.amazonaws.services.sqs.model.SendMessageRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AmazonSQSClient {
    public static final String ENDPOINT_PROPERTY = "sqs.endpoint";
    public static final List<SendMessageRequest> sentMessages = new CopyOnWriteArrayList<>();

    public final String g = "sqs";
    public URI a_4;
    public Signer e;
    private final AWSCredentials credentials;
    private final ClientConfiguration configuration;

    public AmazonSQSClient(AWSCredentials credentials, ClientConfiguration configuration) {
        this.credentials = credentials;
        this.configuration = configuration;
    }

    /** getServiceAbbreviation */
    public String e() {
        return "sqs";
    }

    /** toURI(endpoint): https unless a scheme is given */
    public URI f(String endpoint) {
        return URI.create(endpoint.contains("://") ? endpoint : "https://" + endpoint);
    }

    /** computeSignerByServiceRegion */
    public Signer b(final String serviceName, final String regionName, String signerRegionOverride, boolean isRegionIdAsSignerParam) {
        return new Signer() {
            @Override
            public String getServiceName() {
                return serviceName;
            }

            @Override
            public String getRegionName() {
                return regionName;
            }
        };
    }

    /** sendMessage */
    public Object h(SendMessageRequest request) {
        if (request.messageBody == null || request.messageBody.isEmpty()) {
            throw new com.amazonaws.services.sqs.model.InvalidMessageContentsException("The message body is empty");
        }
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint == null || endpoint.isEmpty()) {
            sentMessages.add(request);
            return request;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
            connection.setConnectTimeout(configuration.d);
            connection.setReadTimeout(configuration.c);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "Action=SendMessage&QueueUrl=" + URLEncoder.encode(request.queueUrl, "UTF-8")
                    + "&MessageBody=" + URLEncoder.encode(request.messageBody, "UTF-8")
                    + "&AWSAccessKeyId=" + URLEncoder.encode(credentials.getAWSAccessKeyId(), "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status >= 400) {
                throw new AmazonServiceException("SendMessage failed with HTTP " + status);
            }
            sentMessages.add(request);
            return request;
        } catch (IOException e) {
            throw new AmazonClientException("Unable to send the message to " + endpoint, e);
        }
    }
}
