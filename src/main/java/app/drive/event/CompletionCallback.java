/*
 * Single-method callback that receives a Result through onCompletion.
 */
package app.drive.event;

public interface CompletionCallback {
  void onCompletion(Result result);
}
