/*
 * Presenter of the about page. The page only shows local data (app name, version) and opens other
 * screens, so there is nothing to request.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.c.view.AboutAppView;

public class AboutAppPresenter extends BasePresenter<AboutAppView> {
}
