// Stand-in for the DKPlayer fork's (com.dueeeke) MatchPrepareView control component: plain views in code, none
// of the real layout.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.ControllerResolution;
import com.dueeeke.videocontroller.component.BaseComponentView;

import java.util.ArrayList;
import java.util.List;

public class MatchPrepareView extends BaseComponentView {

    public MatchPrepareView(Context context) {
        super(context);
    }

}
