/*
 * Shows the signed-in user's profile and lets them replace their avatar. init reads the cached
 * user once, picks one of three data sources (detail user, plain user or company) and masks the
 * phone and ID numbers before showing them. Tapping the avatar opens a JPEG/PNG picker under
 * request code 200. onActivityResult turns the picked path into a media URI and starts a square
 * crop. The crop result previews the image, stores its path in imagePath and shows the Save
 * button. Save hands imagePath to the presenter, and onAvatarSaved or onError hides the button
 * again. The name row opens TelephoneMailActivity, and its reply comes back through
 * nameResultLauncher; the phone row opens ChangePhoneActivity.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.SpUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.view.crop.ImageCrop;
import com.evridex.matisse.CaptureMode;
import com.evridex.matisse.Matisse;
import com.evridex.matisse.MimeType;
import com.evridex.matisse.SelectionCreator;
import com.evridex.matisse.internal.entity.SelectionSpec;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.Target;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.api.AvatarPresenter;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.c.request.presenter.ResetPresenter;
import com.ixvevik.kztapp.c.view.UserInfoView;
import com.ixvevik.kztapp.ui.activity.setting.ChangePhoneActivity;
import com.ixvevik.kztapp.util.ImageLoader;
import com.ixvevik.kztapp.util.ImageUtils;

import java.io.File;
import java.util.List;

/**
 * Acts as its own UserInfoView, so presenter callbacks such as onAvatarSaved and onError land
 * directly on this screen.
 */
