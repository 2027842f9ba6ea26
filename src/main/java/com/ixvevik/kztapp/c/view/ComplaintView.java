/*
 * Shows a list of complaint records or a message string; because it extends ErrorView,
 * implementers also carry that interface's methods.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ConsultingComplaintsRes;

import java.util.List;

/**
 * 投诉建议视图
 */
public interface ComplaintView extends ErrorView {

    void showComplaintList(List<ConsultingComplaintsRes> list);

    void showComplaintMessage(String message);
}
