/*
 * Binds each VoteItem to an editable row and keeps the item's text in step with its EditText as
 * the user types, reporting each change with the row's current position.
 */
package com.yb.ballworld.common.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.VoteItem;

import java.util.List;

/**
 * 投票选项编辑: 序号、选项输入框、删除 (前两项不可删); 输入时写回 VoteItem 并回调 OnItemTextChangeListener
 */
public class VoteEditAdapter extends BaseQuickAdapter<VoteItem, BaseViewHolder> {

    public interface OnItemTextChangeListener {
        void onChange(VoteItem voteItem, int position);
    }

    private OnItemTextChangeListener onChangeListener;

    public VoteEditAdapter(List<VoteItem> data) {
        super(R.layout.item_vote_edit, data);
    }

    public void setOnChangeListener(OnItemTextChangeListener listener) {
        this.onChangeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteItem item, int position) {
        helper.setText(R.id.tv_num, String.valueOf(position + 1));
        EditText editText = helper.getView(R.id.et_vote_item);
        // Recycled rows still carry the watcher added for their previous item in the view tag; it
        // is removed before setText, otherwise setting the new text would write it into the old
        // item and fire the callback.
        Object oldWatcher = editText.getTag();
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(item.getVoteOption());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setVoteOption(s.toString());
                if (onChangeListener != null) {
                    // Reads the position when the edit happens and subtracts header rows, so it
                    // stays right after rows are inserted or removed, unlike the position passed
                    // to convert.
                    onChangeListener.onChange(item, helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
        // 至少保留两个选项
        helper.setGone(R.id.iv_vote_item_delete, position >= 2);
        // Clicks on the delete icon go to the adapter's item child click listener.
        helper.addOnClickListener(R.id.iv_vote_item_delete);
    }
}
