/*
 * Progress of processing an item, each with a fixed code from 1 to 4.
 */
package app.mediascan;

public enum TaskState {
  NONE(1),
  PENDING(2),
  FINISHED(3),
  UPDATING(4);

  public final int code;

  TaskState(int code) {
    this.code = code;
  }
}
