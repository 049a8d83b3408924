/*
 * Presents a full-screen chat input dialog that takes in a caller-supplied LiveChatNewLayout and
 * switches between the soft keyboard and an emoji panel below it. A layout-change listener on the
 * content view works out the keyboard height from the window's visible frame and sizes the emoji
 * panel to match. It dismisses the dialog when neither the keyboard nor the emoji panel stays
 * open, or when the device leaves portrait. Callers open it through show(boolean) or showNickName,
 * which set the soft-input mode before showing, and dismiss resets the text, the panel height and
 * the selection state. Content-height changes, and a final 0 on dismiss, are posted on a
 * LiveEventBus channel keyed by the context's hash code.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.EmojiDataProvider;
import com.yb.ballworld.common.utils.DisplayUtil;

import java.util.List;

public class LiveChatInputDialog extends Dialog {
    /**
     * Last keyboard state the layout listener settled on; each new reading is compared with it so
     * the panel is only resized on a change, and dismiss clears it.
     */
    private boolean isShowKeyboard;
    private EditText messageTextView;
    private View ivEmoji;
    private EmojiLayout layoutEmoji;
    private ViewGroup layoutContent;
    private LiveChatNewLayout liveChatLayout;
    /**
     * Fallback emoji panel height in pixels until the panel's measured height replaces it; both
     * dismiss and the emoji-only path restore the panel to this value.
     */
    private int emojidefaultHeight = 100;
    /**
     * Emoji strings used by isEndWithEmoji to recognise a trailing emoji.
     */
    private List<String> emojis = EmojiDataProvider.providerEmoji();
    private InputMethodManager imm;
    private Context mContext;
    /**
     * Last content height published to the event bus; -1 means nothing has been published since
     * creation or the last dismiss, so the first layout after showing always posts.
     */
    private int lastHeight = -1;

    public LiveChatInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * The chat layout kept here is added to this dialog's container in initView, so it must be
     * non-null and must not already have a parent when onCreate runs.
     */
    public LiveChatInputDialog(Activity context, LiveChatNewLayout liveChatLayout) {
        this(context, R.style.LiveInputTextDialog);
        this.liveChatLayout = liveChatLayout;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_input_text);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(true);
        // The click handlers and dismiss use imm, so it is fetched before bindEvent wires them.
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        bindEvent();
    }

    private void initView() {
        ViewGroup layoutContainer = findViewById(R.id.layout_container);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // addView throws IllegalStateException if this layout instance is still attached to
        // another parent.
        layoutContainer.addView(liveChatLayout, layoutParams);
        messageTextView = liveChatLayout.getEditTextView();
        ivEmoji = liveChatLayout.getEmojiIconView();
        layoutEmoji = findViewById(R.id.layout_emoji2);
        // Posted so the height is read after the first layout pass; read at this point, it would
        // still be 0.
        layoutEmoji.post(new Runnable() {
            @Override
            public void run() {
                emojidefaultHeight = layoutEmoji.getHeight();
            }
        });
        layoutContent = findViewById(R.id.layout_content);
    }

    private void bindEvent() {
        layoutContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            private Rect lastRect = new Rect();
            private int offset = 0;

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = layoutContent.getHeight(); //此处获取的是dialog的高度
                // Publish only real changes while showing, so repeated layouts with the same
                // height, or layouts during dismissal, send nothing.
                if (height != lastHeight && isShowing()) {
                    lastHeight = height;
                    LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + mContext.hashCode(), Integer.class).post(height);
                }
                Resources resources = view.getContext().getResources();
                if (resources == null || resources.getConfiguration() == null) {
                    return;
                }
                //横屏的情况下，立即隐藏键盘
                int orientation = resources.getConfiguration().orientation;
                // Outside portrait the dialog closes at once instead of resizing the emoji panel.
                if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                    if (isShowing()){
                        dismiss();
                    }
                    return;
                }
                Rect rect = new Rect();
                //屏幕的出现区域，如果Window存在虚拟按键，则不包括虚拟按键占据的区域
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // A visible frame of unchanged size means the keyboard did not move, so nothing
                // below is recomputed.
                if (rect.height() == lastRect.height() && rect.width() == lastRect.width()) {
                    return;
                }
                // The visible area must shrink by more than a fifth of the screen height to count
                // as the keyboard; a 2000 px screen gives a 400 px threshold.
                if (offset == 0) {
                    offset = DisplayUtil.getScreenHeight(getContext()) / 5;
                }
                // This is how far the visible frame shrank since the last reading. Growth
                // (keyboard closing) or the first reading against the empty initial rect gives a
                // negative value, clamped to 0. For example, going from 1900 to 1100 px gives 800,
                // which is above the 400 threshold, so the keyboard counts as open.
                int keyBoardHeight = lastRect.height() - rect.height();
                if (keyBoardHeight < 0) {
                    keyBoardHeight = 0;
                }
                lastRect = rect;
                boolean isShowKeyboard = keyBoardHeight > offset;
                // Only a transition between open and closed goes on to resize the panel.
                if (isShowKeyboard == LiveChatInputDialog.this.isShowKeyboard) {
                    return;
                }
                LiveChatInputDialog.this.isShowKeyboard = isShowKeyboard;
                ViewGroup.LayoutParams params = layoutEmoji.getLayoutParams();
                // Keyboard open: the emoji panel is made transparent and given the keyboard's
                // height, e.g. 800 px in the example above.
                if (LiveChatInputDialog.this.isShowKeyboard) { //键盘弹出
                    setIvEmojiSelected(false);
                    params.height = keyBoardHeight;
                } else {
                    // Keyboard closed: if the emoji icon is selected, the user switched to emoji
                    // and the panel appears at its default height; otherwise nothing is open and
                    // the dialog closes.
                    if (ivEmoji.isSelected()) {         //表情键盘弹出
                        setIvEmojiSelected(true);
                        params.height = emojidefaultHeight;
                    } else if (isShowing()){
                        dismiss();
                    }
                }
                layoutEmoji.setLayoutParams(params);
            }
        });
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle. If the icon was selected, tapping brings back the keyboard. If it was
                // not, the keyboard is hidden, and the resulting layout change shows the emoji
                // panel because the icon is now selected.
                boolean selected = v.isSelected();
                v.setSelected(!selected);

                if (selected) {
                    messageTextView.requestFocus();
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                } else {
                    messageTextView.clearFocus();
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                }

            }
        });
        layoutEmoji.setOnEmojiClickListener((value) -> {
            // Inserted at the selection start, so a selected range is kept rather than replaced.
            int index = messageTextView.getSelectionStart();
            Editable editable = messageTextView.getEditableText();
            if (editable != null) {
                editable.insert(index, value);
            }
        });
        layoutEmoji.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A synthesised DEL key-down makes the EditText delete relative to the cursor,
                    // just as a backspace key press would.
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    messageTextView.dispatchKeyEvent(keyEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The keyboard is hidden before dismissing, using the input field's window
                    // token.
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    LiveChatInputDialog.this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * @param isShowKeyboard true弹软键盘，false弹表情布局
     */
    public void show(boolean isShowKeyboard) {
        // The soft-input mode must be set before show() so that the window opens with the keyboard
        // already visible or hidden.
        if (getWindow() != null) {
            if (isShowKeyboard) {
                LiveChatInputDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                LiveChatInputDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();

        if (isShowKeyboard) {
            if (messageTextView != null) {
                messageTextView.requestFocus();
            }
        } else {
            if (messageTextView != null) {
                messageTextView.clearFocus();
            }
        }
        // The emoji icon is selected and the panel opaque exactly when the keyboard is not
        // requested.
        setIvEmojiSelected(!isShowKeyboard);
        // Clears any mention left over from an earlier showNickName.
        setOnShowEvent();
    }

    /**
     * @param isShowKeyboard true弹软键盘，false弹表情布局
     */
    public void showNickName(boolean isShowKeyboard, String nickName) {
        // Same sequence as show(boolean), then the nickname is prefixed with @ and handed to the
        // layout as a mention.
        if (getWindow() != null) {
            if (isShowKeyboard) {
                LiveChatInputDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                LiveChatInputDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();

        if (isShowKeyboard) {
            if (messageTextView != null) {
                messageTextView.requestFocus();
            }
        } else {
            if (messageTextView != null) {
                messageTextView.clearFocus();
            }
        }
        setIvEmojiSelected(!isShowKeyboard);
        setOnShowEvent(nickName);
    }

    private void setOnShowEvent(String nickName) {
        if (liveChatLayout != null) {
            try {
                liveChatLayout.setNickName("@" + nickName);
            } catch (Exception e) {
                // A failure in setNickName is logged and does not stop the dialog from showing.
                Logan.d("justin2", "e:" + e.toString());
            }
        }
    }

    private void setOnShowEvent() {
        if (liveChatLayout != null) {

            liveChatLayout.setNickName("");
        }
    }

    @Override
    public void dismiss() {
        // Base dismissal runs first. The rest resets state so the next show starts clean: the
        // keyboard is hidden if it was open, the text is cleared, the flag is reset and the panel
        // returns to its default height.
        super.dismiss();
        try {
            if (isShowKeyboard) {
                messageTextView.clearFocus();
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
            }
            messageTextView.setText("");
            isShowKeyboard = false;
            ViewGroup.LayoutParams params = layoutEmoji.getLayoutParams();
            params.height = emojidefaultHeight;
            layoutEmoji.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (liveChatLayout != null) {
            liveChatLayout.setNickName("");
        }

        // Reset so the first layout after the next show publishes its height again; posting 0
        // tells listeners on this context's channel that the input area is gone.
        lastHeight = -1;
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + mContext.hashCode(), Integer.class).post(0);
    }

    //表情按钮选中状态
    private void setIvEmojiSelected(boolean isSelected) {
        // Alpha is changed instead of visibility, so the panel keeps its layout space while
        // hidden.
        ivEmoji.setSelected(isSelected);
        if (isSelected) {
            layoutEmoji.setAlpha(1);
        } else {
            layoutEmoji.setAlpha(0);
        }
    }

    /**
     * 是否以表情结尾的
     */
    private boolean isEndWithEmoji(String content) {
        try {
            // Takes the last two characters. A string shorter than two makes substring throw, and
            // a null content fails too; both are caught and reported as false.
            String key = TextUtils.substring(content, content.length() - 2, content.length());
            return emojis.contains(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public LiveChatNewLayout getLiveChatLayout() {
        return liveChatLayout;
    }

}
