/*
 * Bottom-anchored, full-width list dialog of strings built on CommonDialog, with a cancel footer.
 * The first show builds the dialog, the adapter and the RecyclerView setup and keeps them; later
 * calls only reshow the same dialog. Item clicks go to the listener given to the constructor.
 * updateItems refills the same list the adapter was built from.
 */
package com.taltanix.base.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.sdk.R;

import java.util.List;

public class ListDialog {
    private CommonDialog dialog;
    private boolean showCancel = true;
    private int[] colors;
    BaseQuickAdapter.OnItemClickListener itemClickListener;
    private BaseQuickAdapter adapter;
    List<String> items;
    Context context;
    private String cancelText;
    public ListDialog( Context context,List<String> items,int[] colors, BaseQuickAdapter.OnItemClickListener listener) {
        this.context=context;
        this.items=items;
        this.itemClickListener=listener;
        this.colors=colors;
    }
    public void show(){
        if(dialog==null){
            CommonDialog.Builder builder= new CommonDialog.Builder(context);
            builder.setContentView(R.layout.dialo_list);
            builder.setBackgroundRes(R.drawable.shape_bottom_bg);
            builder.setBottomGravity();
            builder.setFullWidth();
            builder.setCancelable(true);
            builder.setWindowAnimations(R.style.CommentDialogAnim);
            builder.setDimEnabled(true);
            dialog= builder.show();
            RecyclerView rcvList = dialog.findView(R.id.rcv_list);
            rcvList.setLayoutManager(new LinearLayoutManager(context));
            if (adapter == null) {
                adapter = new ListDialogAdapter(items);
            }
            // Colors apply only when there is exactly one per item; for example, 3 items need a
            // 3-entry array. Otherwise every row keeps its default color.
            if (colors != null && colors.length == items.size()) {
                if (adapter instanceof ListDialogAdapter) {
                    ((ListDialogAdapter) adapter).setTextColors(colors);
                }
            }
            if (showCancel) {
                View footView = View.inflate(context, R.layout.item_dialog_cancel, null);
                // A null or empty cancelText keeps the footer's default label.
                if (!TextUtils.isEmpty(cancelText)){
                    ((TextView) footView.findViewById(R.id.btv_cancel)).setText(cancelText);
                }
                footView.setOnClickListener(view -> onCancelClick(view));
                adapter.setFooterView(footView);
            }
            if(itemClickListener!=null){
                adapter.setOnItemClickListener(itemClickListener);
            }
            rcvList.setAdapter(adapter);
        }else {
            dialog.show();
        }
    }
    public void dismiss() {
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    private void onCancelClick(View view) {
        dialog.dismiss();
    }

    public void updateItems(List<String> items) {
        // Changes the caller's list in place, since items is the list given to the constructor.
        // show must have run first, or adapter is null. Passing the very list already held clears
        // it before copying, so it ends up empty.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
