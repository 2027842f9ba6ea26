/*
 * Shows a card detail screen whose title comes from the launching intent, and offers a back button
 * and a bind button. The bind button builds a FileDownUtils download with a url, file name and
 * completion listener, then starts it. When the download succeeds, the file is passed on to
 * updatePhotoMedia. No presenter calls are made here: the presenter and view are only supplied to
 * the base activity through getPresenter and getView.
 */
package com.ixvevik.kztapp.ui.activity.card;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.jsbridgesdk.utils.FileDownUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.c.request.presenter.CardDetailsPresenter;
import com.ixvevik.kztapp.c.view.ChatView;

import java.io.File;

public class CardDetailsActivity extends BaseMvpActivity implements ChatView {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.card_details_recycler)
    RecyclerView cardDetailsRecycler;
    @BindView(R.id.card_bind)
    AppCompatButton cardBind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_details;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public CardDetailsPresenter getPresenter() {
        return new CardDetailsPresenter();
    }

    @Override
    public ChatView getView() {
        return this;
    }

    @Override
    public void init() {
        // Colours the status bar to match the blue title bar before the title text is set.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_175CFA));
        // Reads the "title" extra; if the launcher did not put one, getStringExtra returns null
        // and setText(null) leaves the title empty.
        String title = getIntent().getStringExtra("title");
        commonTitleTv.setText(title);
    }


    /**
     * Both the back arrow and the bind button arrive here, so the view id selects the branch.
     */
    @OnClick({R.id.back, R.id.card_bind})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }else if (id == R.id.card_bind) {
            FileDownUtils fileDownUtils = new FileDownUtils(context,"com.ixvevik.kztapp");
            String urlPath="";
            String url = urlPath;
            String fileName=urlPath.substring(0);
            // Sets the url and file name, attaches the listener, and only then calls download().
            // The listener fires on completion, so it must be set before the download starts.
            fileDownUtils.url(url)
                    .fileName(fileName).listener(new FileDownUtils.OnCompleteListener() {
                @Override
                public void onSuccess(File file) {
                   // Runs only on success and hands the downloaded File, with the context, to the
                   // same FileDownUtils instance.
                   fileDownUtils.updatePhotoMedia(file,context);
                }
                @Override
                public void onFailed() {

                }
            }).download();
        }
    }
}
