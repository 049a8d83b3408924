/*
 * Header for an index history detail screen, made of a clickable company area, a company name, a
 * type label and three multi-text rows. Callers fill each part through its setter. Every setter
 * first checks its cached view for null, so a layout without that id simply ignores the call, and
 * each text passes through DefaultV.stringV before it is shown.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.score.R;

public class IndexHistoryHeadView extends FrameLayout {
    private View layoutCompany;
    private TextView tvCompany;
    private TextView tvType;
    private MultTextView<String> mulTV001,mulTV002,mulTV003;

    public IndexHistoryHeadView(@NonNull Context context) {
        super(context);
        init();
    }

    public IndexHistoryHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexHistoryHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Called by every constructor. The MultTextView casts are raw, and the layout must hold
     * MultTextView widgets under tv_001 to tv_003 for those casts to succeed.
     */
    @SuppressLint("WrongViewCast")
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.head_index_history_detail_layout,this,true);
        layoutCompany = findViewById(R.id.layout_company);
        tvCompany = (TextView) findViewById(R.id.tv_company_name);
        tvType = (TextView)findViewById(R.id.tv_type);
        mulTV001 = (MultTextView)findViewById(R.id.tv_001);
        mulTV002 = (MultTextView) findViewById(R.id.tv_002);
        mulTV003 = (MultTextView)findViewById(R.id.tv_003);
    }
    /**
     * The listener goes on the whole layout_company area rather than only the name text, so a tap
     * anywhere in that area reaches it.
     */
    public void setCompanyClickListener(OnClickListener listener){
        if(layoutCompany != null){
            layoutCompany.setOnClickListener(listener);
        }
    }

    public void setCompanyName(String name){
        if(tvCompany != null){
            tvCompany.setText(DefaultV.stringV(name));
        }
    }
    public void setTypeName(String name){
        if(tvType != null){
            tvType.setText(DefaultV.stringV(name));
        }
    }

    /**
     * Passes a three-element array in the fixed order name, text1, text2; setMulTV002 and
     * setMulTV003 do the same for the second and third rows.
     */
    public void setMulTV001(String name,String text1,String text2){
        if(mulTV001 != null){
            mulTV001.setTexts(new String[]{DefaultV.stringV(name)
              , DefaultV.stringV(text1)
              , DefaultV.stringV(text2)});
        }
    }

    public void setMulTV002(String name,String text1,String text2){
        if(mulTV002 != null){
            mulTV002.setTexts(new String[]{DefaultV.stringV(name)
                    , DefaultV.stringV(text1)
                    , DefaultV.stringV(text2)});
        }
    }


    public void setMulTV003(String name,String text1,String text2){
        if(mulTV003 != null){
            mulTV003.setTexts(new String[]{DefaultV.stringV(name)
                    , DefaultV.stringV(text1)
                    , DefaultV.stringV(text2)});
        }
    }

}
