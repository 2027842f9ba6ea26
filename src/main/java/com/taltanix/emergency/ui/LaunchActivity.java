/*
 * Start screen, reachable at the router path on the class, whose buttons open the event, media,
 * task, upload and work order screens through Router. The screen the event and work order buttons
 * open is chosen once, in onCreate, from Router.useNewEvent and Router.useNewWorkOrder. Changing
 * those flags later has no effect on a screen that already exists. Each click handler ignores the
 * clicked view and only calls the matching Router start method.
 */
package com.taltanix.emergency.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.router.Router;
import com.taltanix.sdk.R;

@Route(path = "/emergency/activity/main")
public class LaunchActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        initButtons();
    }

    private void initButtons() {
        Button btnEvent = findViewById(R.id.btn_event);
        Button btnMedia = findViewById(R.id.btn_media);
        Button btnTask = findViewById(R.id.btn_task);
        Button btnUpload = findViewById(R.id.btn_upload);
        Button btnWorkOrder = findViewById(R.id.btn_workorder);

        // If useNewEvent is true the button opens the incident screen, otherwise the event screen.
        if(Router.useNewEvent) {
            btnEvent.setOnClickListener(v -> onIncidentClick(v));
        }else{
            btnEvent.setOnClickListener(v -> onEventClick(v));
        }

        btnMedia.setOnClickListener(v -> onMediaClick(v));
        btnTask.setOnClickListener(v -> onTaskClick(v));
        btnUpload.setOnClickListener(v -> onUploadClick(v));

        // The same switch for work orders: true opens the assignment screen, false the work order
        // screen.
        if(Router.useNewWorkOrder){
            btnWorkOrder.setOnClickListener(v -> onAssignmentClick(v));
        }else{
            btnWorkOrder.setOnClickListener(v -> onWorkOrderClick(v));
        }

    }

    private static void onEventClick(View view) {
        Router.startEventActivity();
    }

    private static void onMediaClick(View view) {
        Router.startMediaActivity();
    }

    private static void onTaskClick(View view) {
        Router.startTaskActivity();
    }

    private static void onUploadClick(View view) {
        Router.startUploadActivity();
    }

    private static void onWorkOrderClick(View view) {
        Router.startWorkOrderActivity();
    }

    private static void onAssignmentClick(View view){
        Router.startAssignmentActivity();
    }

    private static void onIncidentClick(View view){
        Router.startIncidentActivity();
    }

}
