/*
 * One dialog class that shows one of four panels, chosen by the type string: a query result with a
 * button, a name, a tube code with a barcode, or a personnel number, each with one clickable
 * control. Every click goes through AopClickAspect. The listener lambda builds a join point from
 * the matching static part and calls beforePoint, then passes a closure to onViewClicked, and the
 * closure's run calls the static handler in this class. Three handlers just dismiss. The code
 * handler reports to the callback and leaves the dialog open. The constructor that takes content
 * serves the text panels; the one that takes code and barcode serves "dialog_code".
 */
package com.ixvevik.kztapp.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.ixvevik.kztapp.R;
import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NucleicAcidDialog extends Dialog {
    
    /**
     * Selects the panel in onCreate. Any value other than the four known strings shows no panel
     * and attaches no listener.
     */
    private final String type;
    /**
     * Text for the query, name and personnel panels; only the three-argument constructor sets it.
     */
    private String content;
    /**
     * code and barcode are shown by the code panel and are set only by the four-argument
     * constructor.
     */
    private String code;
    private String barcode;
    
    /**
     * Only onCodeClick reads this, so it matters only for "dialog_code".
     */
    private NucleicAcidCallback callback;
    
    /**
     * There is one static part per listener lambda, built once; each click creates a new join
     * point from its part.
     */
    private static JoinPoint.StaticPart personnelClickPoint;
    
    private static JoinPoint.StaticPart codeClickPoint;
    
    private static JoinPoint.StaticPart nameClickPoint;
    
    private static JoinPoint.StaticPart queryClickPoint;
    
    static {
        initClickPoints();
    }
    
    public NucleicAcidDialog(@NonNull Context context, String type, String content) {
        super(context, R.style.NucleicAcidDialogStyle);
        this.type = type;
        this.content = content;
    }
    
    /**
     * The mapping is: query to lambda$onCreate$0, name to $1, code to $2, personnel to $3. The
     * strings and numbers are passed exactly as given.
     */
    private static void initClickPoints() {
        Factory factory = new Factory("NucleicAcidDialog.java", NucleicAcidDialog.class);
        personnelClickPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1002", "lambda$onCreate$3",
                                "com.ixvevik.kztapp.weight.dialog.NucleicAcidDialog", "android.view.View", "v", "",
                                "void"), 78);
        codeClickPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1002", "lambda$onCreate$2",
                                "com.ixvevik.kztapp.weight.dialog.NucleicAcidDialog", "android.view.View", "v", "",
                                "void"), 71);
        nameClickPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1002", "lambda$onCreate$1",
                                "com.ixvevik.kztapp.weight.dialog.NucleicAcidDialog", "android.view.View", "v", "",
                                "void"), 62);
        queryClickPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1002", "lambda$onCreate$0",
                                "com.ixvevik.kztapp.weight.dialog.NucleicAcidDialog", "android.view.View", "v", "",
                                "void"), 55);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, because the lookups search the
        // content view.
        setContentView(R.layout.dialog_nucleic_acid);
        
        initWindow();
        
        // Each branch makes its panel visible, fills it from the matching fields, and wires a
        // single listener. All listeners follow the same join point, beforePoint, closure
        // sequence.
        if (type.equals("dialog_query_result")) {
            LinearLayout queryResultLayout = findViewById(R.id.ll_query_result);
            TextView resultView = findViewById(R.id.tv_result_text);
            AppCompatButton queryButton = findViewById(R.id.btn_query_result);
            queryResultLayout.setVisibility(View.VISIBLE);
            resultView.setText(content);
            queryButton.setOnClickListener(view -> {
                JoinPoint joinPoint = Factory.makeJP(queryClickPoint, this, this, view);
                AopClickAspect.aspectOf()
                        .beforePoint(joinPoint);
                AopClickAspect aspectOf = AopClickAspect.aspectOf();
                // The order (dialog, view, join point) must match the casts in QueryResultClosure;
                // the same rule applies to the other three closures.
                Object[] state = new Object[]{this, view, joinPoint};
                aspectOf.onViewClicked(new QueryResultClosure(state).linkClosureAndJoinPoint(69648));
            });
        } else if (type.equals("dialog_name")) {
            LinearLayout nameLayout = findViewById(R.id.ll_name);
            ImageView nameIconView = findViewById(R.id.iv_name_icon);
            TextView nameView = findViewById(R.id.tv_name_text);
            nameLayout.setVisibility(View.VISIBLE);
            nameView.setText(content);
            nameIconView.setOnClickListener(view -> {
                JoinPoint joinPoint = Factory.makeJP(nameClickPoint, this, this, view);
                AopClickAspect.aspectOf()
                        .beforePoint(joinPoint);
                AopClickAspect aspectOf = AopClickAspect.aspectOf();
                Object[] state = new Object[]{this, view, joinPoint};
                aspectOf.onViewClicked(new NameClosure(state).linkClosureAndJoinPoint(69648));
            });
            
        } else if (type.equals("dialog_code")) {
            LinearLayout tubeCodeLayout = findViewById(R.id.ll_code);
            ImageView tubeCodeIconView = findViewById(R.id.iv_code_icon);
            TextView tubeCodeView = findViewById(R.id.tv_code_text);
            TextView barCodeView = findViewById(R.id.tv_bar_code_text);
            tubeCodeLayout.setVisibility(View.VISIBLE);
            tubeCodeView.setText(code);
            // The barcode is shown with a label prefix; for example, barcode "123" is displayed as
            // "条形码：123".
            barCodeView.setText("条形码：" + barcode);
            
            tubeCodeIconView.setOnClickListener(view -> {
                JoinPoint joinPoint = Factory.makeJP(codeClickPoint, this, this, view);
                AopClickAspect.aspectOf()
                        .beforePoint(joinPoint);
                AopClickAspect aspectOf = AopClickAspect.aspectOf();
                Object[] state = new Object[]{this, view, joinPoint};
                aspectOf.onViewClicked(new CodeClosure(state).linkClosureAndJoinPoint(69648));
            });
            
        } else if (type.equals("dialog_personnel_number")) {
            LinearLayout personnelLayout = findViewById(R.id.ll_personnel_number);
            ImageView personnelIconView = findViewById(R.id.iv_personnel_icon);
            TextView personnelView = findViewById(R.id.tv_personnel_text);
            personnelLayout.setVisibility(View.VISIBLE);
            personnelView.setText(content);
            
            personnelIconView.setOnClickListener(view -> {
                JoinPoint joinPoint = Factory.makeJP(personnelClickPoint, this, this, view);
                AopClickAspect.aspectOf()
                        .beforePoint(joinPoint);
                AopClickAspect aspectOf = AopClickAspect.aspectOf();
                Object[] state = new Object[]{this, view, joinPoint};
                aspectOf.onViewClicked(new PersonnelNumberClosure(state).linkClosureAndJoinPoint(69648));
            });
        }
    }
    
    /**
     * The handlers ignore the view and the join point; they exist only as targets for the
     * closures.
     */
    static final void onNameClick(NucleicAcidDialog dialog, View view, JoinPoint joinPoint) {
        dialog.dismiss();
    }
    
    /**
     * This does not dismiss the dialog, so closing it after a confirm is left to the callback.
     */
    static final void onCodeClick(NucleicAcidDialog dialog, View view, JoinPoint joinPoint) {
        dialog.callback.onResult(true, dialog);
    }
    
    static final void onPersonnelClick(NucleicAcidDialog dialog, View view, JoinPoint joinPoint) {
        dialog.dismiss();
    }
    
    static final void onQueryResultClick(NucleicAcidDialog dialog, View view, JoinPoint joinPoint) {
        dialog.dismiss();
    }
    
    /**
     * Centres the window and lets outside touches cancel it, the same setup the other dialogs here
     * use.
     */
    private void initWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        this.onWindowAttributesChanged(layoutParams);
        window.setAttributes(layoutParams);
    }
    
    /**
     * Used for the "dialog_code" panel; content stays null with this constructor.
     */
    public NucleicAcidDialog(@NonNull Context context, String type, String code, String barcode) {
        super(context, R.style.NucleicAcidDialogStyle);
        this.type = type;
        this.code = code;
        this.barcode = barcode;
    }
    
    public void setCallback(NucleicAcidCallback callback) {
        this.callback = callback;
    }
    
    public interface NucleicAcidCallback {
        void onResult(boolean isConfirm, NucleicAcidDialog dialog);
    }
}
