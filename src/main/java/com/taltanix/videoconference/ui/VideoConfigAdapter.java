/*
 * Lists video conference configurations as one-line labels made of protocol, format, bit rate and
 * frame rate. The constructor fills two name tables whose positions match the numeric protocol and
 * format codes, and getView looks up each code by index to build the label.
 */
package com.taltanix.videoconference.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taltanix.mpublic.bean.videoconference.VideoConferenceConfig;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class VideoConfigAdapter extends ArrayAdapter<VideoConferenceConfig> {

  private int itemLayout;

  private List<String> formats   = new ArrayList<>();
  private List<String> protocols = new ArrayList<>();

  public VideoConfigAdapter(Context context, int resId, List<VideoConferenceConfig> datas) {
    super(context, resId, datas);

    this.itemLayout = resId;
    initNames();
  }

  /**
   * Order matters because each list index is the code it names. Inserting or reordering entries
   * would change the label of every configuration.
   */
  private void initNames() {

    protocols.add("H261");
    protocols.add("H263");
    protocols.add("H263Plus");
    protocols.add("H264");
    protocols.add("H264SVC");
    protocols.add("H264MP");
    protocols.add("H264HP");
    protocols.add("H264HK");
    protocols.add("H264JG");
    protocols.add("H264DH");
    protocols.add("VP8VBR");
    protocols.add("VP8CBR");
    protocols.add("PS");
    protocols.add("MPEG2TS");
    protocols.add("Count");

    formats.add("CIF");
    formats.add("_4CIF");
    formats.add("_720P");
    formats.add("_1080P");
    formats.add("_1080I");
    formats.add("_VGA");
    formats.add("_SVGA");
    formats.add("_XGA");
    formats.add("_SXGA");
    formats.add("_QVGA");
    formats.add("_CustomCIF1");
    formats.add("_Custom4CIF1");
    formats.add("_16CIF");
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    VideoConferenceConfig data = getItem(position);
    View                  v;
    ConfigViewHolder      holder;
    if (convertView == null) {
      // Rows use the layout id passed to the constructor, and that layout must contain the
      // videoconferenceconfig_name TextView.
      v = LayoutInflater.from(getContext()).inflate(itemLayout, null);
      holder = new ConfigViewHolder();

      holder.nameView = (TextView) v.findViewById(R.id.videoconferenceconfig_name);
      v.setTag(holder);
    } else {
      v = convertView;
      holder = (ConfigViewHolder) v.getTag();
    }

    // For protocol 3, format 2, bit rate 1024 and frame rate 25, this shows
    // H264/_720P/1024Kbps/25. A code past the end of either list throws IndexOutOfBoundsException.
    holder.nameView.setText(
        protocols.get(data.geteVideoProtocol())
            + "/"
            + formats.get(data.geteVideoFormat())
            + "/"
            + data.geteBitRate()
            + "Kbps/"
            + data.geteFrameRate());

    return v;
  }

  class ConfigViewHolder {

    TextView nameView;
  }
}
