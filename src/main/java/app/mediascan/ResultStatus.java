/*
 * Outcome of processing an item, each with a fixed code from 1 to 4.
 */
package app.mediascan;

public enum ResultStatus {
  NONE(1),
  SUCCESS(2),
  FAILED(3),
  RECOVERABLE(4);

  public final int code;

  ResultStatus(int code) {
    this.code = code;
  }
}
