/*
 * Contract a screen implements to receive either the clue nation list or an error message.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ClueNationInfo;

import java.util.List;

public interface ClueNationView extends ErrorView{

  void showError(String errMsg);
  void showClueNations(List<ClueNationInfo> nations);
}
