/*
 * Shows one contact's portrait at full size. The contact id comes from the intent. The image first
 * loads from the head-picture URL already stored by the contacts API, and then the server is asked
 * for the current picture. If the returned url is not the tail of the stored one, the stored url
 * is updated and the image reloads; an empty url shows the default drawable instead. The loading
 * dialog is dismissed on every path through the server callback.
 */
package com.taltanix.contact.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.LoadingDialog;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.net.bean.HeadPictureInfo;
import com.taltanix.mpublic.net.bean.NiuxinImageInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

public class PortraitDetailActivity extends BaseActivity {

    private ImageView portraitView;
    String contactId;

    private Dialog loadingDialog;
    // 用来显示头像
    private HeadPictureInfo cachedPictureInfo;
    /**
     * Collects the server's contact id and url, and is recreated before each request in
     * fetchHeadPicture.
     */
    private HeadPictureInfo headPictureInfo;

    private void initViews() {
        contactId = getIntent().getStringExtra("contactId");
        findViewById(R.id.back).setOnClickListener(v -> onBackClick(v));
        portraitView = (ImageView) findViewById(R.id.portrait_detail);
        loadingDialog = LoadingDialog.createLoadingDialog(this, "加载中...");
        // Both branches below load the URL returned by getHeadPicUrl with the same large
        // placeholder.
        cachedPictureInfo = Api.getApiContacts().getHeadPictureInfo(contactId);
        String headPicPath = Constans.cacheHeadPicturePath + contactId + ".jpg";
        if (cachedPictureInfo != null) {
            DrawableHelper.loadUrlImage(portraitView,
                    Api.getApiContacts().getHeadPicUrl(contactId),0L, R.drawable.head_picture_big);
        } else {
            DrawableHelper.loadUrlImage(portraitView,
                    Api.getApiContacts().getHeadPicUrl(contactId),0L,R.drawable.head_picture_big);
        }
        // Runs after the stored image has been requested, so the server reply can replace it.
        fetchHeadPicture(contactId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait_detail);
        initViews();

    }

    private void onBackClick(View view) {
        finish();
    }

    private void fetchHeadPicture(String contactId) {
        headPictureInfo = new HeadPictureInfo();
        ServerApi.getInstance().getHeadPicture(contactId, pictureResultListener);
    }

    private OnRequestResultListener pictureResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null) {
                System.out.println("get the info of headpicture by contactId is success! :" + response.getResult());
                NiuxinImageInfo niuxinImageInfo = (NiuxinImageInfo) result;
                if (niuxinImageInfo.status.code == 0) {
                    if (niuxinImageInfo.data != null) {
                        headPictureInfo.setContactId(niuxinImageInfo.data.contactId);
                        headPictureInfo.setUrl(niuxinImageInfo.data.url);
                        if (headPictureInfo.getUrl() != null && !"".equals(headPictureInfo.getUrl())) {
                            String oldUrl = Api.getApiContacts().getHeadPicUrl(headPictureInfo.getContactId());
                            // The check uses endsWith because the stored URL returned by
                            // getHeadPicUrl may carry a prefix. Example: a stored ".../pic/42.jpg"
                            // ends with a returned "pic/42.jpg", so nothing is reloaded.
                            if (oldUrl == null || !oldUrl.endsWith(headPictureInfo.getUrl())) {
                                // The new url is stored before reloading, so getHeadPicUrl returns
                                // the updated address used for the image.
                                Api.getApiContacts().setHeadPictureUrl(headPictureInfo.getContactId(), headPictureInfo.getUrl());
                                DrawableHelper.loadUrlImage(portraitView,
                                        Api.getApiContacts().getHeadPicUrl(headPictureInfo.getContactId()),
                                        0L,
                                        R.drawable.head_picture_big);
                            }
                            LoadingDialog.dismissLoadingDialog(loadingDialog);

                        } else {
                            // An empty or null url from the server shows the default large
                            // portrait in place of any loaded image.
                            portraitView.setImageResource(R.drawable.head_picture_big);

                            LoadingDialog.dismissLoadingDialog(loadingDialog);
                        }

                    } else {
                        LoadingDialog.dismissLoadingDialog(loadingDialog);
                    }
                } else {
                    LoadingDialog.dismissLoadingDialog(loadingDialog);
                }

            } else {
                LoadingDialog.dismissLoadingDialog(loadingDialog);
            }
        }
    };

}
