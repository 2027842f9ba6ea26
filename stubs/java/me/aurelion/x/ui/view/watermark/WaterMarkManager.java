// Stand-in for the watermark library's WaterMarkManager (me.aurelion.x.ui.view.watermark, not served): only the members this app calls.
package me.aurelion.x.ui.view.watermark;

/**
 * Holds the app-wide watermark look that every WaterMarkView draws with.
 */
public class WaterMarkManager {
    static WaterMarkInfo info = WaterMarkInfo.create().generate();

    public static void setInfo(WaterMarkInfo waterMarkInfo) {
        info = waterMarkInfo;
    }
}
