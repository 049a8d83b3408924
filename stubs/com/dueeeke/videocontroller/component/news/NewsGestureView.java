// Stand-in for the DKPlayer fork's (com.dueeeke) NewsGestureView control component (volume,
// brightness and seek gestures); gestures are not rebuilt, it only hears the states.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class NewsGestureView extends BaseComponentView {

    public NewsGestureView(Context context) {
        super(context);
    }
}
