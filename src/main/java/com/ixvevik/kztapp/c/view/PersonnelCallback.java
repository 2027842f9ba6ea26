/*
 * Delivers a PersonnelInfoScanCodeInfo list with an accompanying ids string, or a personnel error
 * message.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.PersonnelInfoScanCodeInfo;

import java.util.List;

public interface PersonnelCallback {
    void showPersonnel(List<PersonnelInfoScanCodeInfo> personnelList,String ids);
    void showPersonnelError(String error);
}
