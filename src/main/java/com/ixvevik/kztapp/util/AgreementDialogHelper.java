/*
 * Shows a non-cancelable agreement prompt whose message holds two tappable links that open in-app
 * web pages, and reports the user's choice through AgreementCallback. The message text comes from
 * the xieyi_content resource. Each link span starts at an occurrence of the 《 mark and covers six
 * characters, and each link opens JSBridgeWebActivity with a title and url extra.
 */
package com.ixvevik.kztapp.util;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.evridex.jsbridgesdk.JSBridgeWebActivity;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;

public class AgreementDialogHelper {

  public static void showAgreementDialog(Context context, String cancel,
      AgreementCallback callback) {

    // The dialog is created with text from exchange_fenlin_agreement and is later given the
    // spannable built from xieyi_content.
    CommonDialog commonDialog =
        new CommonDialog(context, "提示",
            context.getString(R.string.exchange_fenlin_agreement));
    commonDialog.show();
    commonDialog.setCancelable(false);
    commonDialog.setConfirmText("同意");
    // The cancel label is supplied by the caller, so different screens can word the decline button
    // differently.
    commonDialog.setCancelText(cancel);
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    ssb.append(context.getString(R.string.xieyi_content));
    // Indices are taken from the resource string, which is the exact text appended to the builder,
    // so they line up. If the first 《 sits at index 10, the span covers characters 10 to 15,
    // because the end index 16 is exclusive.
    int firstIndex = context.getString(R.string.xieyi_content).indexOf("《");
    ssb.setSpan(new ClickableSpan() {
      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.color_blue_up));    //设置文字颜色
        ds.setUnderlineText(false);
      }

      @Override
      public void onClick(@NonNull View widget) {
        context.startActivity(new Intent(context, JSBridgeWebActivity.class)
            .putExtra("title", "用户协议")
            .putExtra("url", "https://app.example/ui/user-agreement.html"));
      }
    }, firstIndex, firstIndex + 6, 0);

    // lastIndexOf finds the second title mark, so the text is expected to contain 《 twice. With
    // only one, both links would cover the same characters.
    int lastIndex = context.getString(R.string.xieyi_content).lastIndexOf("《");
    ssb.setSpan(new ClickableSpan() {
      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.color_blue_up));
        ds.setUnderlineText(false);
      }

      @Override
      public void onClick(@NonNull View widget) {
        context.startActivity(new Intent(context, JSBridgeWebActivity.class)
            .putExtra("title", "隐私政策")
            .putExtra("url", "https://app.example/ui/privacy-policy.html"));
      }
    }, lastIndex, lastIndex + 6, 0);

    commonDialog.setMessageSpannable(ssb);
    // The dialog is dismissed before the callback runs, and ok is forwarded unchanged. With a null
    // callback the dialog only closes.
    commonDialog.setCallback((ok, dialog) -> {
      dialog.dismiss();
      if (callback != null) {
        callback.onResult(ok);
      }
    });
  }

  /**
   * Receives the boolean that the dialog's callback reports for the user's choice.
   */
  public interface AgreementCallback {
    void onResult(boolean result);
  }
}
