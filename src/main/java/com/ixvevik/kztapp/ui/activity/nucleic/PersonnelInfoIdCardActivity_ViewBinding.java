/*
 * Binds PersonnelInfoIdCardActivity's title, its two header text views and its RecyclerView from
 * the source view, and routes back-button clicks to onClick. unbind clears those four fields and
 * detaches the listener. It throws if it runs a second time.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class PersonnelInfoIdCardActivity_ViewBinding implements Unbinder {
  private PersonnelInfoIdCardActivity target;

  private View viewBack;

  @UiThread
  public PersonnelInfoIdCardActivity_ViewBinding(final PersonnelInfoIdCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Uses the same numeric id as the field's @BindView annotation.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.person_information_id_card_tv_name, "field 'tv_name'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_personnel_card, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nv_back, "method 'onClick'");
    viewBack = view;
    // Debounced, so a quick repeat tap on back is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonnelInfoIdCardActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_name = null;
    target.tv_id_card = null;
    target.recyclerView = null;

    // Detaching the listener lets the back view stop referring to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
