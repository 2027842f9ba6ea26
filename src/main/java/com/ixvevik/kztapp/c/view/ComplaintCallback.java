/*
 * Delivers either a list of complaint records or an error message string to its implementer.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ConsultingComplaintsRes;

import java.util.List;

/**
 * 投诉建议回调
 */
public interface ComplaintCallback {

    void showComplaints(List<ConsultingComplaintsRes> consulting);

    void showComplaintError(String message);
}
