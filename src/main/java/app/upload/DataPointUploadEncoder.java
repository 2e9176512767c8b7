/*
 * Turns a list of timestamped data points into a gzip-compressed upload body. Each point supplies
 * its own upload map, and the list is stored under the key "data_points" in one root map.
 * MapEncoder then writes that root map into a little-endian buffer, and the written bytes are
 * compressed.
 */
package app.upload;

import com.gallevo.sdk.data.Timestamped;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class DataPointUploadEncoder {

  public <T extends Timestamped>
  byte[] serializeDataPoints(List<T> dataPoints) {
    List<Map<String, Object>> encodedDataPoints = new ArrayList<>();
    for (T dataPoint : dataPoints) {
      encodedDataPoints.add(dataPoint.asMapForUpload());
    }

    Map<String, Object> postData = new HashMap<>();
    postData.put("data_points", encodedDataPoints);

    // The buffer gets 36 bytes plus two bytes per character of the root map's toString text. For
    // example, a 100-character string gives 236 bytes.
    ByteBuffer bb = ByteBuffer.allocate(36 + postData.toString().length() * 2);
    bb.order(ByteOrder.LITTLE_ENDIAN);
    MapEncoder.shared.getWriter().write(bb, postData);
    ((Buffer) bb).flip();
    // The flip just before this line sets the limit to the number of bytes the encoder wrote, so
    // the payload array holds exactly the encoded bytes and none of the unused capacity.
    byte[] payload = new byte[bb.limit()];
    bb.get(payload);

    return gzipCompress(payload);
  }

  /**
   * Returns null if an IOException occurs, so serializeDataPoints can also return null.
   */
  public final byte[] gzipCompress(byte[] payload) {
    try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
      GZIPOutputStream gzipOut = new GZIPOutputStream(out);
      gzipOut.write(payload);
      // The gzip stream must be closed before toByteArray so the remaining compressed data and the
      // trailer are written; reading first would give an incomplete archive.
      gzipOut.close();
      return out.toByteArray();
    } catch (IOException e) {
      return null;
    }
  }
}
