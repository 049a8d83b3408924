// Stand-in for the DKPlayer fork's (com.dueeeke) MatchErrorView control component: plain views in code, none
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

public class MatchErrorView extends BaseComponentView {

    public MatchErrorView(Context context) {
        super(context);
    }

    /**
     * Starts the player again, as the retry button does.
     */
    public void replay() {
        if (getParent() instanceof com.dueeeke.videoplayer.controller.BaseVideoController) {
            com.dueeeke.videoplayer.controller.BaseVideoController controller =
                    (com.dueeeke.videoplayer.controller.BaseVideoController) getParent();
            if (controller.getPlayer() != null) {
                controller.getPlayer().replay(true);
            }
        }
    }
}
