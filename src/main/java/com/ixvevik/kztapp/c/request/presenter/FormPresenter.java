/*
 * Submits a four-field form, or asks for the app names, through a SuggestionPresenter. It relays
 * the app names, a submitted suggestion or an upload error to a SelectionView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.SuggestionPresenter;
import com.ixvevik.kztapp.c.view.QuadCallback;
import com.ixvevik.kztapp.c.view.SelectionView;
import com.ixvevik.kztapp.c.view.UploadView;

import java.util.List;

public class FormPresenter
        extends BasePresenter<SelectionView>
        implements UploadView {
    /**
     * Created with this presenter so the backend can call the UploadView methods.
     */
    private final QuadCallback presenter = new SuggestionPresenter(this);

    @Override
    public void showAppNames(List<String> items) {
        getView().showAppNames(items);
    }

    @Override
    public void onSuggestionSubmitted() {
        getView().onSuggestionSubmitted();
    }

    /**
     * Upload errors go to the view's generic onError.
     */
    @Override
    public void showUploadError(String error) {
        getView().onError(error);
    }

    /**
     * The fields pass to submitSuggestion in the same order; picInfo is carried as a single string.
     */
    public void submitForm(String title, String content, String picInfo, String appName) {
        presenter.submitSuggestion(title, content, picInfo, appName);
    }

    public void loadAppNames() {
        presenter.loadAppNames();
    }
}
