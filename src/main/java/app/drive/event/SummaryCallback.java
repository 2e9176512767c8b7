/*
 * Single-method callback that receives a ProblemSummary through onComplete.
 */
package app.drive.event;

public interface SummaryCallback {
  void onComplete(ProblemSummary problemSummary);
}
