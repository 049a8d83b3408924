// Stand-in for the DKPlayer fork's (com.dueeeke) StandardVideoController: the base controller
// stand-in with its usual name.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
