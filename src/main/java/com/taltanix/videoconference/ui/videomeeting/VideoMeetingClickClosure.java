/*
 * Closure given to AopClickAspect that forwards a VideoMeetingActivity click to that class's
 * static handleClick.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoMeetingClickClosure extends AroundClosure {
    public VideoMeetingClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the stored state array rather than args; any other type order there throws
        // ClassCastException.
        VideoMeetingActivity.handleClick((VideoMeetingActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
