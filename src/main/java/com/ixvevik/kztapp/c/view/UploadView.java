package com.ixvevik.kztapp.c.view;

import java.util.List;

public interface UploadView {

  void showItems(List<String> items);
  void clearItems();
  void showUploadError(String errMsg);
}
