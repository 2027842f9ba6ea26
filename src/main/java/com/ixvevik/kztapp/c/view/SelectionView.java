package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

import java.util.List;

public interface SelectionView extends ErrorView {

  void showItems(List<String> items);
  void clearItems();

}
