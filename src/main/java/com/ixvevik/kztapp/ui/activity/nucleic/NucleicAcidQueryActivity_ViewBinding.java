/*
 * Connects NucleicAcidQueryActivity's fields and click handling to a layout's views. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. It then sets a debouncing listener on the five clickable views, and each listener
 * forwards the click to the activity's single onClick. unbind reverses all of this by clearing the
 * activity's view fields and the listeners, and it can succeed only once.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class NucleicAcidQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private NucleicAcidQueryActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewIdType;

  private View viewQuery;

  private View viewHistoryRecord;

  private View viewCheckHistory;

  @UiThread
  public NucleicAcidQueryActivity_ViewBinding(final NucleicAcidQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view is
    // of another type. The source layout must therefore contain every one of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_id_number_type = Utils.findRequiredViewAsType(source, R.id.tv_id_number_type, "field 'tv_id_number_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.id_number = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'id_number'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.lin_status = Utils.findRequiredViewAsType(source, R.id.lin_status, "field 'lin_status'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_sampling_date = Utils.findRequiredViewAsType(source, R.id.tv_sampling_date, "field 'tv_sampling_date'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_testing_date = Utils.findRequiredViewAsType(source, R.id.tv_testing_date, "field 'tv_testing_date'", TextView.class);
    target.tv_testing_mechanism = Utils.findRequiredViewAsType(source, R.id.tv_testing_mechanism, "field 'tv_testing_mechanism'", TextView.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'et_id_number'", AppCompatEditText.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.lin_no_data = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'lin_no_data'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // All five clicks go to the same onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type_linear, "method 'onClick'");
    viewIdType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "method 'onClick'");
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_record, "method 'onClick'");
    viewHistoryRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_history_cardinality, "method 'onClick'");
    viewCheckHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NucleicAcidQueryActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the references so the activity no longer holds these views after unbinding.
    target.tvTitle = null;
    target.tv_id_number_type = null;
    target.tv_name = null;
    target.id_number = null;
    target.tv_day = null;
    target.lin_status = null;
    target.tv_status = null;
    target.tv_sampling_date = null;
    target.tv_address = null;
    target.tv_testing_date = null;
    target.tv_testing_mechanism = null;
    target.et_id_number = null;
    target.scroll_view = null;
    target.lin_no_data = null;
    target.tv_no_data = null;
    target.root = null;

    // Detaching each listener also drops the reference to the activity held by its anonymous
    // class.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIdType.setOnClickListener(null);
    viewIdType = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
    viewHistoryRecord.setOnClickListener(null);
    viewHistoryRecord = null;
    viewCheckHistory.setOnClickListener(null);
    viewCheckHistory = null;
  }
}
