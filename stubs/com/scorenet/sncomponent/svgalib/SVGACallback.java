// Stand-in for the maker's SVGAPlayer fork com.scorenet.sncomponent.svgalib (not served by any registry).
package com.scorenet.sncomponent.svgalib;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
