/*
 * Holds the root view of a dialog's content and finds child views by id. Each view it finds is
 * cached behind a WeakReference in a SparseArray keyed by id. setText, setOnClickListener and
 * setVisible all use findView, and do nothing when the id isn't in the layout.
 */
package com.taltanix.base.widget.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

class DialogViewHolder {
    private View rootView;
    private SparseArray<WeakReference<View>> viewCache=new SparseArray<>();

    public DialogViewHolder(Context context, @LayoutRes int layoutId) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
    }
   public void setRootView(View view){
       rootView=view;
   }

    public void setText(int viewId, CharSequence text) {
        TextView textView = findView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    // 根布局随后通过 setRootView 设置
    public DialogViewHolder(Context context) {
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public <T extends View> T findView(@IdRes int viewId) {

        WeakReference<View> viewWeakReference = viewCache.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        } else {
            // A miss is not cached, so a later call searches the root again; rootView must already
            // be set, or this throws.
            view = getRootView().findViewById(viewId);
            if (view != null) {
                viewWeakReference = new WeakReference<>(view);
                viewCache.put(viewId, viewWeakReference);
            }
        }
        // Unchecked cast: a wrong T throws ClassCastException where the caller uses the result.
        return (T) view;
    }
    public View getRootView(){
        return  rootView;
    }
}
