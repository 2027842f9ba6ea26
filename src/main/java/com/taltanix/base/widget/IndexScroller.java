/*
 * The A-Z index bar drawn over a list with fast scroll: it shows the sections of the list's
 * SectionIndexer adapter along the right edge, and touching or dragging along it jumps the list to
 * the section under the finger (shown enlarged in the middle while dragging).
 */
package com.taltanix.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.SectionIndexer;

public class IndexScroller {
    private final float density;
    private final float scaledDensity;
    private final AbsListView listView;
    private SectionIndexer indexer;
    private String[] sections;
    private RectF indexBar;
    private int listWidth;
    private int listHeight;
    private int currentSection = -1;
    private boolean indexing;
    private boolean visible;

    public IndexScroller(Context context, AbsListView listView) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        setAdapter(listView.getAdapter());
    }

    public void setAdapter(Object adapter) {
        if (adapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) adapter;
            Object[] raw = indexer.getSections();
            sections = new String[raw == null ? 0 : raw.length];
            for (int i = 0; i < sections.length; i++) {
                sections[i] = String.valueOf(raw[i]);
            }
        }
    }

    public void show() {
        visible = true;
        listView.invalidate();
    }

    public void hide() {
        visible = false;
        listView.invalidate();
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        listWidth = w;
        listHeight = h;
        float margin = 10 * density;
        indexBar = new RectF(w - margin - 20 * density, margin, w - margin, h - margin);
    }

    public void draw(Canvas canvas) {
        if (!visible || indexBar == null || sections == null || sections.length == 0) {
            return;
        }
        Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(Color.BLACK);
        barPaint.setAlpha(64);
        canvas.drawRoundRect(indexBar, 5 * density, 5 * density, barPaint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * scaledDensity);
        float sectionHeight = (indexBar.height() - 2 * density) / sections.length;
        float paddingTop = (sectionHeight - (textPaint.descent() - textPaint.ascent())) / 2;
        for (int i = 0; i < sections.length; i++) {
            float x = indexBar.left + (indexBar.width() - textPaint.measureText(sections[i])) / 2;
            float y = indexBar.top + density + sectionHeight * i + paddingTop - textPaint.ascent();
            canvas.drawText(sections[i], x, y, textPaint);
        }

        if (indexing && currentSection >= 0) {
            Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            previewPaint.setColor(Color.BLACK);
            previewPaint.setAlpha(96);
            Paint previewText = new Paint(Paint.ANTI_ALIAS_FLAG);
            previewText.setColor(Color.WHITE);
            previewText.setTextSize(50 * scaledDensity);
            float size = 2 * 5 * density + previewText.descent() - previewText.ascent();
            RectF preview = new RectF((listWidth - size) / 2, (listHeight - size) / 2,
                    (listWidth + size) / 2, (listHeight + size) / 2);
            canvas.drawRoundRect(preview, 5 * density, 5 * density, previewPaint);
            String text = sections[currentSection];
            canvas.drawText(text, preview.left + (size - previewText.measureText(text)) / 2,
                    preview.top + 5 * density - previewText.ascent(), previewText);
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (visible && contains(ev.getX(), ev.getY())) {
                    indexing = true;
                    jumpTo(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (indexing) {
                    if (contains(ev.getX(), ev.getY())) {
                        jumpTo(ev.getY());
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (indexing) {
                    indexing = false;
                    currentSection = -1;
                    listView.invalidate();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean contains(float x, float y) {
        return indexBar != null && x >= indexBar.left && y >= indexBar.top && y <= indexBar.top + indexBar.height();
    }

    private void jumpTo(float y) {
        if (indexer == null || sections == null || sections.length == 0) {
            return;
        }
        int section = (int) ((y - indexBar.top - density) / ((indexBar.height() - 2 * density) / sections.length));
        currentSection = Math.max(0, Math.min(sections.length - 1, section));
        int position = indexer.getPositionForSection(currentSection);
        if (listView instanceof ExpandableListView) {
            ((ExpandableListView) listView).setSelectedGroup(position);
        } else {
            listView.setSelection(position);
        }
        listView.invalidate();
    }
}