public class UserInfoActivity extends BaseMvpActivity<ErrorView, ResetPresenter> implements UserInfoView {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.common_tv_right)
    TextView commonTvRight;
    @BindView(R.id.iv_info_image)
    ImageView ivInfoImage;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_info_telephone)
    TextView tvInfoTelephone;
    @BindView(R.id.tv_info_card)
    TextView tvInfoCard;
    @BindView(R.id.tv_info_account)
    TextView tvInfoAccount;
    @BindView(R.id.iv_info_company_logo)
    ImageView ivInfoCompanyLogo;
    @BindView(R.id.tv_info_company_name)
    TextView tvInfoCompanyName;
    @BindView(R.id.tv_info_company_type)
    TextView tvInfoCompanyType;
    @BindView(R.id.tv_info_company_code)
    TextView tvInfoCompanyCode;
    @BindView(R.id.tv_info_company_address)
    TextView tvInfoCompanyAddress;
    @BindView(R.id.info_company_business_image)
    ImageView infoCompanyBusinessImage;
    @BindView(R.id.info_company_layout)
    LinearLayout infoCompanyLayout;

    /**
     * Local path of the last successfully cropped avatar; it is set only in handleAvatarResult and
     * stays null until then.
     */
    private String imagePath;
    /**
     * Used only in onDestroy, to clear the "currentPhotoPath" preference.
     */
    private SpUtils preferences;

    private UserInfo userInfo;
    /**
     * These start empty, so with no cached user or a company account the personal views show blank
     * text.
     */
    private String userName = "";
    private String realName = "";
    private String mobile = "";
    private String idNumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_status_bar));
        preferences = SpUtils.getInstance(context);
        userInfo = UserManager.getUserInfo();
        commonTitleTv.setText("个人信息");
        commonTvRight.setText("保存");
        // With no cached user, all four strings stay empty and no avatar is loaded.
        if (userInfo != null) {
            // Detail-type users take their name, phone and ID from the nested detail record;
            // getUserDetail is null-checked first, so a missing record falls through to the other
            // branches.
            if (userInfo.getUserDetail() != null && userInfo.getUserDetail().getUserType().equals(AppConstants.USER_TYPE_DETAIL)) {
                userName = userInfo.getUserName();
                realName = userInfo.getUserDetail().getName();
                mobile = userInfo.getUserDetail().getMobile();
                idNumber = userInfo.getUserDetail().getIdNumber();
            } else if (AppConstants.USER_TYPE_PERSONAL.equals(userInfo.getUserType())) {
                userName = userInfo.getUserName();
                realName = userInfo.getRealName();
                mobile = userInfo.getPhone();
                idNumber = userInfo.getIdCardNumber();
            } else {
                infoCompanyLayout.setVisibility(View.VISIBLE);
                ImageUtils.loadCircleImage(userInfo.getBusinessLogo(), ivInfoCompanyLogo);
                tvInfoCompanyName.setText(userInfo.getBusinessName());
                // Maps the business-type constant to a Chinese label; an unmatched value leaves
                // the type view's text as it was.
                if (AppConstants.BUSINESS_TYPE_JOINT.equals(userInfo.getBusinessType())) {
                    tvInfoCompanyType.setText("合资");
                } else if (AppConstants.BUSINESS_TYPE_SOLE.equals(userInfo.getBusinessType())) {
                    tvInfoCompanyType.setText("独有");
                } else if (AppConstants.BUSINESS_TYPE_STATE_RUN.equals(userInfo.getBusinessType())) {
                    tvInfoCompanyType.setText("国营");
                } else if (AppConstants.BUSINESS_TYPE_PRIVATE.equals(userInfo.getBusinessType())) {
                    tvInfoCompanyType.setText("私营");
                } else if (AppConstants.BUSINESS_TYPE_PUBLIC.equals(userInfo.getBusinessType())) {
                    tvInfoCompanyType.setText("全民所有制");
                } else if (AppConstants.BUSINESS_TYPE_COLLECTIVE.equals(userInfo.getBusinessType())) {
                    tvInfoCompanyType.setText("集体所有制");
                } else if (AppConstants.BUSINESS_TYPE_SHAREHOLDING.equals(userInfo.getBusinessType())) {
                    tvInfoCompanyType.setText("股份制");
                } else if (AppConstants.BUSINESS_TYPE_LIMITED.equals(userInfo.getBusinessType())) {
                    tvInfoCompanyType.setText("有限公司");
                }
                tvInfoCompanyCode.setText(userInfo.getUsCi());
                ImageUtils.loadCircleImage(userInfo.getBusinessLicense(), infoCompanyBusinessImage);
                tvInfoCompanyAddress.setText(userInfo.getBusinessRegisteredAddress());
            }

            // The avatar URL comes from the "photo" preference, not from userInfo, and nothing is
            // loaded when it is empty.
            String logo = SpUtils.getInstance(BaseApp.getInstance()).getString("photo", "");
            if (!TextUtils.isEmpty(logo)) {
                ImageLoader.loadImage(context, logo, ivInfoImage);
            }
        }

        tvInfoAccount.setText(userName);
        tvInfoName.setText(realName);
        String phone = "";
        if (!TextUtils.isEmpty(mobile)) {
            // Keeps the first 3 and last 4 characters, so 12345678901 becomes 123****8901.
            phone = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
        }
        tvInfoTelephone.setText(phone);
        String id = "";
        if (!TextUtils.isEmpty(idNumber)) {
            // Keeps 3 leading and 2 trailing characters around 13 stars, so an 18-character ID is
            // still shown as 18 characters.
            id = idNumber.substring(0, 3) + "*************" + idNumber.substring(idNumber.length() - 2);
        }
        tvInfoCard.setText(id);
    }

    public UserInfoView getUserInfoView() {
        return this;
    }

    /**
     * Hands the base class this activity as its ErrorView.
     */
    @Override
    public ErrorView getView() {
        return getUserInfoView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code given to the picker in onClick.
        if (requestCode == 200) {
            if (data != null) {
                // A non-null single path is cropped directly; otherwise the first entry of the
                // returned list is cropped, but only when the capture-mode check matches
                // CaptureMode.Image.
                String path = Matisse.obtainCapturePath(data);
                if (path != null) {
                    Uri source = findMediaUri(path);
                    if (source == null) {
                        source = Uri.fromFile(new File(path));
                    }
                    // The crop writes to a new cache-directory file named with the current
                    // millisecond time plus "_jpg", and the crop is square and at most 400 by 400.
                    ImageCrop crop = ImageCrop.of(source, Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + "_jpg")));
                    crop.asSquare();
                    crop.withMaxSize(400, 400);
                    crop.start(this);
                } else {
                    List<String> paths = Matisse.obtainPathResult(data);
                    if (SelectionSpec.getInstance().captureMode == CaptureMode.Image) {
                        ImageCrop crop = ImageCrop.of(findMediaUri(paths.get(0)), Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + "_jpg")));
                        crop.asSquare();
                        crop.withMaxSize(400, 400);
                        crop.start(this);
                    }
                }
            } else {
                // A null result intent shows the failure toast instead of starting a crop.
                ToastUtils2.show(this, "头像设置失败,请重试!");
            }
        }

        // result of the crop screen
        if (requestCode == ImageCrop.REQUEST_CROP) {
            handleAvatarResult(resultCode, data);
        }
    }

    private void handleAvatarResult(int resultCode, Intent data) {

        // Only RESULT_OK previews the crop; 404 shows the failure toast, and any other code does
        // nothing.
        if (resultCode == RESULT_OK) {
            Uri resultUri = ImageCrop.getOutput(data);
            // Kept for the Save click, which passes it to presenter.uploadAvatar.
            imagePath = AvatarPresenter.getPathFromUri(this, resultUri);
            // Disk caching is off for the newly written crop file; the image is center-cropped and
            // then circled, and ic_clear is shown if loading fails.
            Glide.with(context)
                    .load(resultUri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .thumbnail(0.2f)
                    .centerCrop()
                    .transforms(new CircleCrop())
                    .error(R.drawable.ic_clear)
                    .into(ivInfoImage);
            // Save becomes visible only after a successful crop.
            commonTvRight.setVisibility(View.VISIBLE);
        } else if (resultCode == 404) {
            ToastUtils2.show(this, "头像设置失败,请重试!");
        }
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the URL-decoded path and returns its
     * content URI, or null when no row matches.
     */
    private Uri findMediaUri(String path) {
        path = Uri.decode(path);
        ContentResolver cr = getContentResolver();
        StringBuffer buff = new StringBuffer();
        // Builds the selection "(_data=?)" and binds the path as an argument, so characters in the
        // path need no escaping.
        buff.append("(")
                .append(MediaStore.Images.ImageColumns.DATA)
                .append("=")
                .append("?")
                .append(")");
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                buff.toString(),
                new String[]{path},
                null);
        if (cur == null) {
            return null;
        }
        int index = 0;
        // If several rows match, index ends up holding the last row's _ID.
        for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
            index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
        }
        cur.close();
        // An index still at 0 means no row was read, and null is returned.
        if (index == 0) {
            return null;
        } else {
            // Appends the row ID to the external-images content URI.
            return Uri.parse("content://media/external/images/media/" + index);
        }
    }

    @Override
    public void onAvatarSaved() {
        ToastUtils2.show(context, "头像修改成功！");
        // Hides Save once the presenter reports the avatar saved; imagePath keeps its value.
        commonTvRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.common_tv_right, R.id.iv_info_image, R.id.tv_info_telephone, R.id.tv_info_card, R.id.info_user_ll, R.id.name_row})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back) {
            // Back always reports RESULT_OK to the caller, whether or not anything changed.
            setResult(RESULT_OK);
            finish();

        } else if (i == R.id.common_tv_right) {
            // imagePath is still null if no crop has succeeded yet.
            presenter.uploadAvatar(imagePath);

        } else if (i == R.id.iv_info_image) {
            // The picker accepts only JPEG and PNG.
            SelectionCreator creator = Matisse.from(this).choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
            creator.capture(true, CaptureMode.Image);
            creator.maxSelectable(1);
            creator.countable(true);
            creator.showSingleMediaType(false);
            // 200 here must match the request code checked in onActivityResult.
            creator.forResult(200);

        } else if (i == R.id.tv_info_telephone) {
            startActivity(new Intent(context, ChangePhoneActivity.class));

        } else if (i == R.id.name_row) {
            // Sends key "name" and the current account text as "value"; the reply arrives in
            // nameResultLauncher.
            Intent intent = new Intent(context, TelephoneMailActivity.class);
            intent.putExtra("key", "name");
            intent.putExtra("value", tvInfoAccount.getText());
            nameResultLauncher.launch(intent);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including configuration changes, so "currentPhotoPath" is reset
        // each time.
        preferences.putString("currentPhotoPath", "");
    }

    @Override
    public ResetPresenter getPresenter() {
        // Returns a new presenter on every call.
        return new ResetPresenter();
    }

    @Override
    public void onError(String message) {
        // Also hides Save, so after a failure the button shows again only after a new successful
        // crop.
        dismissLoadingDialog();
        ToastUtils2.show(context, message);
        commonTvRight.setVisibility(View.GONE);
    }

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> nameResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an OK result that has data and a non-empty "name" extra updates the
                    // view; the text goes to tvInfoAccount, the view that init fills with
                    // userName.
                    if (result.getData() != null
                            && result.getResultCode() == RESULT_OK) {
                        //user has entered their name, update the view.
                        if (!TextUtils.isEmpty(result.getData().getStringExtra("name"))) {
                            tvInfoAccount.setText(result.getData().getStringExtra("name"));
                        }
                    }
                }
            });

}
