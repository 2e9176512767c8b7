/*
 * Result holder for a DAT request, holding either a token with its session actions or an
 * ASDKException; success means no exception is set. toString renders every part, including the
 * exception's stack trace.
 */
package dat.change.model;

import b.v.f.session.SessionAction;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatResponse {
  public String datToken;
  
  public List<SessionAction> sessionActions = new ArrayList<>();
  
  public ASDKException asdkException;
  
  /**
   * This error form leaves datToken null and sessionActions as the empty list from its
   * initializer.
   */
  public DatResponse(ASDKException paramASDKException) {
    this.asdkException = paramASDKException;
  }
  
  public DatResponse(String paramString, List<SessionAction> paramList) {
    // The list is stored as given and may be null; in that case toString prints no actions.
    this.datToken = paramString;
    this.sessionActions = paramList;
  }
  
  public boolean isSuccess() {
    boolean bool;
    if (this.asdkException == null) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("DatResponse{datToken='");
    builder.append(this.datToken);
    builder.append('\'');
    builder.append(", sessionActions=");
    StringBuilder actionsBuilder = new StringBuilder();
    List<SessionAction> actions = this.sessionActions;
    if (actions != null) {
      Iterator<SessionAction> iterator = actions.iterator();

      while (iterator.hasNext()) {
        SessionAction action = iterator.next();
        // Each action's getRemObject value goes on its own line, with no separator other than the
        // newline.
        actionsBuilder.append(action.getRemObject() + "\n");
      }
    }

    builder.append(actionsBuilder.toString());
    builder.append(", asdkException=");
    String exceptionText;
    if (this.asdkException != null) {
      StringWriter writer = new StringWriter();
      this.asdkException.printStackTrace(new PrintWriter(writer));
      // Joins the exception's a and b fields with the full stack trace captured through the
      // StringWriter.
      exceptionText = "Error Code = " + this.asdkException.a
          + "\nError Description = " + this.asdkException.b
          + "\nException = " + writer.toString();
    } else {
      exceptionText = "null";
    }

    return builder.append(exceptionText).append('}').toString();
  }
}
