/*
 * Shows a consulting tip, clears consulting, lists ComplaintRecordInfoRes records, or reports a
 * consulting error.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ComplaintRecordInfoRes;

import java.util.List;

public interface ConsultingView {
	void showConsultingTip(String tip);
	void clearConsulting();
	void showComplaints(List<ComplaintRecordInfoRes> resList);
	void showConsultingError(String error);
}
