// Stand-in for org.fenvavia.tinyWRAP.MediaSessionMgr (native media session manager, not served): only the members this app calls.
package org.fenvavia.tinyWRAP;

public class MediaSessionMgr {
    private static tmedia_pref_video_size_t prefVideoSize = tmedia_pref_video_size_t.tmedia_pref_video_size_cif;

    public static boolean defaultsSetPrefVideoSize(tmedia_pref_video_size_t size) {
        prefVideoSize = size;
        return true;
    }

    public static tmedia_pref_video_size_t defaultsGetPrefVideoSize() {
        return prefVideoSize;
    }
}
