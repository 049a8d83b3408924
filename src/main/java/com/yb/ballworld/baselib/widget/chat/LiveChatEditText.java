/*
 * EditText that stops a fixed prefix, of the length set by setFixedText, from being deleted or
 * edited. Delete key presses that would reach into the prefix are consumed, and the cursor is
 * pushed out of it. setFixedText only records the prefix, so the caller must put it at the start
 * of the text. getContentText returns what follows it.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class LiveChatEditText extends AppCompatEditText {

    public LiveChatEditText(Context context) {
        super(context);

    }

    public LiveChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LiveChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private SpannableStringBuilder fixedText = new SpannableStringBuilder();


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //这个if判断主要是用来屏蔽删除键(DEL),屏蔽在:1.多个字符被选中(一串不可编辑的字符,会被全选中,屏蔽此时的删除操作)
        //2.光标处于不可编辑的内容前,3.光标处于不可编辑的内容内
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {//按下事件为删除键
            // Returning true consumes the key press, so the text is left unchanged.
            if (!isDelete()) {
                return !isDelete();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /*此时是否可以删除*/
    private boolean isDelete() {
        // Example with a 4-char prefix: a cursor at 4 would delete char 3 of the prefix, so it is
        // blocked, while a cursor at 5 may delete; a selection must start at 4 or later.
        if (getSelectionStart() == getSelectionEnd()) {//光标没有选中字符
            //当光标前的字符在fixedText范围内时,无法删除
            return getSelectionStart() > getFixLen();
        } else {//光标选中了字符
            return getSelectionStart() >= getFixLen();
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //此方法是监听光标位置变化,当光标处于不可编辑区域中时,将光标移到可编辑区
        try {
            if (getSelectionStart() < getFixLen()) {
                Editable editable = getText();
                if (editable != null) {
                    // If the text is no longer than the prefix, the cursor goes to the end of the
                    // text; otherwise it goes just after the prefix.
                    int maxSelectionLen = editable.length();
                    if (maxSelectionLen <= getFixLen()) {
                        setSelection(maxSelectionLen);
                        return;
                    }
                    setSelection(getFixLen());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getFixLen() {
        // A null prefix counts as length 0, which turns all protection off.
        if (fixedText != null) {
            return fixedText.length();
        }
        return 0;
    }


    public void setFixedText(SpannableStringBuilder fixedText) {
        this.fixedText = fixedText;
    }

    /**
     * 剔除固定字符后的真实输入内容
     *
     * @return
     */
    public String getContentText() {
        String contentText;
        // Trims, drops the first prefix-length chars, then trims again; e.g. prefix "Re: " and
        // text "Re: hello " give "hello", and text no longer than the prefix gives an empty
        // string.
        String totalText = getText().toString().trim();
        if (totalText.length() > getFixLen()) {
            contentText = totalText.substring(getFixLen()).trim();
        } else {
            contentText = "";
        }
        return contentText;
    }
}
