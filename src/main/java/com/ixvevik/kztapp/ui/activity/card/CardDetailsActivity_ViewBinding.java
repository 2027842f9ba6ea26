/*
 * Connects CardDetailsActivity to its layout. The constructor finds the title TextView, the
 * RecyclerView and the bind button and assigns them to the activity's fields. It also routes
 * clicks on the bind button and the back view to the activity's onClick. unbind reverses all of
 * this and may run only once.
 */
package com.ixvevik.kztapp.ui.activity.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class CardDetailsActivity_ViewBinding implements Unbinder {
  private CardDetailsActivity target;

  private View cardBindView;

  private View backView;

  /**
   * Every lookup is a required lookup. If an id is missing, or its view has the wrong type,
   * ButterKnife throws, and the quoted description names the field or method in that error.
   */
  @UiThread
  public CardDetailsActivity_ViewBinding(final CardDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.cardDetailsRecycler = Utils.findRequiredViewAsType(source, R.id.card_details_recycler, "field 'cardDetailsRecycler'", RecyclerView.class);
    // card_bind is fetched once as a plain View, so one view can be both the cardBind field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.card_bind, "field 'cardBind' and method 'onClick'");
    target.cardBind = Utils.castView(view, R.id.card_bind, "field 'cardBind'", AppCompatButton.class);
    // Kept so that unbind can detach the click listener from the same view later.
    cardBindView = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap cannot start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    CardDetailsActivity target = this.target;
    // A second unbind call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, which also makes any later unbind call throw.
    this.target = null;

    target.commonTitleTv = null;
    target.cardDetailsRecycler = null;
    target.cardBind = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    cardBindView.setOnClickListener(null);
    cardBindView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
