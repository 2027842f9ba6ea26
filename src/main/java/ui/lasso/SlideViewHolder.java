/*
 * Holds one SlideView reference, which callers store with setSlideView and read back with
 * getSlideView.
 */
package ui.lasso;

import com.taltanix.base.widget.SlideView;

public class SlideViewHolder {

    private SlideView slideView;




    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
