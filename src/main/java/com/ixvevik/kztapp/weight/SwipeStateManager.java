/*
 * Remembers, per row id, whether a recycled SwipeRevealLayout was open, so a row keeps its state
 * when its view is reused for another position. With onlyOneOpen, opening a row closes the row
 * that was open before.
 */
package com.ixvevik.kztapp.weight;

import java.util.HashMap;
import java.util.Map;

public class SwipeStateManager {
    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<SwipeRevealLayout, String> layoutIds = new HashMap<>();
    private boolean onlyOneOpen;

    public void setOnlyOneOpen(boolean onlyOneOpen) {
        this.onlyOneOpen = onlyOneOpen;
    }

    public void bindLayout(SwipeRevealLayout layout, String id) {
        layoutIds.put(layout, id);
        Boolean open = openStates.get(id);
        if (open != null && open) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setStateListener((view, opened) -> {
            String viewId = layoutIds.get(view);
            if (opened && onlyOneOpen) {
                for (Map.Entry<SwipeRevealLayout, String> entry : layoutIds.entrySet()) {
                    if (entry.getKey() != view && entry.getKey().isOpened()) {
                        entry.getKey().close(true);
                    }
                }
                openStates.clear();
            }
            openStates.put(viewId, opened);
        });
    }
}
