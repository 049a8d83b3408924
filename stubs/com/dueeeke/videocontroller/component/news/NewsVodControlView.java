// Stand-in for the DKPlayer fork's (com.dueeeke) NewsVodControlView control component (play/pause,
// progress, full screen buttons); the bar is not rebuilt, it only hears the states.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class NewsVodControlView extends BaseComponentView {

    public NewsVodControlView(Context context) {
        super(context);
    }
}
