/*
 * Value object holding a trip timestamp, a DataType and an upload watermark in final fields, with
 * equals, hashCode and toString all based on those three values.
 */
package app.trip.records;

import app.helpers.Helpers;

import com.gallevo.sdk.detection.DataType;

import kotlin.jvm.internal.Intrinsics;

public final class CollisionUploadRequest {
   public final long tripTimestamp;
   public final DataType dataType;
   public final long uploadWatermark;

   public CollisionUploadRequest(long tripTimestamp, DataType dataType, long uploadWatermark) {
      // dataType must be non-null; Kotlin's Intrinsics check throws at construction otherwise.
      Intrinsics.checkNotNullParameter(dataType, "dataType");

      this.tripTimestamp = tripTimestamp;
      this.dataType = dataType;
      this.uploadWatermark = uploadWatermark;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CollisionUploadRequest) {
            CollisionUploadRequest request = (CollisionUploadRequest) other;
            // Equal when both longs match and the DataType values are equal by
            // Intrinsics.areEqual, a null-aware equals.
            if (this.tripTimestamp == request.tripTimestamp && Intrinsics.areEqual(this.dataType, request.dataType)
                  && this.uploadWatermark == request.uploadWatermark) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Each long is folded to an int by XOR of its high and low halves, then combined with
      // multiplier 31: tripTimestamp 1, dataType hash h and uploadWatermark 2 give (1*31 + h)*31 +
      // 2 = 963 + 31h.
      int result = ((int)(this.tripTimestamp ^ this.tripTimestamp >>> 32) * 31
            + (this.dataType != null ? this.dataType.hashCode() : 0)) * 31;
      return result + (int)(this.uploadWatermark >>> 32 ^ this.uploadWatermark);
   }

   @Override
   public String toString() {
      StringBuilder builder = Helpers.newBuilder("CollisionUploadRequest(tripTimestamp=");
      builder.append(this.tripTimestamp);
      builder.append(", dataType=");
      builder.append(this.dataType);
      builder.append(", uploadWatermark=");
      builder.append(this.uploadWatermark);
      builder.append(")");
      return builder.toString();
   }
}
