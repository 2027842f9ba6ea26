/*
 * Handles clicks on the all-images row. onClick lets AopClickAspect run its before step, then
 * passes a closure to onViewClicked. handleClick holds the real effect: it resets the adapter's
 * selection to 0 and reports null to the select listener.
 */
package com.taltanix.base.widget.gallerypick.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 所有图片文件夹
 */
class AllFolderClickListener implements View.OnClickListener{
    private static JoinPoint.StaticPart joinPointStatic=null;
    final  FolderAdapter folderAdapter;

    static {
        initJoinPoint();
    }
    AllFolderClickListener(FolderAdapter folderAdapter) {
        this.folderAdapter = folderAdapter;
    }
    /**
     * Builds the static join point once when the class loads, describing onClick as taking a View
     * and returning void.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", AllFolderClickListener.class);
        joinPointStatic = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.base.widget.gallerypick.adapter.AllFolderClickListener", "android.view.View", "v", "", "void"), 62);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, v);

        AopClickAspect aspect = AopClickAspect.aspectOf();
        aspect.beforePoint(joinPoint);
        //执行原方法
        Object[] args = new Object[3];
        // Slots 0 to 2 hold this listener, the clicked view and the join point, the order
        // handleClick's closure reads them in.
        args[0] = this;
        args[1] = v;
        args[2] = joinPoint;
        aspect.onViewClicked(new AllFolderClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    final static void handleClick(AllFolderClickListener listener, View v, JoinPoint joinPoint) {
        listener.folderAdapter.selectedPosition = 0;
        listener.folderAdapter.selectListener.onFolderSelected(null);
    }
}
