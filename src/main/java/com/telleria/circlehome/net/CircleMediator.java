/*
 * Wraps the app's server and hub requests in static helpers that pair each call with a response
 * handler and update the shared in-memory caches from the reply. Most helpers build a Retrofit
 * call through ApiClientFactory, then run it with enqueue, executeSync or execute. Its anonymous
 * JsonCallback checks success with ResponseParser and then reports to a ResponseCallback,
 * AsyncCallback or ResultListener. A few requests go through HttpCommand instead, with
 * VcdJsonResponseHandler recording 401 replies. State is shared through the CacheMediator
 * singleton, the profile objects passed in, CircleDbHelper values and the static heartbeat
 * timestamp.
 */
package com.telleria.circlehome.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.callbacks.filter.AddCustomSwitchCallback;
import com.telleria.circlehome.db.CircleDatabase;
import com.telleria.circlehome.db.ProfileDao;
import com.telleria.circlehome.filter.model.CustomSwitch;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.logic.firmware.FirmwareUpdateTask;
import com.telleria.circlehome.model.AdminAccounts;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.HWInfo;
import com.telleria.circlehome.model.OverallCircleStatus;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.model.app.auth.TokenStore;
import com.telleria.circlehome.model.devices.DeviceAsyncData;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.net.api.ApiClient;
import com.telleria.circlehome.net.photo.PhotoCallback;
import com.telleria.circlehome.repositories.ProfileRepository;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.net.HttpCommand;
import com.tornevan.core.net.MultipartParam;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.core.net.api.ApiParams;
import lib.common.core.async.AsyncCallback;
import lib.core.net.api.Hosts;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CircleMediator {
	
	/**
	 * Log tag used by every log call in this class and its nested handlers.
	 */
	public final static String TAG = CircleMediator.class.getName();

	/**
	 * Wall-clock time of the last heartbeat that was let through, shared by all callers; zero
	 * means none yet, so the first heartbeat always passes the 30-second check.
	 */
	private static long lastHeartbeatMillis = 0;

	/**
	 * Executes a call synchronously if <code>sync</code> is true, otherwise asynchronously.
	 * @param call The call to be executed.
	 * @param responseHandler The callback that handles the response.
	 * @param sync Whether to do a synchronous or asynchronous execution.
	 * @see #executeAsync(Call, RetrofitCallback)
	 * @see #executeSync(Call, RetrofitCallback)
	 */
	public static void execute(Call<ResponseBody> call, RetrofitCallback responseHandler, boolean sync) {
		// Lets callers choose blocking or queued execution with one flag; deleteDevice and
		// deleteAccount pass true, authorizeHardware passes false.
		if (sync) {
			executeSync(call, responseHandler);
		} else {
			executeAsync(call, responseHandler);
		}
	}

	/**
	 * Queues the call with Retrofit and returns at once; the handler runs later, when the response
	 * or the failure arrives.
	 */
	public static void executeAsync(Call<ResponseBody> command, RetrofitCallback responseHandler) {
		command.enqueue(responseHandler);
	}
	
	/**
	 * Executes a call synchronously and passes the result to the callback.
	 * @param command The call to be executed synchronously.
	 * @param responseHandler The callback that handles the response.
	 */
	public static void executeSync(Call<ResponseBody> command, RetrofitCallback responseHandler) {
		// Runs on the calling thread and blocks until the server answers, so it must not be called
		// from Android's main thread, which forbids network I/O. Only IOException is turned into
		// onFailure; runtime exceptions thrown by execute or by the handler propagate to the
		// caller.
		try {
			responseHandler.onResponse(command, command.execute());
		} catch (IOException e) {
			Logger2.d(TAG, "execute", e);
			responseHandler.onFailure(command,
					e);
		}
	}

	/**
	 * Each call asks the factory for a new ApiClient with its default settings; methods that need
	 * other timeouts or parameters call the factory directly.
	 */
	public static ApiClient getDefaultApiClient(Context context) {
		return ApiClientFactory.getInstance(context).createCommand();
	}

	public static void getHistory(Context context, boolean blockedMode, int startTime,
								  String appId, int maxLimit, final ResponseCallback callback, CircleProfile profile) {
		// Without a pid there is nothing to query, so the callback is failed at once and no
		// request is sent.
		if (profile != null && profile.getPid() != null) {
			final String pid = profile.getPid();
			String startTimeString = String.valueOf(startTime);
			String maxLimitString = String.valueOf(maxLimit);
			// The flag is sent as a word, e.g. true becomes "blocked"; startTime 3600 and maxLimit
			// 50 become "3600" and "50".
			String blockedModeString = blockedMode ? "blocked" : "allowed";

			getDefaultApiClient(context).history(blockedModeString, pid, startTimeString, appId, maxLimitString, "1").enqueue(new JsonCallback(context) {
				// Holds the caller's callback; init stores it and returns this, so the handler can
				// be built and passed to enqueue in one expression.
				private ResponseCallback callbackField = null;

				JsonCallback init(ResponseCallback callback) {
					callbackField = callback;
					return this;
				}

				@Override
				public void handleResponse(JSONObject jobj) {
					// A failed check stops here, so setData and onSuccess only run for successful
					// replies.
					if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
						if (callbackField != null) callbackField.onFailure(ResponseParser.getResponseError(jobj));
						return;
					}

					if (callbackField != null) {
						// The whole reply object is handed over as data, and onSuccess only
						// carries the fixed text "true".
						callbackField.setData(jobj);
						callbackField.onSuccess("true");
					}
				}

				@Override
				public void handleException(Exception ex) {
					Logger2.d(TAG, "query categories response exception: ", ex);
					if (callbackField != null) callbackField.onFailure(ex.getMessage());
				}
			}.init(callback));
		} else {
			Logger2.d(TAG, "Cannot get history invalid profile");
			if (callback != null) callback.onFailure("invalid profile");
		}
	}
	
	public static void addCustomSwitch(final Context context, final CircleProfile profile,
			final String site, final int channel, final String state, final boolean schedule,
			final ResponseCallback callback) {
		// For a missing profile or pid the method only logs; the callback is never called.
		if (profile != null && profile.getPid() != null) {
			// Channels that are platform ids are not sent as site switches; they go through the
			// delete-then-add platform flow and return here.
			if (UiHelper.isPlatformId(channel)) {
				deleteAndAddPlatformSwitch(context, profile, Integer.toString(channel), state, callback);
				return;
			}
			Logger2.d(TAG,"addCustomSwitch profile "+profile+" domain=" + site + " state=" + state);
			final String pid = profile.getPid();
			// Schedule is sent as "true" or null, never as "false".
			String scheduleString = schedule ? "true" : null;

			// AddCustomSwitchCallback gets the profile, site and state, and init attaches the
			// caller's callback before the call is queued.
			final AddCustomSwitchCallback repeat = new AddCustomSwitchCallback(context, profile, site, state);
			getDefaultApiClient(context).addCustomSwitch(pid, site, state, scheduleString).enqueue(repeat.init(callback));
		} else {
			Logger2.d(TAG, "Cannot add custom switch for invalid profile");
		}
	}

	public static void addDevices(final Context context, final ResponseCallback callback,
								  final String pid, final List<DeviceInfo> devices) {
		Logger2.d(TAG, "addDevices");
		// An empty list is reported as success with an explanatory message and no request is sent.
		int size = devices.size();
		if (size <= 0) {
			callback.onSuccess("No new devices to add for "+pid);
			return;
		}
		// Builds a comma-separated uid list, e.g. uids a, b and c become "a,b,c"; the comma is
		// added only before the second and later entries.
		String devicesString = "";
		for (DeviceInfo device : devices) {
			Logger2.d(TAG,"device: "+device.getUid());
			if (devicesString.length() > 0) {
				devicesString += ",";
			}
			devicesString += device.getUid();
			// Each device is removed from the cached profile that owns it now; this happens before
			// the request is sent and whatever its outcome.
			CircleProfile oldProfile = CacheMediator.getInstance().getDeviceOwner(device);
			if (oldProfile != null) {
				oldProfile.removeDevice(device);
			}
		}

		getDefaultApiClient(context).addDevice(pid, devicesString).enqueue(new JsonCallback(context) {
			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "addDevices handleException");
				if (callback != null) {
					callback.onFailure(ex.getMessage());
				}
			}

			@Override
			public void handleResponse(JSONObject jsonObj) {
				Logger2.d(TAG, "addDevices handleResponse: " + jsonObj);
				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode())) {
					if (callback != null) {
						String errStr = ResponseParser.getResponseError(jsonObj);
						callback.onFailure(errStr);
					}
					return;
				}

				if (callback != null) {
					callback.onSuccess("true");
				}
			}
		});
	}

	/**
	 * Sends a single platform switch for the profile; on success the reply is parsed into the
	 * profile's platform switches via the pid before the callback hears of it.
	 */
	public static void addPlatformSwitch(Context context, final CircleProfile profile,
										 String channel, String state, ResponseCallback callback) {
		if (profile != null && profile.getPid() != null) {
			final String pid = profile.getPid();
			Logger2.d(TAG,"addPlatformSwitch profile "+profile+" platform=" + channel + " state=" + state);
			// The second argument, null here, is passed through to syncPlatformSwitches unchanged.
			getDefaultApiClient(context).syncPlatformSwitches(pid, null, channel, state)
					.enqueue(new JsonCallback(context) {
						ResponseCallback callbackField = null;
						JsonCallback init(ResponseCallback callback) {
							callbackField = callback;
							return this;
						}
						@Override
						public void handleResponse(JSONObject jobj) {
							if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
								if (callbackField != null) callbackField.onFailure(ResponseParser.getResponseError(jobj));
								return;
							}
							ResponseParser.parsePlatformSwitches(jobj, pid);
							if (callbackField != null) callbackField.onSuccess("true");
						}

						@Override
						public void handleException(Exception ex) {
							Logger2.d(TAG, "addPlatformSwitch response exception: ", ex);
							if (callbackField != null) callbackField.onFailure(ex.getMessage());
						}
					}.init(callback));
		} else {
			Logger2.d(TAG, "addPlatformSwitch invalid profile");
		}
	}

	/**
	 * Creates a profile on the server from the name, age category and mode of newProfile, with
	 * expiration always "Off", and on success builds a fresh cached profile for the new pid.
	 */
	public static void addUser(Context context, CircleProfile newProfile, final AsyncCallback<Boolean> callback) {
		String name = newProfile.getName();
		String birthday = newProfile.getAgeCategory();
		String role = newProfile.getMode();
		String expiration = "Off";
		final CircleProfile profile = newProfile;
		final Context pcontext = context;

		Call<ResponseBody> call = getDefaultApiClient(context).addUser(name, birthday, role, expiration);
		// addUser runs synchronously, so the caller blocks until the response has been handled.
		// Both handlers run on the calling thread, often one without a Looper, so the Toast below
		// is posted to the main thread.
		executeSync(call, new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				Logger2.d(TAG, "addUser handleResponse");

				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode())) {
					String errStr = ResponseParser.getResponseError(jsonObj);
					// Only this exact error text, matched without regard to case, shows the
					// profile limit message to the user; every failure still reaches
					// callback.onFailure.
					if (errStr.equalsIgnoreCase( "ADD failed: profile limit reached")) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(pcontext,
										R.string.maxprofileserror, Toast.LENGTH_SHORT).show();
							}
						});
					}
					callback.onFailure(new Exception(errStr));
					Logger2.d(TAG, "addUser handleResponse error");
					return;
				}

				// now set pic & name in new user
				CacheMediator cm = CacheMediator.getInstance();

				Logger2.d(TAG, "addUser profile editable instance PID: "+profile.getPid());
				String name = profile.getName();
				Bitmap bm = profile.getPhotoBitmap();
				byte[] photo = profile.getPhotoData();
				// The new pid comes from the reply; the photo and name come from the profile that
				// was submitted.
				String newPid = ResponseParser.getNewPid(jsonObj);

				// drop any cached profile data already stored for the new pid
				cm.removeProfileCacheWithPid(newPid);
				// Cached profile data under the empty pid is dropped as well.
				cm.removeProfileCacheWithPid("");

				if (bm != null) {
					Logger2.d(TAG, "Add user Profile " + name + " setPhotoBitMap genID: " + bm.getGenerationId());
				}
				// A new object is cached rather than newProfile itself; it gets the photo bitmap,
				// photo bytes, pid and name before the rest is parsed from the reply.
				CircleProfile addedProfile = new CircleProfile();
				addedProfile.setPhotoBitmap(bm);
				addedProfile.setPhotoData(photo);
				addedProfile.setPid(newPid);
				addedProfile.setName(name);
				cm.updatePhotoBitmapCache(newPid, bm);
				// The pid is recorded among created profiles and the profile is appended to the
				// cached list, so later readers of the cache see it at once.
				cm.getCreatedProfilePids().add(newPid);
				cm.getCachedProfiles().add(addedProfile);

				// fill in the remaining profile info from the response
				ResponseParser.getInfoForNewProfile(jsonObj, addedProfile);
				// The new profile becomes the editable instance before the caller is told of
				// success, so onSuccess can rely on it.
				CircleProfile.setEditableInstance(addedProfile, pcontext);
				callback.onSuccess(true);
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "addUser handleException");
				callback.onFailure(ex);
			}
		});
	}
	
	public static void deleteCustomSwitch(Context context, final CircleProfile profile, final String domain,
										  final ResponseCallback callback) {
		// With no profile or pid the method only logs; the callback is not called.
		if (profile != null && profile.getPid() != null) {
			Logger2.d(TAG,"deleteCustomSwitch profile "+profile+" domain=" + domain);
			String pid = profile.getPid();

			getDefaultApiClient(context).deleteCustomSwitch(pid, domain).enqueue(new JsonCallback(context) {
				@Override
				public void handleResponse(JSONObject jobj) {
					if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
						if (callback != null) callback.onFailure(ResponseParser.getResponseError(jobj));
						return;
					}

					// The callback runs before the cached switch is removed, so code in onSuccess
					// still sees the deleted site in the profile's list.
					if (callback != null) callback.onSuccess("true");

					// Removes at most one entry, the first whose site equals the domain ignoring
					// case; the iterator's remove keeps the loop valid while the list shrinks.
					Iterator<CustomSwitch> iter = profile.getCustomSwitchList().iterator();
					while (iter.hasNext()) {
						CustomSwitch cur = iter.next();
						if (cur.getSite().equalsIgnoreCase(domain)) {
							Logger2.d(TAG,"deleteCustomSwitch removed from profile cache");
							iter.remove();
							break;
						}
					}
				}

				@Override
				public void handleException(Exception ex) {
					Logger2.d(TAG, "delete custom switch response exception: ", ex);
					if (callback != null) callback.onFailure(ex.getMessage());
				}
			});
		} else {
			Logger2.d(TAG, "deleteCustomSwitch invalid profile");
		}
	}

	/**
	 * Replaces a profile's platform switch in two requests: a delete, then an add of the new
	 * state. The add is sent whether the delete succeeds or fails, so only the add's result
	 * reaches the caller.
	 */
	public static void deleteAndAddPlatformSwitch(final Context context, final CircleProfile profile,
												  final String platform, final String state, final ResponseCallback callback) {
		// first delete the old one if it exists and then add the new one
		ResponseCallback deleteResListener = new ResponseCallback() {
			// The returned listener is this object; cb is not stored here, and the caller's
			// callback is reached through the add listeners below.
			private ResponseCallback init(ResponseCallback cb) {
				return this;
			}

			@Override
			public void onSuccess(String respData) {
				Logger2.d(TAG, "deleteResListener onSuccess "+respData);
				// Listener for the add request; it forwards the result to the caller and, on
				// success, stores the new state in the cache and the database.
				ResponseCallback addResListener = new ResponseCallback() {
					private ResponseCallback init(ResponseCallback cb) {
						callbackField = cb;
						return this;
					}

					private ResponseCallback callbackField = null;
					@Override
					public void onSuccess(String respData) {
						Logger2.d(TAG, "addResListener onSuccess "+respData);
						// The caller hears of success first; the in-memory map and the Room
						// database are updated afterwards on the same thread.
						callbackField.onSuccess(respData);
						// update the in-memory cache
						profile.getPlatformStateMap().put(platform, state);
						if (context != null) {
							//Update the Room Database
							CircleDatabase db = CircleDatabase.getInstance(context);
							ProfileDao profileDao = null;

							if (db != null) {
								profileDao = db.profileDao();
							}
							Context appContext = context.getApplicationContext();
							ProfileRepository repository =
									new ProfileRepository((android.app.Application) appContext, profileDao);
							repository.updatePlatformToggle(platform, state);
						}
					}

					@Override
					public void onFailure(String respData) {
						Logger2.d(TAG, "addResListener onFailure "+respData);
						callbackField.onFailure(respData);
					}
				}.init(callback);
				addPlatformSwitch(context, profile, platform, state, addResListener);
			}

			@Override
			public void onFailure(String respData) {
				// even if the delete fails, still add the platform switch
				Logger2.d(TAG, "deleteResListener onFailure continue anyway"+respData);
				// Same add listener as in the success branch, so the outcome of the delete does
				// not change how the add is handled.
				ResponseCallback addResListener = new ResponseCallback() {
					private ResponseCallback init(ResponseCallback cb) {
						callbackField = cb;
						return this;
					}

					private ResponseCallback callbackField = null;
					@Override
					public void onSuccess(String respData) {
						Logger2.d(TAG, "addResListener onSuccess "+respData);
						callbackField.onSuccess(respData);
						// update the in-memory cache
						profile.getPlatformStateMap().put(platform, state);
						if (context != null) {
							//Update the Room Database
							CircleDatabase db = CircleDatabase.getInstance(context);
							ProfileDao profileDao = null;

							if (db != null) {
								profileDao = db.profileDao();
							}
							Context appContext = context.getApplicationContext();
							ProfileRepository repository =
									new ProfileRepository((android.app.Application) appContext, profileDao);
							repository.updatePlatformToggle(platform, state);
						}
					}

					@Override
					public void onFailure(String respData) {
						Logger2.d(TAG, "addResListener onFailure "+respData);
						callbackField.onFailure(respData);
					}
				}.init(callback);
				addPlatformSwitch(context, profile, platform, state, addResListener);
			}
		}.init(callback);
		// The chain starts with the delete; deletePlatformSwitch only logs and sends nothing when
		// the profile or pid is missing.
		deletePlatformSwitch(context, profile, platform, deleteResListener);
	}

	public static void deleteDevice(Context context, String deviceId, final ResponseCallback callback) {
		Call<ResponseBody> call = getDefaultApiClient(context).deleteDevice(deviceId);
		// Runs synchronously through execute with sync true, so the caller is blocked until the
		// handler has run.
		execute(call, new JsonCallback(context) {
			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "deleteDevice handleException", ex);
				if (callback != null) {
					callback.onFailure(ex.getMessage());
				}
			}

			@Override
			public void handleResponse(JSONObject jsonObj) {
				// A failed check or a null reply both go to onFailure; on success the caller gets
				// the reply serialized as a string.
				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode()) || jsonObj == null) {
					Logger2.d(TAG, "delete device from devices failed");
					String errStr = ResponseParser.getResponseError(jsonObj);
					callback.onFailure(errStr);
				} else {
					callback.onSuccess(jsonObj.toString());
				}
			}
		}, true);
	}

	public static void deleteHardware(Context context, final AsyncCallback<Void> callback, String cuuid) {
		Logger2.d(TAG, "deleteHardware");
		// The circle id sent with the hardware uuid is read from the local key-value store under
		// "vccCircleId".
		String circleId = CircleDbHelper.instance(context).getValue("vccCircleId");
		getDefaultApiClient(context).deleteHardware(cuuid, circleId).enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					callback.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
					return;
				}

				callback.onSuccess(null);
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "response exception: ", ex);
				callback.onFailure(ex);
			}
		});
	}

	public static void deletePlatformSwitch(Context context, final CircleProfile profile,
											final String channel, final ResponseCallback callback) {
		if (profile != null && profile.getPid() != null) {
			Logger2.d(TAG,"deletePlatformSwitch profile "+profile+" platform=" + channel);

			getDefaultApiClient(context).deletePlatformSwitch(profile.getPid(), channel)
					.enqueue(new JsonCallback(context) {
						@Override
						public void handleResponse(JSONObject jobj) {
							if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
								if (callback != null) callback.onFailure(ResponseParser.getResponseError(jobj));
								return;
							}

							// As in deleteCustomSwitch, the callback is called before the channel
							// is removed from the profile's platform state map.
							if (callback != null) callback.onSuccess("true");
							profile.getPlatformStateMap().remove(channel);
						}

						@Override
						public void handleException(Exception ex) {
							Logger2.d(TAG, "deletePlatformSwitch response exception: ", ex);
							if (callback != null) callback.onFailure(ex.getMessage());
						}
					});
		} else {
			Logger2.d(TAG, "deletePlatformSwitch invalid profile");
		}
	}
	
	public static void deleteUser(Context context, final CircleProfile user, final ResponseCallback callback) {
		if (user != null && user.getPid() != null) {
			Logger2.d(TAG,"deleteUser profile "+user);

			Call<ResponseBody> call = getDefaultApiClient(context).deleteUser(user.getPid());
			// Synchronous, like addUser; the callback has run by the time deleteUser returns.
			executeSync(call, new JsonCallback(context) {
				@Override
				public void handleResponse(JSONObject jobj) {
					if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
						if (callback != null) callback.onFailure(ResponseParser.getResponseError(jobj));
						return;
					}
					if (callback != null) callback.onSuccess("true");
				}

				@Override
				public void handleException(Exception ex) {
					Logger2.d(TAG, "delete user response exception: ", ex);
					if (callback != null) callback.onFailure(ex.getMessage());
				}
			});
		} else {
			Logger2.d(TAG, "deleteUser invalid profile");
		}
	}
	
	public static void deleteUserPhoto(Context context, final CircleProfile profile, final ResponseCallback callback) {
		if (profile != null && profile.getPid() != null) {
			Logger2.d(TAG,"deleteUserPhoto profile "+profile);
			final String pid = profile.getPid();
			String token = TokenStore.getToken(context);

			// Sends an empty photo value for the pid through the photo update call, with the
			// stored auth token.
			getDefaultApiClient(context).updateUserPhoto(token, pid, "").enqueue(
					new JsonCallback(context) {
						@Override
						public void handleResponse(JSONObject jobj) {
							if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
								if (callback != null) callback.onFailure(ResponseParser.getResponseError(jobj));
								return;
							}
							if (callback != null) callback.onSuccess("true");
						}

						@Override
						public void handleException(Exception ex) {
							Logger2.d(TAG, "delete user photo response exception: ", ex);
							if (callback != null) callback.onFailure(ex.getMessage());
						}
					});
		} else {
			Logger2.d(TAG, "deleteUserPhoto invalid profile");
		}
	}

	public static void getPlatformsDbVersion(Context context, final ResponseCallback callback) {
		Logger2.d(TAG,"getPlatformsDbVersion");

		getDefaultApiClient(context).queryVersion().enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				// On success the reply is parsed into an OverallCircleStatus, which is passed as
				// data before onSuccess.
				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode())) {
					callback.onFailure(ResponseParser.getResponseError(jsonObj));
					return;
				}

				OverallCircleStatus os = ResponseParser.parseVCDPlatformsDbVersion(jsonObj);
				callback.setData(os);
				callback.onSuccess("true");
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "response exception: ", ex);
				callback.onFailure(ex.getMessage());
				// Besides failing the callback, a transport exception here is reported through the
				// crash reporter with its message.
				AppUtils.triggerCrashReport(new Exception("Version query exception: " + ex.getMessage()));
			}
		});

	}

	/**
	 * Requests the photos of all cached profiles except the profiles "0" and "1".
	 * @param context Context
	 * @param callback ResponseCallback object
	 */
	public static void getUncachedProfilePhotos(Context context, final ResponseCallback callback) {
		List<CircleProfile> profiles = CacheMediator.getInstance().getCachedProfiles();
		// Assumes both profiles "0" and "1" are in the cached list; e.g. with 5 cached profiles
		// count is 3, the number of photo requests sent below.
		int count = profiles.size() - 2; // profiles "0" and "1" are skipped
		callback.setData(count);
		Logger2.d(TAG, "Querying for photos. Count=" + count);
		long start = System.currentTimeMillis();
		for (final CircleProfile p : profiles) {
			String pid = p.getPid();
			// Switching on a String throws NullPointerException for a null pid, so every cached
			// profile must have one.
			switch (pid) {
				case "0":
				case "1":
					break;
				default:
					// Each request is queued and this loop does not wait, so the time logged below
					// covers only sending the requests.
					getUncachedProfilePhoto(context, callback, p);
			}
		}
		long totalTime = System.currentTimeMillis() - start;
		Logger2.d(TAG, "getUncachedProfilePhotos time " + totalTime);
	}

	/**
	 * Retrieves photo for a single profile.
	 * @param context Context
	 * @param callback callback that should receive data
	 * @param profile CircleProfile for which photo should be requested
	 *
	 */
	public static void getUncachedProfilePhoto(Context context, final ResponseCallback callback,
											   CircleProfile profile) {
		// Queues a photo query for one pid; PhotoCallback receives the context, the shared
		// callback and the profile.
		String pid = profile.getPid();
		Logger2.d(TAG, "getUncachedProfilePhoto pid="+pid);
		ApiClientFactory factory = ApiClientFactory.getInstance(context);
		// The photo query goes through a client created for Hosts.DEFAULT rather than the default
		// client.
		ApiClient photoClient = factory.createCommand(null, Hosts.DEFAULT);
		getDefaultApiClient(context);
		Call<ResponseBody> call = photoClient.queryUserPhoto(pid);
		call.enqueue(new PhotoCallback(context).init(context, callback, profile));
	}

	private static Call<ResponseBody> getUpdateUserModeCall(Context context, CircleProfile profile, boolean paused) {
		// Builds a mode change for one profile, "Pause" or "Filter", on a client with the fast
		// timeout settings; the caller decides how to run it.
		final String mode = (paused) ? "Pause" : "Filter";
		OkHttpClient.Builder builder = NetworkUtils.getFastTimeoutMsBuilder();
		ApiClient client = ApiClientFactory.getInstance(context).createCommand(builder);
		return client.updateUserMode(profile.getPid(), mode);
	}

	public static void pauseUser(Context context, final CircleProfile profile, boolean paused,
								 final ResponseCallback callback) {
		Logger2.d(TAG,"pauseUser paused="+paused);
		// Runs synchronously; the callback is called before the profile's mode is set, so
		// onSuccess still sees the previous mode.
		Call<ResponseBody> call = getUpdateUserModeCall(context, profile, paused);
		final Context copycontext = context;
		final boolean pauseStatus = paused;
		executeSync(call, new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode())) {
					callback.onFailure(ResponseParser.getResponseError(jsonObj));
					return;
				}

				callback.onSuccess("true");
				profile.setMode(pauseStatus ? "Pause" : "Filter");
				// Only pausing is logged to analytics; resuming is not.
				if (pauseStatus) {
					AnalyticsTracker.Analytics.logPauseEvents(copycontext);
				}
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "update user mode response exception: ", ex);
				callback.onFailure(ex.getMessage());
			}
		});
	}

	/**
	 * Queries usage categories of the editable profile.
	 * @param context Context
	 * @param callback callback that should receive data
	 */
	public static Call<ResponseBody> getUsageCategories(Context context, final ResponseCallback callback,
														final String days, final String count) {
		Logger2.d(TAG, "getUsageCategories");
		// The pid is always taken from the editable profile, not from any argument.
		final String pid = CircleProfile.getEditableInstance(context).getPid();
		if (pid == null) {
			if (callback != null) callback.onFailure("Null editable pid");
			// Returns null when no pid is set; otherwise returns the queued call so the caller can
			// cancel it.
			return null;
		}

		Call<ResponseBody> call = getDefaultApiClient(context).usageCategories(pid, days, count);
		call.enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				Logger2.d(TAG, "handleResponse="+jsonObj);
				
				boolean success = ResponseParser.checkResponseSuccess(jsonObj, getStatusCode());
				// Data is set before the success check, so the callback receives the reply on both
				// paths.
				if(callback != null) callback.setData(jsonObj);

				if (success) {
					// On success the caller gets the total usage minutes as text, e.g. 95 becomes
					// "95"; a failed check reports "-1".
					int totalUsage = ResponseParser.getTotalUsageMinutes(jsonObj);
					if (callback != null) callback.onSuccess(String.valueOf(totalUsage));
				} else {
					Logger2.d(TAG, "Error getting usage for profile screen");
					if (callback != null) callback.onFailure(String.valueOf(-1));
				}
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "query usage categories response exception: ", ex);
				if (callback != null) {
					callback.onFailure(ex.toString());
				}
			}
		});

		return call;
	}

	/**
	 * Get Current day's total usage.
	 */
	public static Call<ResponseBody> getUsageCategoriesForToday(Context context, final ResponseCallback callback) {
		// Passes days "0" and count "1" to getUsageCategories.
		return getUsageCategories(context, callback, "0", "1");
	}

	public static void getWifiSignalStrength(Context context, ResponseCallback callback) {
		Logger2.d(TAG, "queryWifiSignalStrength");
		// Uses HttpCommand with 30-second connect and read timeouts rather than the Retrofit
		// client.
		HttpCommand command = CommandFactory.getInstance().createCommand(context, "/api/SCAN");
		command.setConnectTimeout(30000);
		command.setReadTimeout(30000);
		command.execute(new VcdJsonResponseHandler(context) {
			private Context mContext = null;
			private ResponseCallback mListener = null;

			HttpCommand.ResponseHandler init(Context ctx, ResponseCallback listener) {
				mContext = ctx;
				mListener = listener;
				return this;
			}

			@Override
			public void handleResponse(JSONObject jobj) {
				// Lets VcdJsonResponseHandler record a 401 before the reply is checked.
				super.handleResponse(jobj);
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					if (mListener != null) mListener.onFailure(ResponseParser.getResponseError(jobj));
					return;
				}

				ResponseParser.refreshWifiSignalStrength(jobj);
				// Success is reported only when a paired SSID is stored; without one the callback
				// gets neither onSuccess nor onFailure.
				String pairedSsid = CircleDbHelper.instance(mContext).getValue("pairedSSID");
				if (mListener != null && pairedSsid != null) {
					mListener.setData(CacheMediator.getInstance().getCachedWifiSignalStrength(pairedSsid));
					mListener.onSuccess("true");
				}
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "response exception: ", ex);
				if (mListener != null) mListener.onFailure(ex.getMessage());
			}
		}.init(context, callback));
	}

	public static void updateDevices(final Activity activity, final DeviceAsyncData dataCallback) {
		Context context = activity.getApplicationContext();
		// Loads devices with cache update, then parses the reply string back into JSON for
		// dataCallback; a parse failure only logs, and dataCallback is not called.
		CircleMediator.loadDevices(context, new ResponseCallback() {
			@Override
			public void onFailure(String error) {
				Logger2.w(TAG, "Unable to get query devices");
				dataCallback.error(activity, new Exception(error));
			}

			@Override
			public void onSuccess(String deviceData) {
				JSONObject jobj;
				try {
					jobj = new JSONObject(deviceData);
				} catch (Exception ex) {
					Logger2.w(TAG, "", ex);
					return;
				}
				dataCallback.loadJSON(activity, true, jobj);
			}
		});
	}

	/**
	 * Queries all data and loads it into the caches.
	 * @param context
	 * @param callback receives success once the data is loaded; photos and go device status
	 *		are loaded asynchronously afterwards.
	 */
	public static void queryAllAsync(final Context context, final ResponseCallback callback,
									 final boolean invalidateCache) {
		Logger2.d(TAG,"queryAllAsync");
		Logger2.d(TAG,"queryAllAsync invalidatecache: "+invalidateCache);
		ApiClientFactory factory = ApiClientFactory.getInstance(context);
		// The queryAll client is created with a fresh ApiParams instead of the default client.
		ApiClient command = factory.createCommand(null, new ApiParams());
		Call<ResponseBody> call = command.queryAll();
		call.enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode())) {
					callback.onFailure(ResponseParser.getResponseError(jsonObj));
					return;
				}

				// All caches are loaded from the single reply before the follow-up requests start,
				// so the photo requests see the new profile list.
				ResponseParser.loadAllCaches(jsonObj, context, invalidateCache);
				// Shares the caller's callback with the photo requests, which set the photo count
				// on it as data.
				CircleMediator.getUncachedProfilePhotos(context, callback);

				// Result of the forced-update check is only logged here.
				ForcedUpdates.queryForcedUpdate(context, new ResponseCallback() {
					@Override
					public void onSuccess(String data) {
						Logger2.d(TAG, "queryForcedUpdate success: " + data);
					}

					@Override
					public void onFailure(String error) {
						Logger2.d(TAG, "queryForcedUpdate failure!: " + error);
					}
				});

				// The go device status list is parsed into the cache when it arrives; a JSON error
				// only prints a stack trace.
				com.telleria.circlehome.net.GoDeviceNetwork.getGoDeviceStatusList(context, new ResponseCallback() {
					@Override
					public void onSuccess(String data) {
						try {
							JSONObject jsonDevs = new JSONObject(data);
							ResponseParser.parseGoDevices(jsonDevs);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String error) {
						Logger2.w(TAG, "Failed to update go device cache: " + error);
					}
				});


				// Success is reported right after queuing the follow-up requests, before photos
				// and go device status have arrived.
				callback.onSuccess("queryAll success, photos, and vpn status will be loaded asynchronously");
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "response exception: ", ex);
				callback.onFailure(ex.getMessage());
			}
		});
	}

	public static void queryCustomSwitches(Context context, final ResponseCallback callback,
										   final CircleProfile profile) {
		String pid = profile.getPid();
		Logger2.d(TAG, "queryCustomSwitches pid=" + pid);
		getDefaultApiClient(context).queryCustomSwitches(pid).enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					if (callback != null) callback.onFailure(ResponseParser.getResponseError(jobj));
					return;
				}

				// The parsed list replaces the profile's custom switches and is also given to the
				// callback as data.
				ArrayList<CustomSwitch> switches = ResponseParser.makeCustomSwitchList(jobj);
				profile.setCustomSwitchList(switches);
				if (callback != null) {
					callback.setData(switches);
					callback.onSuccess("true");
				}
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "response exception: ", ex);
				if (callback != null) callback.onFailure(ex.getMessage());
			}
		});
	}

	public static void queryHardware(Context context, final AsyncCallback<List<HWInfo>> callback) {
		getDefaultApiClient(context).queryHardware().enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					callback.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
					return;
				}

				// The reply is parsed into the hardware cache, and the callback receives that
				// cached list, not a copy.
				ResponseParser.parseHardware(jobj);
				List<HWInfo> hwCache = CacheMediator.getInstance().getHWCache();
				callback.onSuccess(hwCache);
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "queryHardware exception ", ex);
				callback.onFailure(ex);
			}
		});
	}

	public static void queryHardwareIsOnline(Context context, final AsyncCallback<Boolean> callback, String cuuid) {
		// Only hardware already in the cache can be checked; an unknown uuid fails at once without
		// a request.
		final HWInfo hwInfo = CacheMediator.getInstance().getHWInfo(cuuid);
		if (hwInfo == null) {
			String error = "queryHardwareIsOnline null hw for " + cuuid;
			Logger2.w(TAG, error);
			callback.onFailure(new Exception(error));
			return;
		}

		getDefaultApiClient(context).queryHardwareIsOnline(cuuid).enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					callback.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
					return;
				}

				// Only the text "true", in any case, counts as online; a missing field gives
				// false, and the cached entry is updated before the callback.
				boolean isOnline = "true".equalsIgnoreCase(jobj.optString("isOnline"));
				hwInfo.setIsOnline(isOnline);
				callback.onSuccess(isOnline);
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "queryHardwareIsOnline exception ", ex);
				callback.onFailure(ex);
			}
		});
	}

	public static void queryUsers(Context context, final ResponseCallback callback) {
		// Defaults to also fetching photos.
		queryUsers(context, callback, true);
	}

	/**
	 * Query users and load their data into the profile cache.
	 * @param context context
	 * @param callback callback which receives call when done or if there is an error
	 * @param photos whether to also query photos
	 */
	public static void queryUsers(Context context, final ResponseCallback callback, final boolean photos) {

		Call<ResponseBody> call = getDefaultApiClient(context).queryUsers();
		executeAsync(call, new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				// The profile cache is loaded from the reply without a success check.
				ResponseParser.loadProfileCache(jsonObj, context, true);
				if (photos) {
					// On this path this method does not call onSuccess itself; the callback is
					// handed to the photo requests.
					getUncachedProfilePhotos(context, callback);
				} else {
					callback.onSuccess("Profiles updated without photos");
				}
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "query users response exception: ", ex);
				callback.onFailure(ex.getMessage());
			}
		});
	}

	public static void rebootHardware(Context context, final AsyncCallback<Void> callback, String cuuid) {
		Logger2.d(TAG, "rebootHardware");
		// Reboot uses 30-second timeouts instead of the default client.
		OkHttpClient.Builder builder = NetworkUtils.getTimeoutMsBuilder(30000L, 30000L);
		ApiClient client = ApiClientFactory.getInstance(context).createCommand(builder);
		client.rebootHardware(cuuid).enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					callback.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
					return;
				}

				callback.onSuccess(null);
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "response exception: ", ex);
				callback.onFailure(ex);
			}
		});
	}

	public static void loadDevices(final Context context, final ResponseCallback callback) {
		loadDevices(context, callback, true);
	}

	/**
	 * When updateCache is false the reply is only passed on; either way the caller gets the JSON
	 * as a string.
	 */
	public static void loadDevices(final Context context, final ResponseCallback callback, final boolean updateCache) {
		Logger2.d(TAG,"loadDevices front loading device list");
		Call<ResponseBody> queryDevices = getDefaultApiClient(context).queryDevices();
		executeAsync(queryDevices, new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode())) {
					String errStr = ResponseParser.getResponseError(jsonObj);
					callback.onFailure(errStr);
					return;
				}

				if (updateCache) {
					ResponseParser.loadDeviceCache(jsonObj, context);
				}
				callback.onSuccess(jsonObj.toString());
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "query devices response exception: ", ex);
				callback.onFailure(ex.getMessage());
			}
		});
	}

	public static void updateDeviceName(Context context,
			final String deviceUid, final String newDisplayName, final ResponseCallback callback) {

		Call<ResponseBody> call = getDefaultApiClient(context).updateDeviceName(deviceUid, newDisplayName);
		call.enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				boolean success = ResponseParser.checkResponseSuccess(jsonObj, getStatusCode());
				if (callback != null) {
					if (success && jsonObj != null) {
						callback.onSuccess(jsonObj.toString());
					} else {
						String errStr = ResponseParser.getResponseError(jsonObj);
						callback.onFailure(errStr);
					}
				}
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "update display name exception: ", ex);
				if (callback != null) {
					callback.onFailure(ex.getMessage());
				}
			}
		});
	}

	public static void assignDevice(final Context context,
			String deviceUid, String profilePid, final ResponseCallback callback) {

		// Uses the same addDevice call as addDevices with a single uid, but does not remove the
		// device from its old owner in the cache.
		Call<ResponseBody> call = getDefaultApiClient(context).addDevice(profilePid, deviceUid);
		call.enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				if (ResponseParser.checkResponseSuccess(jsonObj, getStatusCode()) && jsonObj != null) {
					callback.onSuccess(jsonObj.toString());
				} else {
					Logger2.d(TAG, "assignDevice failed");
					String errStr = ResponseParser.getResponseError(jsonObj);
					callback.onFailure(errStr);
				}
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "assignDevice handleException", ex);
				if (callback != null) {
					callback.onFailure(ex.getMessage());
				}
			}
		});
	}
	
	public static void pauseDevice(Context context, final DeviceInfo device, boolean paused, final ResponseCallback callback) {
		Logger2.d(TAG,"pauseDevice paused="+paused);
		final String deviceUid = device.getUid();
		final String mode = (paused) ? "Pause" : "Filter";

		// Runs synchronously; after success the device's mode is set and the owner's cached copy
		// refreshed, after the callback has been called.
		executeSync(getDefaultApiClient(context).updateDeviceMode(deviceUid, mode),
				new JsonCallback(context) {
					@Override
					public void handleResponse(JSONObject jobj) {
						if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
							if (callback != null) callback.onFailure(ResponseParser.getResponseError(jobj));
							return;
						}

						if (callback != null) callback.onSuccess("true");
						device.setMode(mode);
						CircleProfile ownerProfile = CacheMediator.getInstance().getDeviceOwner(device);
						ownerProfile.updateCachedDevice(device);

						if (paused) {
							AnalyticsTracker.Analytics.logPauseEvents(context);
						}
					}

					@Override
					public void handleException(Exception ex) {
						Logger2.d(TAG, "update device mode response exception: ", ex);
						if (callback != null) callback.onFailure(ex.getMessage());
					}
				});
	}

	/**
	 * Switches the whole circle between "Pause" and "Filter" on a fast-timeout client and returns
	 * the queued call so the caller can cancel it.
	 */
	public static Call pauseOverall(Context context, boolean paused, final ResponseCallback callback) {
		Logger2.d(TAG,"pauseOverall paused="+paused);
		final String mode = (paused) ? "Pause" : "Filter";

		OkHttpClient.Builder builder = NetworkUtils.getFastTimeoutMsBuilder();

		ApiClient client = ApiClientFactory.getInstance(context).createCommand(builder);
		Call<ResponseBody> call = client.updateMode(mode);
		Logger2.d(TAG, "pauseOverall executing");

		call.enqueue(
			new JsonCallback(context) {
				@Override
				public void handleResponse(JSONObject jobj) {
					boolean success = ResponseParser.checkResponseSuccess(jobj, getStatusCode());
					Logger2.d(TAG, "handleResponse " + jobj.toString() + ", success=" + success);
					if (!success) {
						if (callback != null) callback.onFailure(ResponseParser.getResponseError(jobj));
						return;
					}

					if (callback != null) callback.onSuccess("true");

					if (paused) {
						AnalyticsTracker.Analytics.logPauseEvents(context);
					}

					// The cached overall mode changes only on success, and after the callback has
					// run.
					CacheMediator.getInstance().getCachedOverallStatus().setMode(mode);
				}

				@Override
				public void handleException(Exception ex) {
					Logger2.d(TAG, "update overall mode response exception: ", ex);
					if (callback != null) callback.onFailure(ex.getMessage());
				}
			}
		);

		return call;
	}
	
	public static void setCompatibilityMode(Context context, final ResponseCallback callback, boolean value) {
		Logger2.d(TAG, "setCompatibilityMode: value: " + value);

		ApiClient command = getDefaultApiClient(context);
		// The request targets the cached hardware's CUUID; with no cached hardware the method logs
		// and returns without calling the callback.
		HWInfo hwInfo = CacheMediator.getInstance().getHwInfo();

		if (hwInfo == null) {
			Logger2.w(TAG, "setCompatibilityMode: tried to set compatibility mode w/ no hardware");
			return;
		}

		Call<ResponseBody> call = command.setCompatibilityMode(hwInfo.getCUUID(), String.valueOf(value));
		call.enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				Logger2.d(TAG, "setCompatibilityMode handleResponse: " + jsonObj);
				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode())) {
					callback.onFailure(ResponseParser.getResponseError(jsonObj));
					return;
				}

				// The callback receives the mode as parsed from the reply, not the value that was
				// sent.
				String value = ResponseParser.parseCompatibilityMode(jsonObj);

				callback.onSuccess(value);
			}

			@Override
			public void handleException(Exception ex) {
				callback.onFailure(ex.getMessage());
			}
		});
	}

	public static void setHardwareEnabled(Context context, final boolean enabled, final AsyncCallback callback,
										  String cuuid) {
		Logger2.d(TAG, "setHardwareEnabled");
		String enabledString = enabled ? "true" : "false";
		getDefaultApiClient(context).setHardwareEnabled(cuuid, enabledString).enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					callback.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
					return;
				}

				// On success the cached overall status records the new state as "true" or "false".
				CacheMediator.getInstance().getCachedOverallStatus().setEnabled(enabled ? "true" : "false");
				callback.onSuccess(null);
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "response exception: ", ex);
				callback.onFailure(ex);
			}
		});
	}

	public static void updateActiveNotifications(Context context, final ResponseCallback callback) {
		Logger2.d(TAG, "updateActiveNotifications");
		ArrayList activeNotifications = CacheMediator.getInstance().getCachedOverallStatus().getActiveNotifications();
		int size = activeNotifications.size();
		String notifications = "";
		// Joins the cached active notifications with commas, e.g. a, b and c give "a,b,c" and an
		// empty list gives ""; each element is cast to String.
		for (int i = 0; i < size; i++) {
			notifications += (String) activeNotifications.get(i);
			if (i < size - 1) {
				notifications += ",";
			}
		}

		getDefaultApiClient(context).updateNotifications(notifications, "true").enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				boolean success = ResponseParser.checkResponseSuccess(jobj, getStatusCode());
				if (callback != null) {
					if (success) {
						callback.onSuccess("true");
					} else {
						callback.onFailure(ResponseParser.getResponseError(jobj));
					}
				}
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "updateActiveNotifications handleException: ", ex);
				if (callback != null) callback.onFailure(ex.getMessage());
			}
		});
	}

	public static void updateLocale(final Context context, final ResponseCallback callback) {
		Logger2.d(TAG, "updateLocale");
		String locale = CircleHomeApplication.getLocale(context);

		getDefaultApiClient(context).updateLocale(locale).enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					if (callback != null) callback.onFailure(ResponseParser.getResponseError(jobj));
					return;
				}
				Logger2.d(TAG, "updateLocale handleResponse invalidateCachedCategories");
				// Cached categories are invalidated after a locale change succeeds, before the
				// callback runs.
				AppUtils.invalidateCachedCategories(context);
				if (callback != null) callback.onSuccess("true");
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "update locale response exception: ", ex);
				if (callback != null) callback.onFailure(ex.getMessage());
			}
		});
	}

	public static void updateRemoteDebugAccess(Context context, boolean enabled, final ResponseCallback callback) {
		String enabledString = enabled ? "true" : "false";
		getDefaultApiClient(context).updateRemoteDebugAccess(enabledString).enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					if (callback != null) callback.onFailure(ResponseParser.getResponseError(jobj));
					return;
				}

				try {
					// The server's reported value is cached; if the field is missing the error is
					// only logged and the call still reports success.
					String debugEnabled = jobj.getString("debugEnabled");
					CacheMediator.getInstance().getCachedOverallStatus().setDebugEnabled(debugEnabled);
					Logger2.d(TAG, "enabled: " + debugEnabled);
				} catch (JSONException e) {
					Logger2.d(TAG, "Error parsing enabled from response", e);
				}
				if (callback != null) callback.onSuccess("true");
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "update debugEnabled response exception: ", ex);
				if (callback != null) callback.onFailure(ex.getMessage());
			}
		});
	}

	public static void updateTimeZone(Context context, ResponseCallback callback) {
		// Uses the OPENWRT format when none is given.
		updateTimeZone(context, Constants.TIMEZONE_FORMAT.OPENWRT, callback);
	}

	/**
	 * Updates the time zone setting on the server.
	 * @param context Context
	 * @param tzf timezone format to be used
	 * @param callback callback
	 */
	public static void updateTimeZone(Context context, Constants.TIMEZONE_FORMAT tzf,
									  final ResponseCallback callback) {
		String tzString;
		// OLSON sends the time zone's ID; OPENWRT and any other format send the stored time zone
		// string.
		if (Constants.TIMEZONE_FORMAT.OLSON.equals(tzf)) {
			tzString = CircleHomeApplication.timeZone.getID();
		} else if (Constants.TIMEZONE_FORMAT.OPENWRT.equals(tzf)) {
			tzString = CircleHomeApplication.timeZoneString;
		} else {
			tzString = CircleHomeApplication.timeZoneString;
		}
		Logger2.d(TAG, "updateTimeZone tzString="+tzString+", tzFormat="+tzf);
		getDefaultApiClient(context).updateTimezone(tzString).enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					if (callback != null) callback.onFailure(ResponseParser.getResponseError(jobj));
					return;
				}

				if (callback != null) callback.onSuccess("true");
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "update timezone response exception: ", ex);
				if (callback != null) callback.onFailure(ex.getMessage());
			}
		});
	}

	/**
	 * Uploads the file at <code>pathToBuf</code> in a background task.
	 */
	public static void updateFirmware(ResponseCallback callback, String pathToBuf, boolean isFirmware,
									  String compatHost, int compatPort) {
		Logger2.d(TAG,"updateFirmware");
		FirmwareUpdateTask fut = new FirmwareUpdateTask(callback, pathToBuf, isFirmware, compatHost, compatPort);
		// The upload runs as a FirmwareUpdateTask on HttpCommand's executor; results reach the
		// callback from the task.
		fut.executeOnExecutor(HttpCommand.getExecutor(), new Void[0]);
	}
	
	/**
	 * Chooses how to upload firmware from the hub's version string and the file size: direct
	 * upload, or first an updater image and then the firmware.
	 */
	public static void updateFirmware(final Context context, final ResponseCallback callback,
									  String pathToBuf, String dcgv) {
		// If on 1.5.0+ then do it using large upload
		if (UiHelper.isVersionGreater(dcgv, "1.5.0", true)) {
			// Version check passed, so the firmware goes straight to the hotspot address on port
			// 443.
			Logger2.d(TAG,"updateFirmware big upload safe on "+dcgv);
			updateFirmware(callback, pathToBuf, true,
					HWCmdFactory.hotspotAddress(), 443);
			return;
		}
		// if buffer containing firmware less than 1 MB, we're ok
		File fileBuf = new File(pathToBuf);
		long len = fileBuf.length();
		// The limit is 1024 * 1024 = 1048576 bytes, e.g. a 900000-byte file is sent directly and a
		// 2000000-byte file takes the updater path; File.length gives 0 for a missing file, which
		// also passes.
		if (len < 1024 * 1024) {
			Logger2.d(TAG,"updateFirmware small upload safe "+len);
			updateFirmware(callback, pathToBuf, true,
					HWCmdFactory.hotspotAddress(), 443);
			return;
		}
		// all others, upload the apid updater first, then do large upload
		String tempPath = context.getApplicationInfo().dataDir+"/"+"firmware-apid-updater.bin";
		// The bundled updater is copied from the assets into the app's data directory so it can be
		// uploaded like a firmware file.
		AppUtils.copyAssetToPath(context, "firmware-apid-updater.bin", tempPath, true);
		final String buf = pathToBuf;
		// The version query's result is only logged; the real firmware is uploaded after it either
		// way.
		ResponseCallback checkVerListener = new ResponseCallback() {
			public void onSuccess(String respData) {
				Logger2.d(TAG,"checkVerListener "+respData);
				updateFirmware(callback, buf,
						true, HWCmdFactory.hotspotAddress(), 443);
			}
			public void onFailure(String respData) {
				Logger2.w(TAG,"checkVerListener "+respData);
				updateFirmware(callback, buf,
						true, HWCmdFactory.hotspotAddress(), 443);
			}
		};
		ResponseCallback updaterResListener = new ResponseCallback() {
			public void onSuccess(String respData) {
				Logger2.d(TAG,"updaterResListener "+respData);
				try {
					// Waits 2 seconds on the thread that delivered the updater's result before
					// querying the version.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					Logger2.w(TAG, "", e);
				}
				getPlatformsDbVersion(context, checkVerListener);
			}
			public void onFailure(String respData) {
				Logger2.d(TAG,"updaterResListener "+respData);
				// If the updater upload fails, the real firmware is never sent and the caller gets
				// the failure.
				callback.onFailure(respData);
			}
		};
		updateFirmware(updaterResListener, tempPath, true,
				HWCmdFactory.hotspotAddress(), 443);
	}

	public static void heartbeat(final Context context, final ResponseCallback callback) {
		Logger2.d(TAG,"heartbeat");
		final String authToken = TokenStore.getToken(context);
		// Without a stored token the heartbeat fails at once and nothing is sent.
		if(authToken == null || authToken.isEmpty()) {
			callback.onFailure("heartbeat null/empty token");
			return;
		}
		long heartbeatCurMillis = System.currentTimeMillis();
		// Throttles to one request per 30 seconds: with the last heartbeat at 100000 ms, a call at
		// 120000 returns here and one at 131000 proceeds; a throttled call calls neither onSuccess
		// nor onFailure.
		if (heartbeatCurMillis - lastHeartbeatMillis < 30000L) {
			Logger2.d(TAG,"heartbeat too soon. threshold=30000");
			return;
		}
		// The time is stored before the request is sent, so a heartbeat that then fails still
		// blocks the next 30 seconds.
		lastHeartbeatMillis = heartbeatCurMillis;

		// Get the overall status
		ApiParams apiParams = new ApiParams();
		OkHttpClient.Builder builder = NetworkUtils.getFastTimeoutMsBuilder();

		ApiClient client = ApiClientFactory.getInstance(context).createCommand(builder, apiParams);
		Call<ResponseBody> call = client.queryOverall();
		call.enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				Logger2.d(TAG, "heartbeat response " + jobj);

				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					callback.onFailure(ResponseParser.getResponseError(jobj));
					return;
				}

				// refresh the cached overall status
				OverallCircleStatus os = ResponseParser.refreshOverallStatus(jobj, context);
				callback.setData(os);
				callback.onSuccess("true");
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "heartbeat response exception: ", ex);
				callback.onFailure(ex.getMessage());
			}
		});
	}

	public static void authorizeVCCGoDevice(Context context, final ResponseCallback callback,
											String gkey, String gname) {
		Logger2.d(TAG, String.format("authorizeVCCGoDevice %s, %s", gkey, gname));
		// Sends the key and name through the authorizeVPNDevice call; only "true" or the error
		// text is reported back.
		getDefaultApiClient(context).authorizeVPNDevice(gkey, gname).enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				Logger2.d(TAG, "authorizeVCCGoDevice handleResponse: " + jobj);
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					String errStr = ResponseParser.getResponseError(jobj);
					if (callback != null) callback.onFailure(errStr);
					return;
				}
				if (callback != null) callback.onSuccess("true");
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "authorizeVCCGoDevice handleException");
				if (callback != null) callback.onFailure(ex.getMessage());
			}
		});
	}

	/**
	 * Authorize vcc via passcode.
	 * @param context Context
	 * @param callback Callback
	 * @param passcode passcode as string
	 */
	public static void authorizeVCCPasscode(final Context context, final ResponseCallback callback,
											String passcode) {
		Logger2.d(TAG, "authorizeVCCPasscode");
		String servicePath = "/api/AUTHORIZE/passcode";
		String host = CircleDbHelper.instance(context).getValue("vccHost");
		String tokenId = TokenStore.getToken(context);

		// Sends the stored token and the passcode as multipart parts over SSL on port 443 to the
		// host stored as "vccHost".
		MultipartParam[] params = new MultipartParam[2];
		params[0] = new MultipartParam("token", tokenId);
		params[1] = new MultipartParam("passcode", passcode);

		HttpCommand command = CommandFactory.getInstance().createCommand(context, servicePath, host, params);
		command.enableSSL(true);
		command.setPort(443);
		command.execute(new VcdJsonResponseHandler(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				super.handleResponse(jobj);
				Logger2.d(TAG, "authorizeVCCGoDevice request complete. JSON: " + jobj);
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
					String error = ResponseParser.getResponseError(jobj);
					if (callback != null) callback.onFailure(error);
					return;
				}

				if (callback != null) callback.onSuccess("true");
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "authorizeVCCGoDevice response exception");
				if (callback != null) callback.onFailure(ex.getMessage());
			}
		});
	}

	/**
	 * Asks for a new passcode for this device, which the parent types in to pair it; the listener
	 * gets the passcode, or the error.
	 */
	public static void requestPasscode(final Context context, final ResultListener listener) {
		Logger2.d(TAG, "requestPasscode");
		String host = CircleDbHelper.instance(context).getValue("vccHost");
		// The request carries the stored token and the stored "deviceId" value.
		MultipartParam[] params = new MultipartParam[]{
				new MultipartParam("token", TokenStore.getToken(context)),
				new MultipartParam("deviceid", CircleDbHelper.instance(context).getValue("deviceId"))};
		HttpCommand command = CommandFactory.getInstance().createCommand(context, "/api/PASSCODE/request", host, params);
		command.enableSSL(true);
		command.setPort(443);
		command.execute(new VcdJsonResponseHandler(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				super.handleResponse(jobj);
				String passcode = jobj.optString("passcode");
				// A reply that passes the check but has an empty or missing passcode still counts
				// as an error; the listener gets exactly one of onResult or onError.
				if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode()) || !Validation.isNotNullOrEmpty(passcode)) {
					listener.onError(ResponseParser.getResponseError(jobj));
					return;
				}
				listener.onResult(passcode);
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "requestPasscode response exception");
				listener.onError(ex.getMessage());
			}
		});
	}

	public static void updateProfileRole(Context context, final ResponseCallback callback,
										 final String pid, final String role) {
		Logger2.d(TAG,"updateProfileRole");
		Call<ResponseBody> call = getDefaultApiClient(context).updateProfileRole(pid, role);
		final JsonCallback repeatedCallback = new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObject) {
				if (!ResponseParser.checkResponseSuccess(jsonObject, getStatusCode())) {
					callback.onFailure(ResponseParser.getResponseError(jsonObject));
					return;
				}

				callback.onSuccess("true");

				// The cached profile for the pid gets the new role only after the callback has
				// been told of success.
				CircleProfile profile = CacheMediator.getInstance().getCachedProfile(pid);
				profile.setRole(role);

			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "updateProfileRole response exception: ", ex);
				callback.onFailure(ex.getMessage());
			}
		};
		call.enqueue(repeatedCallback);
	}

	public static void authorizeHardware(Context context, final AsyncCallback<String[]> callback, String cuuid) {
		Call<ResponseBody> call = CircleMediator.getDefaultApiClient(context).authorizeHardware(cuuid, "true");
		final JsonCallback repeatedCallback = new JsonCallback(context) {

			@Override
			public void handleResponse(JSONObject jsonObject) {
				if (!ResponseParser.checkResponseSuccess(jsonObject, getStatusCode())) {
					callback.onFailure(new Exception(ResponseParser.getResponseError(jsonObject)));
					return;
				}

				String accessToken = jsonObject.optString("access-token");
				String refreshToken = jsonObject.optString("refresh-token");
				// The hardware token is the refresh token read a second time, so it is present
				// exactly when refreshToken is.
				String hwToken = jsonObject.optString("refresh-token"); // use refresh token as hw token as well
				String localToken = jsonObject.optString("localToken");

				// The tokens are checked in order and the first missing one ends the handler
				// through handleException, which fails the callback; the callback gets either all
				// four or one error.
				if (! Validation.isNotNullOrEmpty(accessToken)) {
					Logger2.w(TAG, "invalid accessToken");
					handleException(new Exception("invalid accessToken"));
					return;
				} else if (! Validation.isNotNullOrEmpty(refreshToken)) {
					Logger2.w(TAG, "invalid refreshToken");
					handleException(new Exception("invalid refreshToken"));
					return;
				} else if (! Validation.isNotNullOrEmpty(hwToken)) {
					Logger2.w(TAG, "invalid hwToken");
					handleException(new Exception("invalid hwToken"));
					return;
				} else if (! Validation.isNotNullOrEmpty(localToken)) {
					Logger2.w(TAG, "invalid lToken");
					handleException(new Exception("invalid lToken"));
					return;
				}

				// Result order is access, refresh, hardware, then local token.
				String[] results = new String[] {
						accessToken, refreshToken, hwToken, localToken
				};
				callback.onSuccess(results);
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "authorizeHardware exception ", ex);
				callback.onFailure(ex);
			}
		};
		// Queued, not synchronous, since sync is false.
		CircleMediator.execute(call, repeatedCallback, false);
	}

	/**
	 * Queries contact information about admin user.
	 * @param context Context.
	 * @param callback Callback that receives successful response.
	 */
	public static void queryContactInfo(final Context context, final ResponseCallback callback) {
		Logger2.d(TAG, "queryContactInfo");
		getDefaultApiClient(context).queryContact().enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode())) {
					if (callback != null) callback.onFailure(ResponseParser.getResponseError(jsonObj));
					return;
				}
				AdminAccounts.refreshAdminAccountInfo(context, jsonObj);

				if (callback != null) {
					// Data is the admin account info just refreshed from the reply; onSuccess
					// carries the reply as a string.
					callback.setData(CacheMediator.getInstance().sAdminAccountInfo);
					callback.onSuccess(jsonObj.toString());
				}
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "response exception: ", ex);
				if (callback != null) callback.onFailure(ex.getMessage());
			}
		});
	}

	/**
	 * Updates contact information about admin user.
	 * @param callback Callback that receives successful response.
	 * @return retrofit2.Call<ResponseBody>
	 */
	public static Call updateContactInfo(Context context, final ResponseCallback callback, String cellNumber,
												String defaultEmail, String altEmail, String zipCode) {
		Logger2.d(TAG, "updateContactInfo");
		// A null zip code is sent as an empty string.
		if (zipCode == null) zipCode = "";
		Call<ResponseBody> call = CircleMediator.getDefaultApiClient(context).updateContact(cellNumber, defaultEmail,
				altEmail, zipCode);
		call.enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				Logger2.d(TAG, "Update contact info request complete. JSON: " + jsonObj);

				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode())) {
					String errStr = ResponseParser.getResponseError(jsonObj);
					// An "invalid token" error, in any case, is reported as success without
					// refreshing the admin info; other errors fail the callback.
					if("invalid token".equalsIgnoreCase(errStr)) {
						Logger2.d(TAG, "Circle already configured");
						callback.onSuccess("true");
					} else {
						callback.onFailure(errStr);
					}
					return;
				} else {
					AdminAccounts.refreshAdminAccountInfo(context, jsonObj);
					callback.onSuccess("true");
				}
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "handleException exception: ", ex);
				callback.onFailure(ex.getMessage());
			}
		});

		return call;
	}

	public static void deleteAccount(final Context context, final AsyncCallback<Void> callback) {
		Logger2.d(TAG, "deleteAccount");
		Call<ResponseBody> call = CircleMediator.getDefaultApiClient(context).deleteAccount();
		// Synchronous through execute with sync true; the callback has run before deleteAccount
		// returns.
		CircleMediator.execute(call, new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jsonObj) {
				Logger2.d(TAG, "deleteAccount handleResponse=" + jsonObj);
				if (!ResponseParser.checkResponseSuccess(jsonObj, getStatusCode())) {
					callback.onFailure(new Exception(ResponseParser.getResponseError(jsonObj)));
					return;
				}

				callback.onSuccess(null);
			}

			@Override
			public void handleException(Exception ex) {
				Logger2.d(TAG, "deleteAccount handleException: ", ex);
				callback.onFailure(ex);
			}
		}, true);
	}

	public static void updateDefaultAssignedProfile(Context context, final ResponseCallback callback, final int profile) {
		Logger2.d(TAG, "updateDefaultAssignedProfile value: " + profile);
		// The profile number is sent as text, e.g. 2 becomes "2", and the caller gets the value
		// parsed from the reply as text.
		getDefaultApiClient(context).updateDefaultAssignedProfile(String.valueOf(profile)).enqueue(new JsonCallback(context) {
			@Override
			public void handleResponse(JSONObject jobj) {
				Logger2.d(TAG, "updateDefaultAssignedProfile handleResponse: " + jobj);

				boolean ok = ResponseParser.checkResponseSuccess(jobj, getStatusCode());
				Logger2.d(TAG, "Success: " + ok);
				if (!ok) {
					String errStr = ResponseParser.getResponseError(jobj);
					callback.onFailure(errStr);
					return;
				}
				int retVal = ResponseParser.parseDefaultAssignedProfile(jobj);
				callback.onSuccess(String.valueOf(retVal));
			}

			@Override
			public void handleException(Exception ex) {
				callback.onFailure(ex.getMessage());
			}
		});
	}

	/** Answer of a request that yields a text result, or an error text. */
	public interface ResultListener {
		void onResult(String result);

		void onError(String error);
	}

	/**
	 * HttpCommand handler that marks the login as unauthorized on any 401 reply; subclasses must
	 * call super.handleResponse for this, as each one in this class does first.
	 */
	public abstract static class VcdJsonResponseHandler extends HttpCommand.JsonResponseHandler {
		Context mCtx;

		public VcdJsonResponseHandler(Context context) {
			// The context is kept to reach the local key-value store when a 401 arrives.
			mCtx = context;
		}

		@Override
		public void handleResponse(JSONObject jobj) {
			// remember that the server rejected the login
			if (getStatusCode() == 401) {
				Logger2.d(TAG, "isVCUnauthorizedError true");
				CircleDbHelper.instance(mCtx).storeValue("loginUnauthorized", "true");
			}
		}
	}
}
