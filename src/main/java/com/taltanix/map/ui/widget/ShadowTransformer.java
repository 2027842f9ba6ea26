/*
 * Drives card elevation, and scaling when enabled, from ViewPager scroll progress. As the user
 * drags, the outgoing card's elevation falls and the incoming card's rises, both between the
 * adapter's base elevation and eight times it. The constructor registers this object as a page
 * change listener, onPageScrolled does all the work, and lastOffset is kept between calls to tell
 * the scroll direction. setScaled animates the current card into or out of a 1.1 scale.
 */
package com.taltanix.map.ui.widget;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.taltanix.map.ui.adapter.UserCardPagerAdapter;

/**
 * 图卡阴影
 */
public class ShadowTransformer
        implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager viewPager;
    private UserCardPagerAdapter cardAdapter;

    private float lastOffset;
    private boolean isScaled;

    public ShadowTransformer(ViewPager viewPager, UserCardPagerAdapter adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        cardAdapter = adapter;
    }

    /**
     * Animates only when the state changes; calling it with the current value does nothing
     * visible. A card the adapter has not created yet is skipped.
     */
    public void setScaled(boolean scaled) {
        if (isScaled && !scaled) {
            FrameLayout itemView = cardAdapter.getCardView(viewPager.getCurrentItem());
            if(itemView != null){
                itemView.animate().scaleY(1);
                itemView.animate().scaleX(1);
            }
        }else if(!isScaled && scaled){
            FrameLayout itemView = cardAdapter.getCardView(viewPager.getCurrentItem());
            if(itemView != null){
                itemView.animate().scaleY(1.1f);
                itemView.animate().scaleX(1.1f);
            }
        }
        isScaled = scaled;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        int realCurrentPosition;
        int nextPosition;
        float baseElevation = cardAdapter.getBaseElevation();
        float realOffset;
        // A falling offset means a backwards drag. For example, a last offset of 0.6 and a new one
        // of 0.4 at position 1 give current 2, next 1 and realOffset 0.6.
        boolean goingLeft = lastOffset > positionOffset;

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // Skip positions outside the adapter's range
        if (nextPosition > cardAdapter.getCount() - 1
                || realCurrentPosition > cardAdapter.getCount() - 1) {
            // With 3 cards, a forward scroll reported at position 2 would make nextPosition 3, so
            // the call is dropped before any card lookup.
            return;
        }

        CardView currentCard = cardAdapter.getCardView(realCurrentPosition);

        // The card view may not exist
        if (currentCard != null) {
            if (isScaled) {
                // Shrinks from 1.1 to 1 as realOffset goes from 0 to 1.
                currentCard.setScaleX((float) (1 + (0.1 * (1 - realOffset))));
                currentCard.setScaleY((float) (1 + (0.1 * (1 - realOffset))));
            }
            // Example with base 2 and realOffset 0.25: the current card gets 2 + 14 × 0.75 = 12.5
            // and the next card 2 + 14 × 0.25 = 5.5; at offset 0 the current card sits at 16.
            float ele =  baseElevation
                    + (baseElevation
                    * 7)
                    * (1 - realOffset);
            Log.d("TAG", "onPageScrolled: CardElevation"+ele);
            currentCard.setCardElevation(ele);
        }

        CardView nextCard = cardAdapter.getCardView(nextPosition);

        // The next (or previous) card view may not exist
        if (nextCard != null) {
            if (isScaled) {
                // Grows from 1 to 1.1 as realOffset goes from 0 to 1; at 0.5 the scale is 1.05.
                nextCard.setScaleX((float) (1 + (0.1 * realOffset)));
                nextCard.setScaleY((float) (1 + (0.1 * realOffset)));
            }
            nextCard.setCardElevation((baseElevation+ (baseElevation * 7)* realOffset));
        }

        // Saved for the next call's direction check; it starts at 0, so the first call counts as
        // forward.
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void transformPage(@NonNull View view, float position) {

    }
}
