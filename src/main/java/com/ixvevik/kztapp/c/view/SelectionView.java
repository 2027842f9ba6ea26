/*
 * Screen contract that receives app name strings, a suggestion-submitted notice and inherited
 * error handling.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

import java.util.List;

public interface SelectionView extends ErrorView {

  void showAppNames(List<String> appNames);
  void onSuggestionSubmitted();

}
