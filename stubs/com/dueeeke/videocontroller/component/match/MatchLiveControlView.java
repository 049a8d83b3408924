// Stand-in for the DKPlayer fork's (com.dueeeke) MatchLiveControlView control component (live
// controls of a match stream): no views of its own.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class MatchLiveControlView extends BaseComponentView {

    public MatchLiveControlView(Context context) {
        super(context);
    }
}
