/*
 * Click listener for the OK button of NewSmsModelActivity: onClick builds an AspectJ join point
 * from a static part prepared once for the class and hands a closure over this listener, the view
 * and the join point to AopClickAspect, while onOkClicked holds the actual behaviour of checking
 * the template text and returning it as the activity result.
 */
package com.taltanix.xmpp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewSmsModelActivity$b implements View.OnClickListener {

    final NewSmsModelActivity activity;

    NewSmsModelActivity$b(NewSmsModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new OkClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onOkClicked(NewSmsModelActivity$b _this, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.newsmsmodel_ok) {
            InputMethodManager systemService;
            // peekDecorView can return null before the window has a decor view; the keyboard is
            // then not hidden.
            View view = _this.activity.getWindow().peekDecorView();
            systemService = (InputMethodManager) _this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view != null) {
                systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Whitespace-only input counts as empty, yet the extra stores the untrimmed text, so "
            // hi " is accepted and saved with its spaces.
            if (_this.activity.contentEdit.getText().toString().trim().length() > 0) {
                Intent intent = new Intent();
                intent.putExtra("model", _this.activity.contentEdit.getText().toString());
                ToastUtils.showShort("短信模板添加成功");
                _this.activity.setResult(20, intent);
                _this.activity.finish();
            } else {
                ToastUtils.showShort("模版内容不可为空");
            }
        }
    }

    static {
        initJoinPoint();
    }

    /**
     * Assigned by the static block above; the declaration has no initializer, and adding one would
     * run after that block and overwrite the value.
     */
    private static JoinPoint.StaticPart staticPart;

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", NewSmsModelActivity$b.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.NewSmsModelActivity$b", "android.view.View", "v", "", "void"), 103);
    }
}
