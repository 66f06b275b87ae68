// Stand-in for FlycoTabLayout 2.1.2 (com.flyco.tablayout), not served by any registry: only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabStrip {
    public SegmentTabLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * An empty array builds no tabs here; FlycoTabLayout throws IllegalStateException.
     */
    public void setTabData(String[] titles) { build(titles); }
}
