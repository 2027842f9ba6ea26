/*
 * Binds the title bar, the suggestion form fields and the picture grid into
 * SubmitSuggestionsActivity and sends clicks on back, submit, the record link (right title text),
 * the consulting link and the app field to its onClick. unbind clears the fields and listeners and
 * may run only once.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class SubmitSuggestionsActivity_ViewBinding implements Unbinder {
    private SubmitSuggestionsActivity target;

    /**
     * Kept only so unbind() can remove the click listeners installed on these views.
     */
    private View backView;
    private View rightTextView;
    private View appView;
    private View submitView;
    private View consultingView;

    @UiThread
    public SubmitSuggestionsActivity_ViewBinding(final SubmitSuggestionsActivity target, View source) {
        this.target = target;

        View view;
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_tv_right, "field 'commonTvRight' and method 'onClick'");
        target.commonTvRight = Utils.castView(view, R.id.common_tv_right, "field 'commonTvRight'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(click);
        target.suggestionsTitleEt = Utils.findRequiredViewAsType(source, R.id.suggestions_title_et, "field 'suggestionsTitleEt'", AppCompatEditText.class);
        target.suggestionsDescribeEt = Utils.findRequiredViewAsType(source, R.id.suggestions_describe_et, "field 'suggestionsDescribeEt'", AppCompatEditText.class);
        target.suggestionsDescribeNum = Utils.findRequiredViewAsType(source, R.id.suggestions_describe_num, "field 'suggestionsDescribeNum'", TextView.class);
        target.suggestionsRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.suggestions_recycler_view_pic, "field 'suggestionsRecyclerViewPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.suggestions_app_et, "field 'suggestionsAppEt' and method 'onClick'");
        target.suggestionsAppEt = Utils.castView(view, R.id.suggestions_app_et, "field 'suggestionsAppEt'", TextView.class);
        appView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.common_left_iv, "method 'onClick'");
        backView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.suggestions_submit_bt, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.tv_consulting_complaints, "method 'onClick'");
        consultingView = view;
        view.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitSuggestionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleTv = null;
        target.commonTvRight = null;
        target.suggestionsTitleEt = null;
        target.suggestionsDescribeEt = null;
        target.suggestionsDescribeNum = null;
        target.suggestionsRecyclerViewPic = null;
        target.suggestionsAppEt = null;

        rightTextView.setOnClickListener(null);
        rightTextView = null;
        appView.setOnClickListener(null);
        appView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        consultingView.setOnClickListener(null);
        consultingView = null;
    }
}
