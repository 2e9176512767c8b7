/*
 * Sends stored data points to an SQS queue. The factory methods read the SDK key, build AWS
 * credentials and a Region, and return null instead of an uploader when anything is missing or
 * construction throws. uploadDataPoints splits a list into size-bounded batches. Each batch is
 * serialized, wrapped in a DataRecord carrying the driver, application, user and data type,
 * written, Base64-encoded and sent as one message. Batches go in order and stop at the first
 * failure or cancellation, and the caller learns progress from the timestamp of the last point
 * sent.
 */
package app.upload;

import app.drive.event.upload.SdkPreferences;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.Signer;
import com.amazonaws.regions.Region;
import com.amazonaws.services.sqs.AmazonSQSClient;
import com.amazonaws.services.sqs.model.InvalidMessageContentsException;
import com.amazonaws.services.sqs.model.SendMessageRequest;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.detection.ClientPlatform;
import com.gallevo.sdk.detection.DataType;

import app.auth.sim.SdkUtil;
import app.core2.DataTypeMapper;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.helpers.Helpers;
import n2.a.e1;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Objects;

public class SqsUploader {
  public AmazonSQSClient sqsClient;
  public String driverId;
  public String queueUrl;
  /**
   * Running total of Base64 characters sent by this instance, used for per-call byte counts in the
   * log.
   */
  public long bytesSent = 0l;
  public String userId;
  public String applicationId;
  public DataPointUploadEncoder counter;

  public SqsUploader(String applicationId,
      String driverId,
      String userId,
      AWSCredentials credentials,
      String queueUrl,
      Region region) {
    this.applicationId = applicationId;
    this.driverId = driverId;
    this.userId = userId;
    this.sqsClient = createClient(credentials, region);
    this.queueUrl = queueUrl;
    counter = new DataPointUploadEncoder();
  }

  private static Region createRegion(String regionName) {
    return Region.a(regionName);
  }

  /**
   * Sets two configuration fields to 10000, then resolves an endpoint: the region's mapped
   * endpoint for the client's service key, or else a host name formatted from three dot-joined
   * parts.
   */
  private AmazonSQSClient createClient(AWSCredentials credentials, Region region) {
    ClientConfiguration configuration = new ClientConfiguration();
    configuration.d = 10000;
    configuration.c = 10000;
    AmazonSQSClient client = new AmazonSQSClient(credentials, configuration);
    String end = client.e();
    String serviceName = region.a;
    String endpoint;
    if (region.c.containsKey(end)) {
      String serviceEndpoint = region.c.get(end);
      int protocolDelimiter = serviceEndpoint.indexOf("://");
      endpoint = (protocolDelimiter >= 0)
          ? serviceEndpoint.substring(protocolDelimiter + "://".length())
          : serviceEndpoint;
    } else {
      endpoint = String.format("%s.%s.%s", client.g, region.a, region.b);
    }
    URI endpointWithProtocol = client.f(endpoint);
    Signer signer = client.b(end, serviceName, null, false);

    // WARNING: modifying client state directly.
    synchronized (client) {
      client.a_4 = endpointWithProtocol;
      client.e = signer;
    }

    return client;
  }


  public static SqsUploader createForContext(Context context) {
    // Returns null when upload is disabled or the SDK key cannot be parsed, so callers must handle
    // a missing uploader.
    if (SdkUtils.isUploadDisabled(context)) {
      Logger2.debug("SQSUploader", "createInstance", "Upload disabled in manifest");
      return null;
    }

    SdkPreferences.getInstance(context);
    SdkPreferences preferences = SdkPreferences.sInstance;

    SDKKey sdkKey = SdkUtils.parseSdkKey(preferences.getSdkConfig().sdkKey);
    if (sdkKey == null) {
      Logger2.debug("SQSUploader", "createInstance",
          "SDK key is null, cannot create uploader");
      return null;
    }

    AWSCredentials credentials =
        new BasicAWSCredentials(sdkKey.awsAccessKey, sdkKey.awsSecretKey);
    return SqsUploader.create(preferences.getSdkConfigEntry(),
                              preferences.getDriverId(),
                              preferences.getSdkConfiguration().driverId,
                              sdkKey,
                              credentials);
  }

  public static SqsUploader create(String applicationId, String driverId, final String userId,
      SDKKey sdkKey,
      AWSCredentials credentials) {

    Region region = createRegion(sdkKey.awsRegion);

    // A missing region or queue URL yields null, not an uploader.
    if (region == null || sdkKey.sqsUrl == null) {
      Logger2.debug("SQSUploader", "createInstance",
          "Failed to create uploader with AWS Region: %s, and SQS Url: %s", sdkKey.awsRegion,
          sdkKey.sqsUrl);
      return null;
    }
    // Any exception from the constructor, including client setup, is logged and turned into null.
    try {
      Logger2.debug("SQSUploader", "createInstance", "Uploading to region: %s and queue: %s",
          region.a, sdkKey.sqsUrl);
      return new SqsUploader(applicationId, driverId, userId, credentials, sdkKey.sqsUrl, region);
    } catch (Exception e) {
      Logger2.warn("SQSUploader", "createInstance",
          "Exception in creating SQS uploader",
          e.getMessage());
      Logger2.debug("SQSUploader", "createInstance", Log.getStackTraceString(e));
      return null;
    }
  }

