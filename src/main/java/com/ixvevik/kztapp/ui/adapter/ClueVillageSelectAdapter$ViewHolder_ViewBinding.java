/*
 * Finds the single text view of ClueVillageSelectAdapter.ViewHolder by id, failing immediately if
 * it is absent or is not a TextView, and unbind clears it again.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ClueVillageSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClueVillageSelectAdapter.ViewHolder target;

  @UiThread
  public ClueVillageSelectAdapter$ViewHolder_ViewBinding(ClueVillageSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_clue_village_select_tv = Utils.findRequiredViewAsType(source, R.id.item_clue_village_select_tv, "field 'item_clue_village_select_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClueVillageSelectAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_clue_village_select_tv = null;

    this.target = null;
  }
}
