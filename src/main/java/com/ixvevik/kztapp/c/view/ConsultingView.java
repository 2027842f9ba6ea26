/*
 * Results of the complaint record requests: a page of ComplaintRecordInfoRes records or its error,
 * and a deleted record or the delete error.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ComplaintRecordInfoRes;

import java.util.List;

public interface ConsultingView {
	void showConsultingList(List<ComplaintRecordInfoRes> resList);
	void showConsultingListError(String error);
	void onConsultingDeleted();
	void showDeleteError(String error);
}
