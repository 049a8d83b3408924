// Stand-in for the DKPlayer fork's (com.dueeeke) ResolutionOptionsView control component: plain views in code, none
// of the real layout.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.ControllerResolution;
import com.dueeeke.videocontroller.component.BaseComponentView;

import java.util.ArrayList;
import java.util.List;

public class ResolutionOptionsView extends BaseComponentView {

    public ResolutionOptionsView(Context context) {
        super(context);
    }

    public interface OnDefinitionClickListener {
        boolean onChangeDefinition(String definition);
    }

    private final LinearLayout optionsLayout = new LinearLayout(getContext());
    private final List<String> names = new ArrayList<>();
    private String currentDefinition;
    private OnDefinitionClickListener listener;

    {
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.setVisibility(GONE);
        addView(optionsLayout);
    }

    public void setOnDefinitionClickListener(OnDefinitionClickListener listener) {
        this.listener = listener;
    }

    public void setResolutionList(List<ControllerResolution> list) {
        names.clear();
        optionsLayout.removeAllViews();
        if (list == null) {
            return;
        }
        for (ControllerResolution resolution : list) {
            final String name = resolution.getName();
            names.add(name);
            TextView item = new TextView(getContext());
            item.setText(name);
            item.setOnClickListener(v -> {
                if (listener != null && listener.onChangeDefinition(name)) {
                    showResolutionOptions(false);
                }
            });
            optionsLayout.addView(item);
        }
    }

    public List<String> getResolutionNames() {
        return names;
    }

    public void setCurrentDefinition(String definition) {
        this.currentDefinition = definition;
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            View child = optionsLayout.getChildAt(i);
            child.setSelected(i < names.size() && names.get(i).equals(definition));
        }
    }

    public String getCurrentDefinition() {
        return currentDefinition;
    }

    public void showResolutionOptions(boolean show) {
        optionsLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isShowingOptions() {
        return optionsLayout.getVisibility() == VISIBLE;
    }
}
