/*
 * Input area of the chat screen with its face panel: the face button (btn_face) opens or closes
 * the panel (ll_facechoose), a grid of the faces UiInitializer loaded. Choosing a face inserts its
 * code, shown as the picture, at the cursor of the input field (et_sendmessage); the delete cell
 * removes the face or character before the cursor. Taps on the face button pass through
 * AopClickAspect like the other clicks of the app.
 */
package com.taltanix.xmpp.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.ui.ShareTarget;
import com.taltanix.xmpp.ui.adapter.FaceListAdapter;
import com.taltanix.xmpp.ui.utils.SpannableStringHelper;
import com.taltanix.xmpp.ui.utils.UiInitializer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    private View facePanel;
    private EditText input;
    private final List<ShareTarget> faces = new ArrayList<>();

    static {
        initJoinPoints();
    }

    public FaceRelativeLayout(Context context) {
        super(context);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", FaceRelativeLayout.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.widget.FaceRelativeLayout", "android.view.View", "v",
                        "", "void"), 120);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        facePanel = findViewById(R.id.ll_facechoose);
        input = findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_face).setOnClickListener(this);
        faces.addAll(UiInitializer.getInstance().getFaces());
        ShareTarget delete = new ShareTarget();
        delete.setStatus(R.drawable.face_del_icon);
        faces.add(delete);
        GridView grid = findViewById(R.id.face_grid);
        grid.setAdapter(new FaceListAdapter(getContext(), faces));
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new FaceClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(FaceRelativeLayout layout, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.btn_face) {
            layout.facePanel.setVisibility(layout.facePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    /**
     * Closes the face panel, e.g. when the keyboard or the attachment menu opens.
     */
    public void hideFaceView() {
        facePanel.setVisibility(GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareTarget face = faces.get(position);
        Editable text = input.getText();
        int cursor = input.getSelectionStart();
        if (face.getStatus() == R.drawable.face_del_icon) {
            if (cursor > 0) {
                String before = text.subSequence(0, cursor).toString();
                int start = cursor - 1;
                if (before.endsWith("]") && before.lastIndexOf('[') >= 0
                        && UiInitializer.getInstance().getFaceIcon(before.substring(before.lastIndexOf('['))) != 0) {
                    start = before.lastIndexOf('[');
                }
                text.delete(start, cursor);
            }
        } else if (face.getName() != null) {
            text.insert(Math.max(cursor, 0),
                    SpannableStringHelper.getInstance().getFaceSpannable(getContext(), face.getStatus(), face.getName()));
        }
    }
}
