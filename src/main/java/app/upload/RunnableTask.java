package app.upload;

/**
 * Extends Runnable with a second entry point, runTask, that implementers must also provide.
 */
public interface RunnableTask extends Runnable {
  void runTask();
}
