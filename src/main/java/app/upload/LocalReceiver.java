/*
 * Lets a BroadcastReceiver subclass add itself to, and remove itself from, a LocalBroadcaster's
 * two maps. receiversByReceiver maps the receiver to the filters it registered, and
 * receiversByAction maps each action to ReceiverRecords. The registered flag gates onReceive, so
 * any call after unregister returns without reaching onIntent. Subclasses implement onIntent;
 * onReceive is final.
 */
package app.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * Registers directly in a LocalBroadcaster's maps. Every change to receiversByAction is made
 * while holding the receiversByReceiver lock, which keeps both maps consistent.
 */
public abstract class LocalReceiver extends BroadcastReceiver {
  /**
   * Set before the lock is taken in register, and cleared after the lock is released in
   * unregister.
   */
  private boolean registered;

  public void register(LocalBroadcaster localBroadcastManager,
                       IntentFilter filter) {
    registered = true;
    synchronized (localBroadcastManager.receiversByReceiver) {
      // One record per register call is shared by every action in the filter. Unregister finds
      // records by receiver identity, so all of them are removed together.
      LocalBroadcaster.ReceiverRecord entry =
          new LocalBroadcaster.ReceiverRecord(filter, this);
      // Registering the same receiver again appends another filter, and unregister removes every
      // filter and record for it at once.
      ArrayList<IntentFilter> filters = localBroadcastManager.receiversByReceiver.get(this);
      if (filters == null) {
        filters = new ArrayList<>(1);
        localBroadcastManager.receiversByReceiver.put(this, filters);
      }
      filters.add(filter);
      for (int i=0; i<filter.countActions(); i++) {
        String action = filter.getAction(i);
        ArrayList<LocalBroadcaster.ReceiverRecord> entries =
            localBroadcastManager.receiversByAction.get(action);
        if (entries == null) {
          entries = new ArrayList<>(1);
          localBroadcastManager.receiversByAction.put(action, entries);
        }
        entries.add(entry);
      }
    }
  }

  public abstract void onIntent(Context context, Intent intent);

  @Override
  public final void onReceive(Context context, Intent intent) {
    if (registered) {
      onIntent(context, intent);
    }
  }

  public void unregister(LocalBroadcaster localBroadcastManager) {
    synchronized (localBroadcastManager.receiversByReceiver) {
      ArrayList<IntentFilter> filters =
          localBroadcastManager.receiversByReceiver.remove(this);
      if (filters != null) {
        for (int i=0; i<filters.size(); i++) {
          IntentFilter filter = filters.get(i);
          for (int j=0; j<filter.countActions(); j++) {
            String action = filter.getAction(j);
            // Remove this receiver from the receivers listening to the current action
            ArrayList<LocalBroadcaster.ReceiverRecord> receivers =
                localBroadcastManager.receiversByAction.get(action);
            if (receivers != null) {
              // Stepping k back after a removal revisits the element that shifted into slot k. For
              // example, [A, this, this, B] becomes [A, B].
              for (int k=0; k<receivers.size(); k++) {
                if (receivers.get(k).receiver == this) {
                  receivers.remove(k);
                  k--;
                }
              }
              // Empty lists are dropped, so receiversByAction never keeps an action with no
              // receivers.
              if (receivers.size() <= 0) {
                localBroadcastManager.receiversByAction.remove(action);
              }
            }
          }
        }
      }
    }
    registered = false;
  }

}
