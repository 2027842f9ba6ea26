/*
 * Presenter of the card detail page. The page shows the card named by its launcher and downloads
 * the card file itself, so there is nothing to request.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.c.view.ChatView;

public class CardDetailsPresenter extends BasePresenter<ChatView> {
}
