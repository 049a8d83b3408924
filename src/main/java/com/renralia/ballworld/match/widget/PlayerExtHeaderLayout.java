/*
 * Header for a player's stats with two filter modes, by recent match count and by competition,
 * plus a drop-down for choosing an entry within the current mode. The fields isSession and
 * selectPos hold the state. Clicking the mode area asks the listener before flipping the mode and
 * resetting the choice to index 0. Picking from the drop-down stores the index and reports it
 * together with the current mode. getDroDownData supplies the entries: a fixed list of five labels
 * in match-count mode, or the list given to setDataList in competition mode. setShowText writes
 * the mode label and the selected entry into the text views.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renralia.ballworld.match.ui.dialog.CompetetionDropDownDialog;
import com.yb.ballworld.common.widget.xpopup.XPopup;
import com.yb.ballworld.common.widget.xpopup.core.BasePopupView;
import com.yb.ballworld.common.widget.xpopup.enums.PopupPosition;
import com.yb.ballworld.common.widget.xpopup.interfaces.SimpleCallback;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerExtHeaderLayout extends RelativeLayout {
    private TextView tv_match_type, tv_type_name;
    private ImageView iv_type_icon;
    private BasePopupView basePopupView;
    private CompetetionDropDownDialog dropDownDialog;
    private List<String> matchNameList;
    /**
     * True means match-count mode; selectPos indexes the list getDroDownData returns for whichever
     * mode this flag names.
     */
    private boolean isSession = true;
    private int selectPos = 0;

    private OnSelectListener selectListener;

    public PlayerExtHeaderLayout(Context context) {
        super(context);
        init();
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_ext_header_layout, this);
        tv_match_type = findViewById(R.id.tv_match_type);
        tv_type_name = findViewById(R.id.tv_type_name);
        iv_type_icon = findViewById(R.id.iv_type_icon);
        findViewById(R.id.ll_match_type).setOnClickListener(v -> {
            // The listener is asked with the mode that would result and selectPos -1. With no
            // listener, or a true answer, the switch goes ahead; otherwise mode and selection stay
            // unchanged.
            boolean tag = selectListener == null || selectListener.onSelect(!isSession,-1,"");
            if(tag){
                isSession=!isSession;
                selectPos=0;
                setShowText();
            }
        });
        findViewById(R.id.fl_drop_down).setOnClickListener(v -> {
            showDropDownView();
        });
        setShowText();
    }

    /**
     * Only stores the list; the shown name changes after the next setShowText call or drop-down
     * pick.
     */
    public void setDataList(List<String> nameList){
        this.matchNameList = nameList;
    }

    public void setShowText(){
        tv_match_type.setText(isSession?"按场次" : "按赛事");
        List<String> data = getDroDownData();
        // When the list is null or too short for selectPos, the name text keeps what it showed
        // before. For example, switching to competition mode before setDataList leaves the last
        // match-count label on screen.
        if(data != null && data.size() > selectPos){
            tv_type_name.setText(data.get(selectPos));
        }
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 显示或关闭下拉选择框
     */
    private void showDropDownView() {
        List<String> data = getDroDownData();
        if(data == null || data.isEmpty()){
            return;
        }
        // A tap while the popup is open closes it. Otherwise a fresh dialog and popup are built,
        // so each opening shows the current mode's list with selectPos marked.
        if (basePopupView != null && basePopupView.isShow()) {
            basePopupView.dismiss();
        } else {
            dropDownDialog = new CompetetionDropDownDialog(getContext());
            dropDownDialog.setData(getDroDownData(),selectPos);
            dropDownDialog.setOnSelectListener((selectPos, text) -> {//CompetetionDropDownDialog.OnSelectListener
                // The lambda's selectPos parameter shadows the field, hence the explicit this.
                this.selectPos = selectPos;
                tv_type_name.setText(text);
                if(selectListener != null){
                    selectListener.onSelect(isSession, selectPos, text);
                }
            });
            basePopupView = new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .atView(tv_type_name)
                    .watchView(tv_type_name)
                    .offsetY(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5))
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // The arrow icon's selected state follows the popup: it is set on show
                            // and cleared on dismiss.
                            iv_type_icon.setSelected(true);
                        }
                        @Override
                        public void onDismiss() {
                            iv_type_icon.setSelected(false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }
                    })
                    .asCustom(dropDownDialog);
            basePopupView.show();
        }
    }

    private List<String> getDroDownData(){
        if(!isSession){
            return matchNameList;
        }else {
            List<String> dataList = new ArrayList<>();
            dataList.add("近 10 场");
            dataList.add("近 20 场");
            dataList.add("近 30 场");
            dataList.add("近 40 场");
            dataList.add("近 50 场");
            return dataList;
        }
    }

    public interface OnSelectListener{
        /**
         *
         * @param isSession 当前按场次还是按赛事
         * @param selectPos 下拉选择角标 -1 代表 更换赛事
         * @param name  当前选着文本
         * @return true 执行更改成功，fasle 执行更改失败
         */
        boolean onSelect(boolean isSession,int selectPos,String name);
    }
}
