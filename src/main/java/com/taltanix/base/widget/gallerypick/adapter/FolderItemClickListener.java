/*
 * Handles clicks on one folder row; a new listener is created on each bind with that row's holder
 * and folder. onClick gives AopClickAspect its before step and passes a closure to onViewClicked.
 * handleClick does the actual work: it stores the row's adapter position plus one as the adapter's
 * selectedPosition and passes the folder to the select listener.
 */
package com.taltanix.base.widget.gallerypick.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.widget.gallerypick.bean.FolderBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FolderItemClickListener implements View.OnClickListener{
    private static JoinPoint.StaticPart joinPointStatic=null;
    final FolderBean folder;
    final FolderAdapter folderAdapter;
    /**
     * The holder is kept instead of the bound position, so the position is read at click time.
     */
    final FolderAdapter.ViewHolder holder;
    static {
        initJoinPoint();
    }
    FolderItemClickListener(FolderAdapter folderAdapter, FolderAdapter.ViewHolder holder, FolderBean folder) {
        this.folderAdapter = folderAdapter;
        this.holder = holder;
        this.folder = folder;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", FolderItemClickListener.class);
        joinPointStatic = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.base.widget.gallerypick.adapter.FolderItemClickListener", "android.view.View", "v", "", "void"), 81);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, v);

        AopClickAspect aspect = AopClickAspect.aspectOf();
        aspect.beforePoint(joinPoint);
        //执行原方法
        Object[] args = new Object[3];
        // Slots 0 to 2 hold this listener, the clicked view and the join point, the order the
        // closure passes on to handleClick.
        args[0] = this;
        args[1] = v;
        args[2] = joinPoint;
        aspect.onViewClicked(new FolderItemClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    final static void handleClick(FolderItemClickListener listener, View v, JoinPoint joinPoint) {
        // For a folder row at adapter position 2 this stores 3, the value bindViewHolder checks
        // for that row.
        listener.folderAdapter.selectedPosition = listener.holder.getAdapterPosition() + 1;
        listener.folderAdapter.selectListener.onFolderSelected(listener.folder);
    }
}
