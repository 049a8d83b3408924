/*
 * Presents a bottom, full-screen dialog with two string wheels, each preselected to the entry
 * equal to select1 or select2. Confirm reads both wheels' current values, passes them to
 * selectListener and dismisses; cancel only dismisses. Turning the first wheel hands its new value
 * and the second picker to selectOptionListener, so the caller can change the second wheel's
 * contents to match. The Integer that either Function2 returns is ignored.
 */
package com.yb.ballworld.score.ui.match.dialog;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.widget.picker.OptionPickerView;
import com.yb.ballworld.common.widget.picker.listener.OnOptionSelectedListener;
import com.yb.ballworld.score.R;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class RankSelectDialog extends BaseDialogFragment {
    private Function2<String, String, Integer> selectListener;
    private Function2<String, OptionPickerView<String>, Integer> selectOptionListener;
    private TextView cancelTv;
    private TextView confirmTv;
    private OptionPickerView<String> pickerView1;
    private OptionPickerView<String> pickerView2;
    private List<String> data1;
    private List<String> data2;
    private String select1;
    private String select2;

    /**
     * Both lists are read in initPickerView and must not be null. Either listener may be null, in
     * which case its callback is skipped.
     */
    public RankSelectDialog(List<String> data1, List<String> data2, String select1, String select2, Function2<String, String, Integer> selectListener, Function2<String, OptionPickerView<String>, Integer> selectOptionListener) {
        this.data1 = data1;
        this.data2 = data2;
        this.select2 = select2;
        this.select1 = select1;
        this.selectListener = selectListener;
        this.selectOptionListener = selectOptionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_dialog_rank_select;
    }

    @Override
    protected void initView() {
        pickerView1 =  findView(R.id.opv_dialog_round_select1);
        pickerView2 =  findView(R.id.opv_dialog_round_select2);
        cancelTv = findView(R.id.tv_dialog_round_cancel);
        confirmTv = findView(R.id.tv_dialog_round_confirm);
        setBottom(true);
        setFullScreen(true);
    }

    @Override
    protected void initData() {
        initPickerView();
    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(v -> dismiss());
        confirmTv.setOnClickListener(v -> {
            if (selectListener != null) {
                    // The preset selections are overwritten with the wheels' current values, so
                    // the fields end up holding the last confirmed pair.
                    select1 = pickerView1.getOpt1SelectedData();
                    select2 = pickerView2.getOpt1SelectedData();
                if (selectListener != null) {
                    selectListener.invoke(select1,select2);
                }
            }
            dismiss();
        });

        pickerView1.setOnOptionsSelectedListener(new OnOptionSelectedListener<String>() {
            @Override
            public void onOptionsSelected(int option1, @Nullable String data1, int option2, @Nullable String data2, int option3, @Nullable String data3) {
                if(selectOptionListener !=null){
                    selectOptionListener.invoke(data1,pickerView2);
                }
            }
        });
    }

    private void initPickerView() {
        pickerView1.setData(data1);
        pickerView1.setTextSize(16f, true);
        pickerView1.setAutoFitTextSize(true);
        pickerView1.setSelectedItemTextColorRes(R.color.black_00);
        pickerView1.setNormalItemTextColorRes(R.color.grey_4a);
        pickerView1.setLineSpacing(16f, true);
        // Seven rows are visible at a time, and setCyclic(false) below stops the wheel from
        // wrapping past its last entry.
        pickerView1.setVisibleItems(7);
        pickerView1.setShowDivider(true);
        pickerView1.setDividerColorRes(R.color.color_divider);
        pickerView1.setDividerHeight(1);
        pickerView1.getOptionsWv1().setCyclic(false);

        pickerView2.setData(data2);
        pickerView2.setTextSize(16f, true);
        pickerView2.setAutoFitTextSize(true);
        pickerView2.setSelectedItemTextColorRes(R.color.black_00);
        pickerView2.setNormalItemTextColorRes(R.color.grey_4a);
        pickerView2.setLineSpacing(16f, true);
        pickerView2.setVisibleItems(7);
        pickerView2.setShowDivider(true);
        pickerView2.setDividerColorRes(R.color.color_divider);
        pickerView2.setDividerHeight(1);
        pickerView2.getOptionsWv1().setCyclic(false);

        // The first entry equal to select1 becomes selected. If none matches, including when
        // select1 is null, the wheel keeps its default position.
        for (int i = 0; i < data1.size(); i++) {
            if (data1.get(i).equals(select1)) {
                pickerView1.setOpt1SelectedPosition(i);
                break;
            }
        }

        // The same rule applies to the second wheel and select2.
        for (int i = 0; i < data2.size(); i++) {
            if (data2.get(i).equals(select2)) {
                pickerView2.setOpt1SelectedPosition(i);
                break;
            }
        }
    }
}
