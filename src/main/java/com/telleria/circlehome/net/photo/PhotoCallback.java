package com.telleria.circlehome.net.photo;

import android.content.Context;
import android.util.Base64;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.JsonCallback;
import com.telleria.circlehome.utils.Logger2;

import org.json.JSONObject;

/**
 * Answer of one profile photo query ("photo": Base64 image). The photo is set on the profile and
 * cached. The listener's data holds how many photo answers are still pending (an Integer): each
 * answer, photo or not, counts it down, and the last one calls onSuccess.
 */
public class PhotoCallback extends JsonCallback {

    private static final String TAG = PhotoCallback.class.getSimpleName();
    private static final Object LOCK = new Object();

    private Context mContext;
    private ResponseCallback mListener;
    private CircleProfile mProfile;

    public PhotoCallback(Context context) {
        super(context);
    }

    public PhotoCallback init(Context context, ResponseCallback listener, CircleProfile profile) {
        mContext = context;
        mListener = listener;
        mProfile = profile;
        return this;
    }

    @Override
    public void handleResponse(JSONObject jobj) {
        String b64 = jobj.optString("photo", "");
        if (!b64.isEmpty() && mProfile != null) {
            try {
                byte[] data = Base64.decode(b64, Base64.DEFAULT);
                mProfile.setBitmapFromPhotoData(mContext, data);
                CacheMediator.getInstance().updatePhotoBitmapCache(mProfile.getPid(), mProfile.getPhotoBitmap());
            } catch (IllegalArgumentException e) {
                Logger2.d(TAG, "photo is not Base64", e);
            }
        }
        countDown();
    }

    @Override
    public void handleException(Exception ex) {
        Logger2.w(TAG, "photo query failed", ex);
        countDown();
    }

    private void countDown() {
        if (mListener == null) {
            return;
        }
        int remaining;
        synchronized (LOCK) {
            Object pending = mListener.getData();
            remaining = (pending instanceof Integer ? (Integer) pending : 0) - 1;
            mListener.setData(remaining);
        }
        if (remaining <= 0) {
            mListener.onSuccess("Finished syncing uncached photos");
        }
    }
}
