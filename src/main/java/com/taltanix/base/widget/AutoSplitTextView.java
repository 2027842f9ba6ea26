/*
 * A TextView that inserts explicit line breaks so each line fits the content width. It measures
 * the text character by character and then replaces its own text. The split runs inside onMeasure,
 * only when both dimensions are EXACTLY and the view already has a nonzero size.
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Function：自动截断内容的textview
 */
public class AutoSplitTextView extends AppCompatTextView {

	private boolean mEnabled = true;

	public AutoSplitTextView(Context context) {
		super(context);
	}

	public AutoSplitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 断行
	 */
	private String autoSplitText(final TextView originTextView) {
		final String originText = originTextView.getText().toString();
		final Paint tpaint = originTextView.getPaint();
		// The available width excludes left and right padding.
		final float textViewWidth = originTextView.getWidth() - originTextView.getPaddingLeft() - originTextView.getPaddingRight();
		final String[] paragraphs = originText.replaceAll("\r", "").split("\n");

		final StringBuilder tACache = new StringBuilder();
		float cache = 0;
		for (final String mParagraph : paragraphs) {
			// A paragraph that fits whole is copied unchanged.
			if (tpaint.measureText(mParagraph) <= textViewWidth) {
				tACache.append(mParagraph);
			} else {
				cache = 0;
				for (int i = 0; i != mParagraph.length(); ++i) {
					final char tChar = mParagraph.charAt(i);
					final float charWidth = tpaint.measureText(String.valueOf(tChar));
					cache += charWidth;

					// A character that overflows a nonempty line starts a new line and is reprocessed. For
					// example, with width 100 and 30 px characters, the fourth reaches 120, so a
					// newline is added and i steps back.
					if (cache <= textViewWidth || cache == charWidth) {
						tACache.append(tChar);
					} else {
						// 换行后重新处理当前字符
						tACache.append("\n");
						cache = 0;
						--i;
					}
				}
			}
			// A newline follows every paragraph; the final one is dropped below unless the source
			// text ended with one.
			tACache.append("\n");
		}

		if (!originText.endsWith("\n")) {
			tACache.deleteCharAt(tACache.length() - 1);
		}
		return tACache.toString();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if ((MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)) {
			if (getWidth() > 0 && getHeight() > 0) {
				if (mEnabled) {
					final String mString = autoSplitText(this);
					// An empty result leaves the text untouched.
					if (!TextUtils.isEmpty(mString)) {
						setText(mString);
					}
				}
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置是否启用自动断行
	 * 
	 * @param enabled
	 */
	public void setAutoSplitEnabled(final boolean enabled) {
		// Takes effect on the next qualifying measure and does not restore text that was already
		// split.
		mEnabled = enabled;
	}
}
