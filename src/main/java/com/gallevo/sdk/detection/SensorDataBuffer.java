/*
 * Puts GPS, motion and screen-tap samples into timestamp order before handing them to the
 * subclass's process methods. Each sample goes into its own queue, and drainInOrder emits the
 * earliest head for as long as all three queues are non-empty. A queue that still holds 8, 40 or
 * 20 items releases its oldest one anyway, which bounds memory when another stream is silent.
 * onTimestamp flushes everything queued, in order, and only then calls processTime.
 */
package com.gallevo.sdk.detection;

import app.upload.DataListener;
import app.upload.TripDataStore;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;

import java.util.ArrayDeque;

public abstract class SensorDataBuffer extends DataListener {
  private final ArrayDeque<GPS> gpsQueue;
  private final ArrayDeque<Motion> motionQueue;
  private final ArrayDeque<PhoneScreenTap> tapQueue;

  public SensorDataBuffer(TripDataStore dataProvider, long startTimestamp, boolean newStartupGpsPoint) {
    super(dataProvider, startTimestamp, newStartupGpsPoint);
    // The initial capacities equal the thresholds at which each queue releases its oldest item.
    this.gpsQueue = new ArrayDeque<>(8);
    this.motionQueue = new ArrayDeque<>(40);
    this.tapQueue = new ArrayDeque<>(20);
  }

  @Override
  public void onGps(GPS point) {
    this.gpsQueue.addLast(point);
    this.drainInOrder();
    // After draining, a full GPS queue is only possible while another queue is empty; its oldest
    // point is processed without comparing it to the other streams.
    if (this.gpsQueue.size() >= 8) {
      GPS polledGps = this.gpsQueue.pollFirst();
      this.processGps(polledGps);
    }
  }

  @Override
  public void onMotion(Motion motionPoint) {
    this.motionQueue.addLast(motionPoint);
    this.drainInOrder();
    if (this.motionQueue.size() >= 40) {
      Motion polledMotion = this.motionQueue.pollFirst();
      this.processMotion(polledMotion);
    }
  }

  @Override
  public void onPhoneScreenTap(PhoneScreenTap tapPoint) {
    this.tapQueue.addLast(tapPoint);
    this.drainInOrder();
    if (this.tapQueue.size() >= 20) {
      PhoneScreenTap polledTap = this.tapQueue.pollFirst();
      this.processTap(polledTap);
    }
  }

  private void drainInOrder() {
    while(true) {
      // The merge runs only while every queue has a head, since a sample that arrives later on an
      // empty stream could still be earlier than the current heads.
      if (!this.gpsQueue.isEmpty() && !this.tapQueue.isEmpty() && !this.motionQueue.isEmpty()) {
        GPS age = this.gpsQueue.peekFirst();
        if (age == null) {
          return;
        }

        PhoneScreenTap age1 = this.tapQueue.peekFirst();
        if (age1 == null) {
          return;
        }

        Motion age2 = this.motionQueue.peekFirst();
        if (age2 == null) {
          return;
        }

        // On equal timestamps GPS goes before motion and tap, and tap goes before motion. For
        // example, GPS 100, tap 90 and motion 90 emit the tap first.
        if (age.timestamp <= age1.timestamp) {
          if (age.timestamp <= age2.timestamp) {
            this.gpsQueue.removeFirst();
            this.processGps(age);
          } else {
            this.motionQueue.removeFirst();
            this.processMotion(age2);
          }
        } else if (age1.timestamp <= age2.timestamp) {
          this.tapQueue.removeFirst();
          this.processTap(age1);
        } else {
          this.motionQueue.removeFirst();
          this.processMotion(age2);
        }
        continue;
      }

      return;
    }
  }

  @Override
  public void onTimestamp(long timestamp) {
    // An empty queue reads as Long.MAX_VALUE so it never wins a comparison.
    while(!this.gpsQueue.isEmpty() || !this.tapQueue.isEmpty() || !this.motionQueue.isEmpty()) {
      GPS gpsHead = this.gpsQueue.peekFirst();
      long timestampGps = gpsHead != null ? gpsHead.timestamp : Long.MAX_VALUE;
      PhoneScreenTap tapHead = this.tapQueue.peekFirst();
      long timestampTap = tapHead != null ? tapHead.timestamp : Long.MAX_VALUE;
      Motion motionhead = this.motionQueue.peekFirst();
      long timestampMotion = motionhead != null ? motionhead.timestamp : Long.MAX_VALUE;
      // False only when all three heads read Long.MAX_VALUE, which ends the flush.
      if (timestampGps != timestampMotion || timestampMotion != timestampTap || timestampGps != Long.MAX_VALUE) {
        if (timestampGps <= timestampTap) {
          if (timestampGps <= timestampMotion) {
            GPS hd = this.gpsQueue.pollFirst();
            this.processGps(hd);
          } else if (timestampMotion != Long.MAX_VALUE) {
            Motion hd = this.motionQueue.pollFirst();
            this.processMotion(hd);
          }
        } else if (timestampTap <= timestampMotion) {
          PhoneScreenTap hd = this.tapQueue.pollFirst();
          this.processTap(hd);
        } else if (timestampMotion != Long.MAX_VALUE) {
          Motion hd = this.motionQueue.pollFirst();
          this.processMotion(hd);
        }
        continue;
      }
      break;
    }
    // Called after the flush, so the subclass sees every queued sample before the time tick.
    this.processTime(timestamp);
  }

  /**
   * Subclass hooks, each called once per sample in the order chosen above.
   */
  public abstract void processTime(long timestamp);

  public abstract void processGps(GPS point);

  public abstract void processMotion(Motion point);

  public abstract void processTap(PhoneScreenTap point);
}
