// Stand-in for the Skeleton library (com.ethanhua:skeleton, not served): the placeholder shown over
// a view while its content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
