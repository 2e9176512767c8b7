/*
 * Maps a native collision event to one of four collision kinds by the position of the event's type
 * in its enum. Each kind carries an integer code equal to that position.
 */
package app.upload;

import com.gallevo.sdk.cdetectorlib.CCollisionEvent;

import kotlin.NoWhenBranchMatchedException;

@SuppressWarnings("PublicInnerClass")
public enum CollisionType {
  UNKNOWN(0),
  FIRST(1),
  SECOND(2),
  THIRD(3);

  public static final Companion companion = new Companion();

  public final int code;

  CollisionType(int code) {
    this.code = code;
  }

  /**
   * @return CollisionType from CCollisionEvent
   */
  public static final CollisionType fromCollisionEvent(CCollisionEvent event) {
    CollisionType type = null;
    CCollisionEvent.Type eventType = event.getType();
    if (eventType != null) {
      // Matches on ordinal, so positions 0 to 3 map to UNKNOWN through THIRD. A null type, or any
      // other position, leaves type null and leads to the NoWhenBranchMatchedException below.
      switch (eventType.ordinal()) {
        case 0:
          type = UNKNOWN;
          break;
        case 1:
          type = FIRST;
          break;
        case 2:
          type = SECOND;
          break;
        case 3:
          type = THIRD;
          break;
      }
    }
    if (type == null) {
      throw new NoWhenBranchMatchedException();
    } else {
      return type;
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
