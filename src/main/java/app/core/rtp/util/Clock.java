/*
 * Wall-clock time in milliseconds, used to stamp when a participant was last seen.
 */
package app.core.rtp.util;

public final class Clock {
  private Clock() {
  }

  public static long now() {
    return System.currentTimeMillis();
  }
}
