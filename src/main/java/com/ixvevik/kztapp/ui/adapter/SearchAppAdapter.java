/*
 * Shows searched apps as rows with an icon and a name and, on a tap, opens each one by its
 * declared system type: a native app, a mini program, a web page or one of several in-app screens.
 * setItems replaces the whole backing list and refreshes, and onBindViewHolder sets the text, the
 * icon and a click listener for each row. Items whose guest access is 0 first require stored user
 * info with a token. openCollectionPage queries the server for today's date while a loading dialog
 * shows, then picks one of two screens from the reply.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.component.util.DateUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.view.LoadingDialog2;
import com.evridex.jsbridgesdk.JSBridgeWebActivity;
import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.ui.activity.clue.ClueListActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.CollectionCodeApplyActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.CollectionTubeQueryActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.NucleicAcidQueryActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.PackingActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.PersonnelInquireActivity;
import com.ixvevik.kztapp.ui.activity.nucleic.ResidentsInfoRegisterCodeActivity;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;
import com.ixvevik.kztapp.util.AppLauncher;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchAppAdapter extends RecyclerView.Adapter<SearchAppAdapter.ViewHolder> {

    /**
     * This list belongs to the adapter; setItems clears it and copies the elements in, so later
     * edits to a caller's list are not seen here.
     */
    private final List<CommonlyAppItem> items = new ArrayList<>();
    private final Context context;

    public SearchAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommonlyAppItem item = items.get(position);
        holder.item_search_app_tv.setText(item.getAppName());
        // The item's icon path is appended to a fixed base address before the thumbnail loads into
        // the row image.
        ImageUtils.loadThumbnail("https://app.example" + item.getIcon(), holder.item_search_app_img);


        holder.item_search_app_layout.setOnClickListener(v -> {
            AppLauncher.openOrInstallApp(context, item);
        });

        // A view keeps only its last click listener, so this listener replaces the one above and
        // is what runs on a tap; the checks below run in order, and the first match ends the tap.
        holder.item_search_app_layout.setOnClickListener(v -> {
            // One fixed app name skips both the login check and the system-type dispatch and opens
            // the nucleic acid query screen directly.
            if ("核酸查询".equals(item.getAppName())) {
                context.startActivity(new Intent(context, NucleicAcidQueryActivity.class));
                return;
            }
            // When getGuestAccess is 0, missing user info or an empty bg token sends the tap to
            // LoginActivity, and nothing else happens.
            if (item.getGuestAccess() == 0) {
                if (UserManager.getUserInfo() == null || TextUtils.isEmpty(UserManager.getUserInfo().getBgToken())) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
            }
            if (AppConstants.SYSTEM_TYPE_APP.equals(item.getSystemType())) {
                AppLauncher.openOrInstallApp(context, item);
            } else if (AppConstants.SYSTEM_TYPE_MINI_PROGRAM.equals(item.getSystemType())) {// 微信小程序
                // The mini program opens only if the fixed package checked here is installed;
                // otherwise a toast asks the user to install that client.
                if (AppLauncher.isAppInstalled(context, "com.tencent.mm")) {
                    AppLauncher.openMiniProgram(context, item.getPackageDomain(), item.getLinkUrl());
                } else {
                    ToastUtils2.show(context, "请安装微信客户端");
                }
            } else if (AppConstants.SYSTEM_TYPE_WEB.equals(item.getSystemType())) {// 网页
                // For this one named web app, the token from HttpRequestFactory.getBgTokenValue is
                // appended to the link as the usmaCookie query parameter; other web items open
                // their link unchanged.
                if ("社区通".equals(item.getAppName())) {
                    String url = item.getLinkUrl() + "?usmaCookie=" + HttpRequestFactory.getBgTokenValue();
                    context.startActivity(new Intent(context, JSBridgeWebActivity.class)
                            .putExtra("title", item.getAppName())
                            .putExtra("url", url));
                } else {
                    context.startActivity(new Intent(context, JSBridgeWebActivity.class)
                            .putExtra("title", item.getAppName())
                            .putExtra("url", item.getLinkUrl()));
                }
            } else if (AppConstants.SYSTEM_TYPE_NATIVE.equals(item.getSystemType())) {
                // For native items linkUrl holds a code from "1" to "7" that picks the screen; any
                // other value makes the tap do nothing.
                String linkUrl = item.getLinkUrl();
                if ("1".equals(linkUrl)) {//居民信息登记码
                    // Code "1" opens the register-code screen with type "1", without the server
                    // lookup that codes "2" and "3" go through.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    Intent intent = new Intent(context, ResidentsInfoRegisterCodeActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("2".equals(linkUrl)) {
                    // Codes "2" and "3" both call openCollectionPage with an empty community code
                    // and today's date. The code is passed on as type, which later sets keyFlag
                    // and the extras of the screen that opens.
                    String currentDate = DateUtils.getCurrentDate();
                    openCollectionPage(context, "", currentDate, "2");
                } else if ("3".equals(linkUrl)) {
                    openCollectionPage(context, "", DateUtils.getCurrentDate(), "3");
                } else if ("4".equals(linkUrl)) {//人员信息查询
                    context.startActivity(new Intent(context, PersonnelInquireActivity.class));
                } else if ("5".equals(linkUrl)) {//样本装箱查询
                    context.startActivity(new Intent(context, PackingActivity.class));
                } else if ("6".equals(linkUrl)) {//采集管查询
                    context.startActivity(new Intent(context, CollectionTubeQueryActivity.class));
                } else if ("7".equals(linkUrl)) {//指引线索
                    context.startActivity(new Intent(context, ClueListActivity.class));
                }
            }
        });
    }

    /**
     * Clears the rows before adding, then redraws everything; a null argument throws from addAll
     * after the old rows are already gone.
     */
    public void setItems(List<CommonlyAppItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_app, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_search_app_layout)
        LinearLayout item_search_app_layout;
        @BindView(R.id.item_search_app_img)
        ImageView item_search_app_img;
        @BindView(R.id.item_search_app_tv)
        TextView item_search_app_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows a loading dialog that does not close on an outside touch, sends a GET with the
     * community code, the date and a keyFlag, and navigates when the call returns. keyFlag is "0"
     * only for type "2"; type "3", or any other value, sends "1". The dialog is dismissed on both
     * success and error before any screen opens.
     */
    public void openCollectionPage(Context context, String communityCode, String collectDate, String type) {
        LoadingDialog2 mLoadingDialog = new LoadingDialog2(context);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
        HttpRequestFactory.buildGetRequest()
                .url("https://app.example/app-rest/office/getCjmJson")
                .addParams("communityCode", communityCode)
                .addParams("collectDate", collectDate)
                .addParams("keyFlag", "2".equals(type) ? "0" : "1")
                .build()
                .execute(new ResponseCallBack<String>(String.class) {
                    @Override
                    public void onResponse(Response<String> response, int id) {
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        // Only code "200" with non-empty data leads to the register-code screen.
                        // Code "200" with empty data, any other code, or a failed call all open
                        // CollectionCodeApplyActivity with the same type.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            if (TextUtils.isEmpty(response.getData())) {
                                Intent intent = new Intent(context, CollectionCodeApplyActivity.class);
                                intent.putExtra("type", type);
                                context.startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", type);
                                // Here type goes in through a Bundle, while the apply screen gets
                                // it as a direct extra; either way the target reads it as the
                                // string extra "type".
                                Intent intent = new Intent(context, ResidentsInfoRegisterCodeActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, CollectionCodeApplyActivity.class);
                            intent.putExtra("type", type);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // isShowing is checked first so that a dialog already closed is not
                        // dismissed again.
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        Intent intent = new Intent(context, CollectionCodeApplyActivity.class);
                        intent.putExtra("type", type);
                        context.startActivity(intent);
                    }
                });
    }
}
