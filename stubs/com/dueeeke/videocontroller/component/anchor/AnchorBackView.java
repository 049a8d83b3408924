// Stand-in for the DKPlayer fork's (com.dueeeke) AnchorBackView control component: plain views in code, none
// of the real layout.
package com.dueeeke.videocontroller.component.anchor;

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

public class AnchorBackView extends BaseComponentView {

    public AnchorBackView(Context context) {
        super(context);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
