// Stand-in for the DKPlayer fork's (com.dueeeke) LivePIPController: the standard controller stand-in.
package com.dueeeke.videocontroller;

import android.content.Context;

public class LivePIPController extends StandardVideoController {

    public LivePIPController(Context context) {
        super(context);
    }
}
