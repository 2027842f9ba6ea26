/*
 * Orders video conference configs for sorting with higher values first, comparing video protocol,
 * then format, then bit rate, then frame rate.
 */
package com.taltanix.videoconference;

import com.taltanix.mpublic.bean.videoconference.VideoConferenceConfig;

import java.util.Comparator;

public class ConfigComparator implements Comparator{

    /**
     * Rates are strings parsed here, so a non-numeric value throws NumberFormatException. Example:
     * config1 at "1024" against config2 at "384" gives 384-1024 = -640, so config1 sorts first.
     */
    private int compareConfigs(VideoConferenceConfig config1, VideoConferenceConfig  config2) {
      int compareResult;
      if((compareResult=(config2.geteVideoProtocol()-config1.geteVideoProtocol()))!=0)//根据视频协议降序排序
      return compareResult;
   else if((compareResult=(config2.geteVideoFormat()-config1.geteVideoFormat()))!=0)//根据视频格式降序排序
      return compareResult;
   else if((compareResult=Integer.parseInt(config2.geteBitRate())-Integer.parseInt(config1.geteBitRate()))!=0)//根据比特率降序排序
      return compareResult;
		else if((compareResult=Integer.parseInt(config2.geteFrameRate())-Integer.parseInt(config1.geteFrameRate()))!=0)//根据帧率降序排序
      return compareResult;
   else
      return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The casts are unchecked, so any other argument type throws ClassCastException.
        VideoConferenceConfig config1 = (VideoConferenceConfig)o1;
        VideoConferenceConfig config2 = (VideoConferenceConfig)o2;
        return compareConfigs(config1,config2);
    }
}
