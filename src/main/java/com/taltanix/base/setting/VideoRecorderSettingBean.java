/*
 * Serializable holder for recording options: bit rate and resolution kept as strings and duration
 * as an int. The accessors are plain and do no range checks.
 */
package com.taltanix.base.setting;

import java.io.Serializable;

public class VideoRecorderSettingBean implements Serializable {

  private String bitRate;
  private int duration;
  private String resolution;

  public String getBitRate() {
    return bitRate;
  }

  public int getDuration() {
    return duration;
  }

  public String getResolution() {
    return resolution;
  }

  public void setBitRate(String bitRate) {
    this.bitRate = bitRate;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setResolution(String resolution) {
    this.resolution = resolution;
  }
}
