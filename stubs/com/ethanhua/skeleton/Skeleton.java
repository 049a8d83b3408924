// Stand-in for the Skeleton library (com.ethanhua:skeleton, not served): Skeleton.bind(view) puts a
// placeholder layout over the view until hide(); the shimmer animation is not rebuilt.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    public static class ViewSkeletonScreen implements SkeletonScreen {

        private final View actualView;
        private final int layoutRes;
        private View skeletonView;

        ViewSkeletonScreen(Builder builder) {
            this.actualView = builder.view;
            this.layoutRes = builder.layoutRes;
        }

        @Override
        public void show() {
            // Unlike the Skeleton library, which swaps the target view out of its parent for the
            // inflated skeleton and back on hide, this stub adds the skeleton inside the target.
            // It does nothing when the target is not a ViewGroup or no layout was loaded.
            if (!(actualView instanceof ViewGroup) || layoutRes == 0 || skeletonView != null) {
                return;
            }
            ViewGroup group = (ViewGroup) actualView;
            skeletonView = LayoutInflater.from(actualView.getContext()).inflate(layoutRes, group, false);
            group.addView(skeletonView);
            actualView.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            if (skeletonView != null && skeletonView.getParent() instanceof ViewGroup) {
                ((ViewGroup) skeletonView.getParent()).removeView(skeletonView);
            }
            skeletonView = null;
        }

        public static class Builder {
            private final View view;
            private int layoutRes;
            private int duration;
            private boolean shimmer;
            private int color;
            private int angle;

            Builder(View view) {
                this.view = view;
            }

            public Builder load(@LayoutRes int layoutRes) {
                this.layoutRes = layoutRes;
                return this;
            }

            public Builder duration(int duration) {
                this.duration = duration;
                return this;
            }

            public Builder shimmer(boolean shimmer) {
                this.shimmer = shimmer;
                return this;
            }

            public Builder color(@ColorRes int color) {
                this.color = color;
                return this;
            }

            public Builder angle(int angle) {
                this.angle = angle;
                return this;
            }

            public ViewSkeletonScreen show() {
                ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
                screen.show();
                return screen;
            }
        }
    }
}
