/*
 * Asks the AgentService singleton for its agent, doing nothing when none exists.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.app.Activity;

import com.valsaro.tmoid.sdk.AgentService;

public class AgentUtil {

  public void checkAgent(Activity activity) {
    if (AgentService.getInstance() != null) {
      AgentService.getInstance().getAgent();
    }
  }
}
