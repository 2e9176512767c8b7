/*
 * Holds the isSignedOut flag and the session actions parsed from a logout reply, and prints them
 * in a readable form for logging.
 */
package app.auth.model2;

import b.v.f.session.SessionAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response from the logout api.
 * 
 */
public class LogoutResponse implements Serializable {

	@b.l.f.o.c("isSignedOut")
	private Boolean isSignedOut;

	@b.l.f.o.c("sessionActions")
	private List<SessionAction> sessionActions = new ArrayList<SessionAction>();

	/**
	 * Keeps the given list reference itself in place of the empty default list, so passing null
	 * leaves sessionActions null.
	 */
	public LogoutResponse(Boolean isSignedOut, List<SessionAction> sessionActions) {
		super();
		this.isSignedOut = isSignedOut;
		this.sessionActions = sessionActions;
	}

	/**
	 * 
	 * @return - The sessionActions
	 */
	public List<SessionAction> getSessionActions() {
		return sessionActions;
	}


	@Override
	public String toString() {
		StringBuilder sessionActionToShow = new StringBuilder();
		// A null list adds nothing after "sessionActions="; otherwise each action's getRemObject()
		// is printed on its own line.
		if (null != sessionActions) {
			for (SessionAction apiAction : sessionActions) {
				String apiActionResponse = apiAction.getRemObject() + "\n";
				sessionActionToShow.append(apiActionResponse);
			}
		}
		return "LogoutResponse{" +
				"isSignedOut='" + isSignedOut + '\'' +
				", sessionActions=" +
				sessionActionToShow.toString() +
				'}';
	}
}
