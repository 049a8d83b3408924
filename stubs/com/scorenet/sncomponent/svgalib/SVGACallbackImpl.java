// Stand-in for the maker's SVGAPlayer fork com.scorenet.sncomponent.svgalib (not served by any registry): an
// SVGACallback that ignores everything.
package com.scorenet.sncomponent.svgalib;

public class SVGACallbackImpl implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
