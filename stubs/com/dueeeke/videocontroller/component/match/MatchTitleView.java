// Stand-in for the DKPlayer fork's (com.dueeeke) MatchTitleView control component: title, back
// button, signal (line) switch and cast button of a match stream, as plain views in code.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class MatchTitleView extends BaseComponentView {

    public interface OnSwitchListener {
        void onSwitch(TextView tvLine);
    }

    private final ImageView backView;
    private final TextView titleView;
    private final TextView signalNameView;
    private final ImageView shareScreenView;
    private OnSwitchListener onSwitchListener;

    public MatchTitleView(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        titleView = new TextView(context);
        signalNameView = new TextView(context);
        shareScreenView = new ImageView(context);
        bar.addView(backView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(signalNameView);
        bar.addView(shareScreenView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        signalNameView.setOnClickListener(v -> {
            if (onSwitchListener != null) {
                onSwitchListener.onSwitch(signalNameView);
            }
        });
    }

    public void setOnBackListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showSignalNameView(boolean show) {
        signalNameView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSignalName(String name) {
        signalNameView.setText(name);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.onSwitchListener = listener;
    }

    /**
     * The cast (share screen) button; selected while a cast device plays this match.
     */
    public View getShareSreenView() {
        return shareScreenView;
    }
}
