package app.drive.callback;

/**
 * Connects the location client of the given manager.
 */

public class ReconnectRunnable implements Runnable {
  public final LocationManager2 manager;

  public ReconnectRunnable(LocationManager2 manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    LocationManager2.connectClient(this.manager);
  }
}
