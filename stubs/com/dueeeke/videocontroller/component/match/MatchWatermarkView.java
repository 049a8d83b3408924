// Stand-in for the DKPlayer fork's (com.dueeeke) MatchWatermarkView control component (the
// watermark over a match stream): no views of its own.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class MatchWatermarkView extends BaseComponentView {

    public MatchWatermarkView(Context context) {
        super(context);
    }
}
