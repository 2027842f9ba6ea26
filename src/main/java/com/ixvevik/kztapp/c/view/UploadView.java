/*
 * Screen contract for app names, a suggestion-submitted notice and upload error text.
 */
package com.ixvevik.kztapp.c.view;

import java.util.List;

public interface UploadView {

  void showAppNames(List<String> appNames);
  void onSuggestionSubmitted();
  void showUploadError(String errMsg);
}
