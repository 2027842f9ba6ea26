/*
 * ErrorView extension for complaints: it shows a tip, clears, lists ComplaintRecordInfoRes
 * records, or reports a complaint error. Its methods parallel those of ConsultingView.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ComplaintRecordInfoRes;

import java.util.List;

public interface ComplaintView extends ErrorView {
	void showComplaintTip(String msg);
	void clearComplaint();
	void showComplaints(List<ComplaintRecordInfoRes> resList);
	void showComplaintError(String msg);
}
