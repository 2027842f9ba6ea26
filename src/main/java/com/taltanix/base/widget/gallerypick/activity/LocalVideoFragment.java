/*
 * Shows a four-column grid of local media files. When one is tapped, the fragment marks it
 * selected, returns its path to the host activity with result code 2002 and closes that activity.
 * newInstance packs the arguments and onCreate reads the date back. onCreateView builds the grid
 * and wires the click handler. addFiles fills the grid later, so items can only be tapped after it
 * has supplied data.
 */
package com.taltanix.base.widget.gallerypick.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.widget.gallerypick.adapter.LocalVideoAdapter;
import com.taltanix.base.widget.gallerypick.bean.FileBean;
import com.taltanix.base.widget.gallerypick.bean.FileGroupBean;
import com.taltanix.sdk.R;

import java.util.ArrayList;

public class LocalVideoFragment extends Fragment {

    RecyclerView recyclerView;

    private FragmentActivity activity;

    private LocalVideoAdapter videoAdapter;
    private ArrayList fileList;

    private FileBean selectedFile;
    /**
     * Grid position of the last tapped item, or -1 before any tap, meaning there is no earlier
     * item to unmark.
     */
    private int selectedIndex = -1;

    /**
     * Time in milliseconds read from the "date" argument; onCreate replaces a missing or
     * non-positive value with the current time, so 0 becomes now.
     */
    private long date;

    public static LocalVideoFragment newInstance(boolean isShortVideo, long date) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShortVideo", isShortVideo);
        // putSerializable boxes the long, and getLong in onCreate still reads it back as a long.
        bundle.putSerializable("date", date);
        LocalVideoFragment fragment = new LocalVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        getArguments().getBoolean("isShortVideo", true);
        date = getArguments().getLong("date", 0);
        getArguments().getBoolean("isImMode", false);

        if (date <= 0) {
            date = System.currentTimeMillis();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_single_recycler_view, null);
        recyclerView = view.findViewById(R.id.single_recycler_view);
        initRecyclerView();
        setListeners();
        return view;
    }

    protected void initRecyclerView() {
        CommonUtils.setupRecyclerView(recyclerView, new GridLayoutManager(activity, 4), null);
        // The adapter starts on this same empty list, and hasData reports on fileList.
        fileList = new ArrayList();
        videoAdapter = new LocalVideoAdapter(activity, fileList);
        recyclerView.setAdapter(videoAdapter);
    }

    protected void setListeners() {
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            LocalVideoFragment.this.onItemClick(adapter, view, position);
        });
    }

    public boolean hasData() {
        return fileList != null && fileList.size() > 0;
    }

    public void addFiles(ArrayList<FileBean> list, ArrayList<FileGroupBean> group) {
        // fileList accumulates across calls, so hasData stays true once any non-empty list has
        // arrived, while the adapter is handed the passed list itself.
        fileList.addAll(list);
        videoAdapter.setNewData(list);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears the mark on the earlier pick before marking the new one, so at most one item
        // carries selected index 1.
        if (selectedIndex != -1) {
            videoAdapter.getData().get(selectedIndex).setSelectedIndex(0);
        }
        selectedFile = videoAdapter.getData().get(position);
        selectedFile.setSelectedIndex(1);
        selectedIndex = position;
        Intent intent = new Intent();
        intent.putExtra("key_result", selectedFile.getPath());
        // The host gets the chosen path under "key_result" with result code 2002, and the activity
        // closes at once, so only one pick is ever returned.
        activity.setResult(2002, intent);
        activity.finish();
    }
}
