package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CityTopicClickClosure extends AroundClosure {
    public CityTopicClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CityTopicAdapter.CardClickListener.showPendingToast(
                (CityTopicAdapter.CardClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]
        );
        return null;
    }
}
