/*
 * Bottom popup with an "all" choice, five player positions and a cancel button. The five labels
 * are Dota position numbers or lane roles, depending on isDota. A tap turns the view id into an
 * index from 0 to 5, passes it to the listener and closes the popup; cancel only closes it. The
 * constructor runs initView after super(context) returns, which relies on onViewCreated having
 * already stored rootView by then.
 */
package com.renralia.ballworld.match.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.common.widget.xpopup.BottomPopupView;
import com.yb.ballworld.match.R;

public class PlayerPostionSelectBottomDialog extends BottomPopupView implements View.OnClickListener {
    private boolean isDota;

    public PlayerPostionSelectBottomDialog(@NonNull Context context, boolean isDota) {
        super(context);
        this.isDota = isDota;
        // Runs after isDota is assigned, so the labels read the flag passed in.
        initView(rootView);
    }

    /**
     * Declared without an initializer, so a value stored by onViewCreated during super(context) is
     * not reset after the super call.
     */
    private View rootView;

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_player_postion_filter, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);
        this.rootView = rootView;
    }

    private void initView(@NonNull View rootView) {
        rootView.findViewById(R.id.tv_all).setOnClickListener(this);
        TextView tv_one = rootView.findViewById(R.id.tv_one);
        tv_one.setText(isDota ? "一号位" : "上单");
        tv_one.setOnClickListener(this);
        TextView tv_two = rootView.findViewById(R.id.tv_two);
        tv_two.setText(isDota ? "二号位" : "打野");
        tv_two.setOnClickListener(this);
        TextView tv_three = rootView.findViewById(R.id.tv_three);
        tv_three.setText(isDota ? "三号位" : "中单");
        tv_three.setOnClickListener(this);
        TextView tv_four = rootView.findViewById(R.id.tv_four);
        tv_four.setText(isDota ? "四号位" : "ADC");
        tv_four.setOnClickListener(this);
        TextView tv_five = rootView.findViewById(R.id.tv_five);
        tv_five.setText(isDota ? "五号位" : "辅助");
        tv_five.setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }
        // Stays -1 for a view id not listed below.
        int index = -1;
        if (v.getId() == R.id.tv_all) {
            index = 0;
        } else if (v.getId() == R.id.tv_one) {
            index = 1;
        } else if (v.getId() == R.id.tv_two) {
            index = 2;
        } else if (v.getId() == R.id.tv_three) {
            index = 3;
        } else if (v.getId() == R.id.tv_four) {
            index = 4;
        } else if (v.getId() == R.id.tv_five) {
            index = 5;
        }
        // The listener is called without a null check, so setListener must be called before the
        // popup can be tapped.
        listener.onSlect(index);
        dismiss();
    }

    private IndexSelectListener listener;

    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    public interface IndexSelectListener {
        void onSlect(int index);
    }
}
