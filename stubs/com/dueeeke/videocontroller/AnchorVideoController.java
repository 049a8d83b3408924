// Stand-in for the DKPlayer fork's (com.dueeeke) AnchorVideoController: the standard controller stand-in.
package com.dueeeke.videocontroller;

import android.content.Context;

public class AnchorVideoController extends StandardVideoController {

    public AnchorVideoController(Context context) {
        super(context);
    }
}
