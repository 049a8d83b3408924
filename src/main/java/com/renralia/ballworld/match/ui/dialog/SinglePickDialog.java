/*
 * Bottom dialog fragment with a non-cyclic wheel of strings and cancel and confirm buttons.
 * setDataList and setSelectNum only store values, and initView reads them through
 * initOptionPickerView, so both must be set before the dialog builds its view. Confirm closes the
 * dialog and then passes the wheel's selected text to the listener.
 */
package com.renralia.ballworld.match.ui.dialog;

import android.widget.TextView;

import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.widget.picker.wheel.WheelView;
import com.yb.ballworld.match.R;

import java.util.List;

public class SinglePickDialog extends BaseDialogFragment {
    private WheelView<String> pickerView;
    private TextView cancelTv;
    private TextView confirmTv;
    private List<String> dataList;
    private String selectNum;
    private OnConfirmClickListener clickListener;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_dialog_single_pick;
    }

    @Override
    protected void initView() {
        pickerView = findView(R.id.wv_dialog_picker);
        cancelTv = findView(R.id.tv_dialog_cancel);
        confirmTv = findView(R.id.tv_dialog_confirm);
        initOptionPickerView();
        setBottom(true);
    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(view -> dismiss());
        confirmTv.setOnClickListener(view -> {
            // Dismissed first; the picker reference is still held, so its selected item can be
            // read afterwards.
            dismiss();
            if (clickListener != null && pickerView != null) {
                String selectedItemData = pickerView.getSelectedItemData();
                clickListener.clickConfirm(selectedItemData);
            }
        });
    }

    public SinglePickDialog setDataList(List<String> dataList) {
        this.dataList = dataList;
        return this;
    }

    public SinglePickDialog setSelectNum(String selectNum) {
        this.selectNum = selectNum;
        return this;
    }

    private void initOptionPickerView() {
        pickerView.setData(dataList);
        pickerView.setTextSize(17f, true);
        pickerView.setAutoFitTextSize(true);
        pickerView.setSelectedItemTextColorRes(R.color.black_00);
        pickerView.setNormalItemTextColorRes(R.color.grey_a5);
        pickerView.setLineSpacing(15f, true);
        // Shows 7 rows at once and does not wrap from the last item to the first.
        pickerView.setVisibleItems(7);
        pickerView.setCyclic(false);
        pickerView.setShowDivider(true);
        pickerView.setDividerColor(0xffe7f0fc);
        pickerView.setDividerHeight(0.5f, true);
        // For example, with ["1","2","3"] and selectNum "2" the index is 1; a value not in the
        // list gives -1 and leaves the wheel at its default position.
        int index = dataList.indexOf(selectNum);
        if (index >= 0) {
            pickerView.setSelectedItemPosition(index);
        }
    }

    public interface OnConfirmClickListener {
        void clickConfirm(String selectNum);
    }

    public SinglePickDialog setOnConfirmClickListener(OnConfirmClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
