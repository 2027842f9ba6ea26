/*
 * ErrorView extension receiving a PersonnelInfoScanCodeInfo list together with its total, or a
 * tube error message.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.PersonnelInfoScanCodeInfo;

import java.util.List;

public interface AcquisitionTubeView extends ErrorView {
    void showTubeList(List<PersonnelInfoScanCodeInfo> tubeList,String total);
    void showTubeError(String error);
}