  /**
   * Uploads the list of DataPoints to SQS in batches. Stops at the first batch that fails.
   *
   * @return The time of the last point uploaded, or -1 if none was uploaded.
   */
  public <T extends Timestamped> long uploadDataPoints(List<T> dataPoints, e1 isCancelled) {
    // An empty list or missing queue returns -1 without sending anything.
    if (dataPoints.size() == 0) {
      return -1;
    }

    if (queueUrl == null) {
      return -1;
    }

    // Messages are sent Base64 encoded. Each batch is kept under 196KB, counting 5/4 of the
    // upload size of every point.
    int numRecordsPerBatch =
        196 * 1024 / (dataPoints.get(0).uploadSizeBytes()
            * 5 / 4);

    // Number of datapoints successfully uploaded.
    int numUploaded = 0;
    long originalSentBytes = bytesSent;
    // Timestamp of the last uploaded point.
    long lastTimestamp = -1;

    // E.g. 4000 points at 1605 per batch give the ranges 0 to 1604, 1605 to 3209 and 3210 to 3999,
    // the last clamped by the list size.
    for (int i = 0; i * numRecordsPerBatch < dataPoints.size(); i++) {
      // Cancellation returns the timestamp from the last batch sent, or -1 if none was.
      if (isCancelled.isCancelled()) {
        return lastTimestamp;
      }

      int start = i * numRecordsPerBatch;

      final int numRecordsInBatch =
          Math.min(((i + 1) * numRecordsPerBatch), dataPoints.size()) - start;
      List<T> toUpload = dataPoints.subList(start, start + numRecordsInBatch);

      if (uploadDataPointsBatch(toUpload)) {
        // The batch was uploaded.
        lastTimestamp = ((Timestamped) Helpers.getFromEnd(toUpload, 1)).timestamp;
        numUploaded += toUpload.size();
      } else {
        // Later batches are not tried after a failure and can be sent on a later call.
        break;
      }
    }

    if (numUploaded != 0) {
      Logger2.debug("SQSUploader", "uploadDataPoints", "Uploaded %s. %d/%d points, %d bytes, till %d.",
          dataPoints.get(0).getClass().getName(), numUploaded, dataPoints.size(),
          bytesSent - originalSentBytes, lastTimestamp);
    }
    return lastTimestamp;
  }

  /**
   * Returns true only after the message is sent; an unmapped class, and the caught serialization
   * and AWS errors, all return false.
   */
  private boolean uploadDataPointsBatch(List<? extends Timestamped> dataPoints) {
    try {
      byte[] bytes = counter.serializeDataPoints(dataPoints);
      // The first point's class decides the data type and sensed frequency for the whole batch.
      Class<? extends Timestamped> clazz = dataPoints.get(0).getClass();
      DataType dataType = DataTypeMapper.dataTypeFor(clazz);
      if (dataType == null) {
        new IllegalArgumentException(String.format("Unknown DataPoint class %s",
            dataPoints.get(0).getClass().getName()));
        return false;
      }

      DataRecord.DataRecordBuilder dataRecordBuilder = new DataRecord.DataRecordBuilder();
      Short versionId = DATA_RECORD_VERSION;
      Objects.requireNonNull(versionId, "Required field 'versionId' cannot be null");
      dataRecordBuilder.versionId = versionId;
      dataRecordBuilder.dataType = dataType;
      String driverId = this.driverId;
      // A null driverId throws NullPointerException, which none of the catch clauses handles, so
      // it reaches the caller.
      Objects.requireNonNull(driverId, "Required field 'driverId' cannot be null");
      dataRecordBuilder.driverId = driverId;
      dataRecordBuilder.payload = okio.ByteString.of(bytes);
      dataRecordBuilder.clientType = ClientPlatform.android;
      dataRecordBuilder.dataVersionId = PAYLOAD_VERSION;
      dataRecordBuilder.applicationId = this.applicationId;
      dataRecordBuilder.userId = this.userId;
      // Sensed frequency is set only for these three classes; other types leave the builder's
      // value untouched.
      if (clazz == HighFreqGps.class) {
        dataRecordBuilder.payloadSensedFrequency = 2.0;
      } else if (clazz == GPS.class) {
        dataRecordBuilder.payloadSensedFrequency = 1.0;
      } else if (clazz == Motion.class) {
        dataRecordBuilder.payloadSensedFrequency = 5.0;
      }

      // The transport is closed by try-with-resources after the record is written, encoded and
      // sent.
      try (b.n.a.c.a transport = new b.n.a.c.a()) {
        b.n.a.b.a writer = new b.n.a.b.a(transport);
        DataRecord dataRecord = dataRecordBuilder.build();
        DataRecord.ADAPTER.b(writer, dataRecord);
        String messageBody = Base64.encodeToString(transport.a.H(), Base64.NO_WRAP);
        SendMessageRequest messageRequest = new SendMessageRequest(queueUrl, messageBody);
        sqsClient.h(messageRequest);
        // Counts the encoded body length, so bytesSent tracks Base64 size, not raw payload size.
        bytesSent += messageBody.length();
        return true;
      }
    } catch (InvalidMessageContentsException e) {
      Logger2.debug("SQSUploader", "uploadDataPointsBatch", "Invalid JSON encoding", e);
      return false;
    } catch (AmazonServiceException e) {
      Logger2.debug("SQSUploader", "uploadDataPointsBatch", Helpers.newBuilder("Amazon service could not receive data ").append(dataPoints.get(0).getClass().getName()).append(". Num datapoints: ").append(dataPoints.size()).toString(), e);
      return false;
    } catch (AmazonClientException e) {
      Logger2.debug("SQSUploader", "uploadDataPointsBatch", "Amazon client could not send data", e);
      return false;
    } catch (IOException e) {
      Logger2.debug("SQSUploader", "uploadDataPointsBatch",
          Helpers.newBuilder("Couldn't write Data to protocol: ").append(e.getMessage()).toString());
      return false;
    }
  }

  private static final short DATA_RECORD_VERSION = 3;
  private static final short PAYLOAD_VERSION = 3;
}
