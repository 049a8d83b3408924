/*
 * A FrameLayout that inflates a label layout holding an image and a text view, and fills them from
 * a MaterialLabel: the image background gets its resource id, and the text gets its color and
 * name.
 */
package com.yb.ballworld.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.material.entity.MaterialLabel;

public class MaterialLabelView extends FrameLayout {
    private TextView textView;
    private ImageView imageView;

    public MaterialLabelView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this view and can be
        // found with findViewById right after.
        LayoutInflater.from(context).inflate(R.layout.label_material_layout, this, true);
        textView = this.findViewById(R.id.tv_id);
        imageView = this.findViewById(R.id.iv_id);

    }


    public void setLabel(MaterialLabel materialLabel) {
        // A null label leaves the current look unchanged; errors from the setters are printed
        // instead of thrown, and any steps before the failure stay applied.
        if (materialLabel != null) {
            try {
                imageView.setBackgroundResource(materialLabel.getBgResId());
                textView.setTextColor(materialLabel.getColor());
                textView.setText(materialLabel.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
