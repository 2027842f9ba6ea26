/*
 * Declares five host callbacks; deliverPaths hands over a list of path strings.
 */
package com.taltanix.base.widget.gallerypick.inter;

import java.util.List;

public interface PickCallback {

    void load();

    void deliverPaths(List<String> paths);

    void clear();

    void reset();

    void cancel();
}
