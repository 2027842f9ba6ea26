/*
 * Serializable holder for video conference options: integer audio and video codec numbers, a bit
 * rate, a frame rate, and two lists of ConferenceStreamSettingBean for the main and auxiliary
 * streams. The setters keep the list reference they are given, so later changes to a caller's list
 * show through the getters. Both lists are null until set.
 */
package com.taltanix.base.setting;

import java.io.Serializable;
import java.util.List;

public class VideoConferenceSettingBean implements Serializable {

  private int audioCode;
  private int bitRate;
  private int frameRate;
  private int videoCode;
  private List<ConferenceStreamSettingBean> auxiliary;
  private List<ConferenceStreamSettingBean> mainStream;

  public int getAudioCode() {
    return audioCode;
  }

  public List<ConferenceStreamSettingBean> getAuxiliary() {
    return auxiliary;
  }

  public int getBitRate() {
    return bitRate;
  }

  public int getFrameRate() {
    return frameRate;
  }

  public List<ConferenceStreamSettingBean> getMainStream() {
    return mainStream;
  }

  public int getVideoCode() {
    return videoCode;
  }

  public void setAudioCode(int audioCode) {
    this.audioCode = audioCode;
  }

  public void setAuxiliary(List<ConferenceStreamSettingBean> auxiliary) {
    this.auxiliary = auxiliary;
  }

  public void setBitRate(int bitRate) {
    this.bitRate = bitRate;
  }

  public void setFrameRate(int frameRate) {
    this.frameRate = frameRate;
  }

  public void setMainStream(List<ConferenceStreamSettingBean> mainStream) {
    this.mainStream = mainStream;
  }

  public void setVideoCode(int videoCode) {
    this.videoCode = videoCode;
  }
}
