/*
 * AspectJ around-closure for the query-result button click. run unpacks the state array (dialog,
 * view, join point) and calls NucleicAcidDialog.onQueryResultClick, returning null.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QueryResultClosure extends AroundClosure
{
    public QueryResultClosure(Object[] args)
    {
        super(args);
    }
    
    public java.lang.Object run(Object[] paramArgs)
    {
        Object[] state = this.state;
        NucleicAcidDialog.onQueryResultClick((NucleicAcidDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
