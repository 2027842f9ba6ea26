package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.GetCollectSelectInfo;

import java.util.List;

public interface CollectSelectView {

  void showCollectSelects(List<GetCollectSelectInfo> items);
  void showCollectError(String errMsg);
}
