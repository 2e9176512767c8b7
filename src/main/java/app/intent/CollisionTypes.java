package app.intent;

import android.content.Intent;

import app.upload.CollisionType;

/**
 * Reads which stage of a collision an accident callback intent reports: the code that the SDK's
 * callback manager puts under "accident_callback_key"; UNKNOWN when it is missing or unknown.
 */
public final class CollisionTypes {
    private CollisionTypes() {
    }

    public static CollisionType fromIntent(Intent intent) {
        int code = intent.getIntExtra("accident_callback_key", CollisionType.UNKNOWN.code);
        for (CollisionType type : CollisionType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return CollisionType.UNKNOWN;
    }
}
