/*
 * Delivers a PersonnelInfoScanCodeInfo list with its total, or a personnel error
 * message.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.PersonnelInfoScanCodeInfo;

import java.util.List;

public interface PersonnelCallback {
    void showPersonnel(List<PersonnelInfoScanCodeInfo> personnelList,String total);
    void showPersonnelError(String error);
}
