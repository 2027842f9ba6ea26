// Stand-in for org.fenvavia.tinyWRAP.tmedia_pref_video_size_t (native enum of the media stack, not served).
package org.fenvavia.tinyWRAP;

public enum tmedia_pref_video_size_t {
    tmedia_pref_video_size_qcif,
    tmedia_pref_video_size_cif,
    tmedia_pref_video_size_vga,
    tmedia_pref_video_size_480p,
    tmedia_pref_video_size_720p,
    tmedia_pref_video_size_1080p
}
