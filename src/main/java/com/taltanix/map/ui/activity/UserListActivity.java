/*
 * Shows the nearby users' locations as a list and opens a contact's detail page when a row is
 * tapped. If the map API reports that it is stopped, the cached locations are shown at once;
 * otherwise the list is filled when the next locations arrive through a listener that is removed
 * in onDestroy.
 */
package com.taltanix.map.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.taltanix.map.ui.widget.UserListListView;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;

import java.util.List;

/**
 * <p><b>Description:</b></p>
 * 用户列表界面
 */
public class UserListActivity extends BaseToolbarActivity {

    private UserListListView userListView;

    private IMapApi.ContactLocationListener userListener = new IMapApi.ContactLocationListener() {
        @Override
        public void onContactLocationsReceived(List<EndLoactionInfo.Data> contactLocationInfos) {
            userListView.setData(contactLocationInfos);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlist);

        setTitleRes(R.string.uselist);

        userListView = (UserListListView) findViewById(R.id.userlist_list);

        userListView.setOnItemClickListener(itemClickListener);

        // When updates are still running, the list stays empty until the listener receives its
        // first result.
        if (Api.getApiMap().isStop()) {
            userListView.setData(Api.getApiMap().getContactLocation());
        } else {
            Api.getApiMap().setOnUserRequestListener(userListener);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the superclass teardown so that no further results reach the destroyed
        // list view.
        Api.getApiMap().setOnUserRequestListener(null);
        super.onDestroy();
    }

    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> openContactDetail(parent, view, position, id);

    private static void openContactDetail(AdapterView parent, View view, int position, long id) {
        // The row position indexes the map API's cached contact locations, so the cached list and
        // the list on screen need the same order.
        EndLoactionInfo.Data data = Api.getApiMap().getContactLocation().get(position);
        Router.startContactsDetailActivity(data.deviceId, false);
    }
}
