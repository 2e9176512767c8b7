/*
 * Owns the optional Firebase delegate through which events, screen views and the user id are sent,
 * and keeps it in step with three app settings. Each public send method first calls
 * refreshDelegate. That creates the delegate when offline mode, sync or safe search is on, and
 * drops it when all three are off. The method then skips its work when the delegate is null.
 * Delegate changes are made under a static read-write lock shared by every instance.
 */
package app.analytics.userprops;

import android.app.Activity;
import android.content.Context;

import app.device.settings.DeviceSettings;
import app.family.devices.AppSettings;

import com.dallenia.safepath.family.core.data.model.Account;

import b.l.a.b.h.i.h0;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AnalyticsTracker
{
  /**
   * Static, so all tracker instances serialize delegate changes on one lock.
   */
  public static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();
  public AppSettings config;
  public Context context;
  public Delegate delegate;

  public AnalyticsTracker(Context paramContext, AppSettings paramAppSettings)
  {
    this.context = paramContext;
    this.config = paramAppSettings;
  }

  public void logEvent(String paramString)
  {
    refreshDelegate();
    // A null event name is dropped after the refresh.
    if (paramString != null)
    {
      Delegate localDelegate = delegate;
      if (localDelegate != null)
        ((FirebaseEventLogger)localDelegate).logEvent(paramString, null);
    }
  }

  // Creates or drops the Firebase delegate to match the current settings.
  public final void refreshDelegate()
  {
    // The read lock is held for the check. ReentrantReadWriteLock cannot upgrade a held read lock,
    // so it is released before the write lock is taken, and the null check is repeated because
    // another thread may have changed the delegate in between.
    LOCK.readLock().lock();
    try
    {
      if (!config.isOfflineModeAllowed() && !config.isSyncEnabled() && !config.isSafeSearchOn())
      {
        if (delegate != null)
        {
          LOCK.readLock().unlock();
          LOCK.writeLock().lock();
          try
          {
            if (delegate != null)
              delegate = null;
          }
          finally
          {
            // downgrade back to the read lock
            LOCK.readLock().lock();
            LOCK.writeLock().unlock();
          }
        }
      }
      else if (delegate == null)
      {
        LOCK.readLock().unlock();
        LOCK.writeLock().lock();
        try
        {
          if (delegate == null)
          {
            timber.log.Timber.i("firebase analytics is enabled", new Object[0]);
            delegate = new FirebaseEventLogger(context, config);
          }
        }
        finally
        {
          // downgrade back to the read lock
          LOCK.readLock().lock();
          LOCK.writeLock().unlock();
        }
      }
    }
    finally
    {
      // Releases the read lock taken at entry or reacquired during a downgrade, so every path
      // leaves no lock held.
      LOCK.readLock().unlock();
    }
  }

  public void updateUserId(Account paramAccount)
  {
    refreshDelegate();
    Delegate localDelegate = delegate;
    if (localDelegate != null)
    {
      // A null account sends null in place of an id through the same task path.
      if (paramAccount != null)
      {
        String str = paramAccount.getId();
        h0 localMeasurement = ((FirebaseEventLogger)localDelegate).analytics.a;
        b.l.a.b.h.i.e localTask = new b.l.a.b.h.i.e(localMeasurement, str);
        localMeasurement.c_3.execute(localTask);
      }
      else
      {
        h0 localMeasurement = ((FirebaseEventLogger)localDelegate).analytics.a;
        b.l.a.b.h.i.e localTask = new b.l.a.b.h.i.e(localMeasurement, null);
        localMeasurement.c_3.execute(localTask);
      }
    }
  }

  public void trackScreen(Activity paramActivity, String paramString1, String paramString2)
  {
    refreshDelegate();
    if ((paramActivity != null) && (paramString1 != null))
    {
      Delegate localDelegate = delegate;
      if (localDelegate != null)
      {
        FirebaseEventLogger localFirebaseEventLogger = (FirebaseEventLogger)localDelegate;
        // Screen views are sent only while sync is enabled in the logger's settings, even when the
        // delegate exists because of another setting.
        if (localFirebaseEventLogger.settings.isSyncEnabled())
        {
          localFirebaseEventLogger.analytics.setCurrentScreen(paramActivity, paramString1, paramString2);
          if (DeviceSettings.isAnalyticsEventsLogging())
            timber.log.Timber.d("FirebaseAnalyticsScreenView %s sent", new Object[] { paramString1 });
        }
      }
    }
  }

  public String screenNameFor(String paramString, boolean paramBoolean)
  {
    // Null input gives "Default"; otherwise the flag picks "Avatar" when true and "UploadPhoto"
    // when false.
    if (paramString != null)
      return paramBoolean ? "Avatar" : "UploadPhoto";
    return "Default";
  }

  /** The name most callers log events by. */
  public void trackEvent(String eventName)
  {
    logEvent(eventName);
  }

  /** The names callers make sure the delegate matches the settings by. */
  public void ensureInitialized()
  {
    refreshDelegate();
  }

  public void ensureLogger()
  {
    refreshDelegate();
  }

  /** The delegate, under the names callers read it by. */
  public EventLogger getEventLogger()
  {
    // Returns the field as it stands, with no refresh, so it may be null when analytics is off.
    return delegate;
  }

  public Logger getLogger()
  {
    return delegate;
  }

  public interface EventLogger
  {
    /** Sends one named event with its parameters (null: none). */
    void logEvent(String eventName, EventParams params);
  }

  public interface Logger
  {
  }

  public interface Delegate extends EventLogger, Logger
  {
  }
}
