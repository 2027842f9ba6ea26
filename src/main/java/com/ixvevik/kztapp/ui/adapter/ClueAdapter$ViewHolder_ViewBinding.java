/*
 * Finds the nine views of ClueAdapter.ViewHolder by id in the row view, assigns them to the
 * holder's fields, and nulls them all on unbind. Each lookup is both required and typed. The
 * layout must hold a SwipeRevealLayout at swipeLayout, FrameLayouts at delete and layout_front, an
 * ImageView at item_clue_im, and TextViews at the five remaining ids, or construction fails.
 * Unbinding twice throws.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.weight.SwipeRevealLayout;

public class ClueAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClueAdapter.ViewHolder holder;

    @UiThread
    public ClueAdapter$ViewHolder_ViewBinding(ClueAdapter.ViewHolder holder, View rootView) {
        // Kept only so that unbind can find the holder later.
        this.holder = holder;
        // The description string names the field in the error raised when the id is missing or has
        // the wrong type.
        holder.swipeRevealLayout = Utils.findRequiredViewAsType(rootView, R.id.swipeLayout, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
        holder.delete = Utils.findRequiredViewAsType(rootView, R.id.delete, "field 'delete'", FrameLayout.class);
        holder.front_layout = Utils.findRequiredViewAsType(rootView, R.id.layout_front, "field 'front_layout'", FrameLayout.class);
        holder.item_clue_im = Utils.findRequiredViewAsType(rootView, R.id.item_clue_im, "field 'item_clue_im'", ImageView.class);
        holder.item_clue_tv_title = Utils.findRequiredViewAsType(rootView, R.id.item_clue_tv_title, "field 'item_clue_tv_title'", TextView.class);
        holder.item_clue_tv_types = Utils.findRequiredViewAsType(rootView, R.id.item_clue_tv_types, "field 'item_clue_tv_types'", TextView.class);
        holder.item_clue_tv_content = Utils.findRequiredViewAsType(rootView, R.id.item_clue_tv_content, "field 'item_clue_tv_content'", TextView.class);
        holder.item_clue_tv_date = Utils.findRequiredViewAsType(rootView, R.id.item_clue_tv_date, "field 'item_clue_tv_date'", TextView.class);
        holder.item_clue_tv_status = Utils.findRequiredViewAsType(rootView, R.id.item_clue_tv_status, "field 'item_clue_tv_status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClueAdapter.ViewHolder targetHolder = this.holder;
        // A null holder means unbind already ran.
        if (targetHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // After these lines the holder's view fields are all null, and any reads of them before a
        // new bind get null.
        targetHolder.swipeRevealLayout = null;
        targetHolder.delete = null;
        targetHolder.front_layout = null;
        targetHolder.item_clue_im = null;
        targetHolder.item_clue_tv_title = null;
        targetHolder.item_clue_tv_types = null;
        targetHolder.item_clue_tv_content = null;
        targetHolder.item_clue_tv_date = null;
        targetHolder.item_clue_tv_status = null;
    }
}
