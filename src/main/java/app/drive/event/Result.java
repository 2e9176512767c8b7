/*
 * Reports whether an operation succeeded, carrying an ErrorCode and a message on failure.
 * ofSuccess leaves error and message null; ofError fills both.
 */
package app.drive.event;

public class Result {
  public enum ResultStatus {
    SUCCESS,
    ERROR
  };

  public ResultStatus status;
  public ErrorCode error;
  public String message;

  public Result(ResultStatus status, ErrorCode error, String message) {
    this.status = status;
    this.error = error;
    this.message = message;
  }

  public static Result ofError(ErrorCode error,
                            String message) {
    return new Result(ResultStatus.ERROR, error, message);
  }

  public static Result ofSuccess() {
    return new Result(ResultStatus.SUCCESS, null, null);
  }

  /**
   * Checks only status, so a SUCCESS result counts as success even if error is set.
   */
  public boolean isSuccess() {
    return status == ResultStatus.SUCCESS;
  }
}
