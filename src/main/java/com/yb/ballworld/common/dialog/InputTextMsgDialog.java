package com.yb.ballworld.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The chat input over a full-screen player: a line of text and a send button at the bottom.
 * show(true) opens it for typing with the keyboard up, show(false) opens it for emoji without the
 * keyboard. Sending hands the trimmed text to the listener and clears the line.
 */
public class InputTextMsgDialog extends AppCompatDialog {

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    private final EditText editText;
    private final Button sendButton;
    private OnTextSendListener onTextSendListener;
    private boolean keyboardMode = true;

    public InputTextMsgDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint("说点什么吧");
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> send());
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(sendButton);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.onTextSendListener = onTextSendListener;
    }

    public EditText getEditText() {
        return editText;
    }

    public boolean isKeyboardMode() {
        return keyboardMode;
    }

    /**
     * @param isKeyboard true to type with the keyboard, false to pick emoji
     */
    public void show(boolean isKeyboard) {
        keyboardMode = isKeyboard;
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(isKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        show();
        if (isKeyboard) {
            editText.requestFocus();
        }
    }

    private void send() {
        String msg = editText.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (onTextSendListener != null) {
            onTextSendListener.onTextSend(msg);
        }
        editText.setText("");
        dismiss();
    }
}
