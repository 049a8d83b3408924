/*
 * Shows a full-screen dialog that hosts a given chat input layout and switches the area below it
 * between the soft keyboard and an emoji panel. A layout-change listener on the content view
 * drives most of the behaviour: it broadcasts the content height over LiveEventBus, closes the
 * dialog in landscape, and compares the window's visible frame with the previous one to detect the
 * keyboard opening or closing. The emoji icon toggles its selected state and shows or hides the
 * keyboard, and the listener then resizes the panel. The Activity constructor supplies the layout
 * that initView attaches in onCreate, and dismiss resets the panel and broadcasts a height of 0.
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
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.EmojiDataProvider;
import com.yb.ballworld.common.utils.DisplayUtil;

import java.util.List;

public class MatchChatInputDialog extends Dialog {

    private MatchChatNewLayout chatLayout;
    private Context mContext;
    /**
     * -1 is never a real height, so the first layout pass while showing always posts; dismiss
     * resets it for the next showing.
     */
    private int lastHeight = -1;
    private EditText messageTextView;
    private View ivEmoji;
    private ViewGroup layoutContent;
    private EmojiLayout layoutEmoji;
    private InputMethodManager imm;
    private boolean isShowKeyboard;//是否显示键盘
    /**
     * Pixel height restored when the keyboard closes, used until the posted measurement in
     * initView replaces it.
     */
    private int emojidefaultHeight = 100;
    private List<String> emojis;
    public MatchChatInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // Read only by isEndWithEmoji.
        emojis = EmojiDataProvider.providerEmoji();
    }

    public MatchChatInputDialog(Activity context, MatchChatNewLayout chatLayout) {
        this(context, R.style.LiveInputTextDialog);
        this.chatLayout = chatLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_input_text);
        //处理全屏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Matching the screen lets the window's visible frame shrink when the keyboard opens,
        // which the layout listener measures.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setCancelable(true);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        bindEvent();
    }

    private void initView() {
        ViewGroup liveChatLayout = findViewById(R.id.layout_container);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        liveChatLayout.addView(chatLayout, layoutParams);

        // The edit text and emoji icon come from the hosted layout, so they exist only after it is
        // attached above.
        messageTextView = chatLayout.getEditTextView();
        ivEmoji = chatLayout.getEmojiIconView();
        layoutEmoji = findViewById(R.id.layout_emoji2);
        // The post runs after the first layout, so the panel's inflated height is read once it has
        // been measured.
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
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = layoutContent.getHeight();
                // The isShowing check keeps layout passes before show or after dismiss from
                // posting.
                if (height != lastHeight && isShowing()) {
                    lastHeight = height;
                    // The key carries the host context's hash, so only listeners registered with
                    // the same context receive the height.
                    LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + mContext.hashCode(), Integer.class)
                            .post(lastHeight);
                }
                Resources resources = v.getContext().getResources();
                if (resources == null || resources.getConfiguration() == null) {
                    return;
                }
                int orientation = resources.getConfiguration().orientation;
                if (orientation != Configuration.ORIENTATION_PORTRAIT) {//不是竖屏
                    if (isShowing()) {
                        dismiss();
                    }
                    return;
                }
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // lastRect starts empty (0x0), so the first call always continues past this check.
                if (rect.height() == lastRect.height() && rect.width() == lastRect.width()) {//没有变化
                    return;
                }
                // Computed once: on a 2000 px screen, offset = 400, so only a shrink of more than
                // 400 px counts as the keyboard.
                if (offset == 0) {
                    offset = DisplayUtil.getScreenHeight(getContext()) / 5;
                }
                // Example: last frame 1800, new frame 1000, so diff = 800 > 400 and the keyboard
                // counts as shown; a frame that grows gives a negative diff, clamped to 0, which
                // reads as hidden.
                int heightDiff = lastRect.height() - rect.height();
                if (heightDiff < 0) {
                    heightDiff = 0;
                }
                lastRect = rect;
                boolean isShow = heightDiff > offset;
                if (isShow != isShowKeyboard) {
                    isShowKeyboard = isShow;
                    ViewGroup.LayoutParams layoutParams = layoutEmoji.getLayoutParams();
                    if (isShowKeyboard) {//打开键盘
                        setIvEmojiSelected(false);
                        // Sizing the panel to the keyboard height means the emoji panel takes
                        // exactly the space the keyboard leaves.
                        layoutParams.height = heightDiff;
                    } else {
                        // The keyboard closed: a selected icon means the user asked for emojis,
                        // otherwise the keyboard was closed some other way and the dialog goes
                        // with it.
                        if (ivEmoji.isSelected()) {//打开表情
                            setIvEmojiSelected(true);
                            layoutParams.height = emojidefaultHeight;
                        } else {
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    }
                    layoutEmoji.setLayoutParams(layoutParams);
                }
            }
        });


        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the toggle, unselected means the panel is being requested; hiding the
                // keyboard then fires the layout listener, which shows the panel.
                boolean isSelected = v.isSelected();
                //表情的点击效果
                v.setSelected(!isSelected);
                if (!isSelected) {
                    //显示表情
                    messageTextView.clearFocus();
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);//强制隐藏键盘
                } else {
                    //显示输入法
                    messageTextView.requestFocus();
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                }
            }
        });
        layoutEmoji.setOnEmojiClickListener(emoji -> {
            // Inserts at the cursor rather than appending.
            int currentPosition = messageTextView.getSelectionStart();
            Editable editable = messageTextView.getEditableText();
            if (editable != null) {
                editable.insert(currentPosition, emoji);
            }
        });
        layoutEmoji.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // A synthetic backspace key lets the EditText apply its own deletion to the
                    // text at the cursor.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL);
                    messageTextView.dispatchKeyEvent(event);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // Tapping outside the input area hides the keyboard before closing.
        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //收到隐藏键盘和Dialog
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);//强制隐藏键盘
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // If this runs before onCreate, the views and imm are still null, and the catch absorbs
        // the resulting exception so the reset below still happens.
        super.dismiss();
        try{
            if (isShowKeyboard) {
                messageTextView.clearFocus();
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);//强制隐藏键盘
            }
            isShowKeyboard = false;
            ViewGroup.LayoutParams layoutParams = layoutEmoji.getLayoutParams();
            layoutParams.height = emojidefaultHeight;
            layoutEmoji.setLayoutParams(layoutParams);
        }catch (Exception e){e.printStackTrace();}

        // The 0 tells listeners that the input area is gone.
        lastHeight = -1;
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + mContext.hashCode(), Integer.class)
                .post(0);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The soft input mode is set before show so the window applies it as it appears; without the
     * keyboard, the emoji icon is selected and the panel is made visible.
     */
    public void show(boolean showKeyBoard) {
        if (getWindow() != null) {
            if (showKeyBoard) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }

        }
        show();
        if (showKeyBoard) {
            if (messageTextView != null) {
                messageTextView.requestFocus();
            }
        } else {
            if (messageTextView != null) {
                messageTextView.clearFocus();
            }
        }
        setIvEmojiSelected(!showKeyBoard);
        setOnShowEvent();
    }

    /**
     * The panel stays in the layout and only changes alpha, so its height keeps reserving space
     * under the input.
     */
    private void setIvEmojiSelected(boolean selected){
        ivEmoji.setSelected(selected);
        if(selected){
            layoutEmoji.setAlpha(1f);
        }else{
            layoutEmoji.setAlpha(0f);
        }
    }



    /**
     * Compares the last two chars with the emoji list, since an emoji stored as a surrogate pair
     * spans two chars; a string shorter than two gives a negative start, which the catch turns
     * into false.
     */
    private boolean isEndWithEmoji(String content) {
        try {
            int start = content.length() - 2;
            int end = content.length();
            String str = TextUtils.substring(content, start, end);
            return emojis.contains(str);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the layout passed to the constructor.
     */
    public MatchChatNewLayout getLiveChatLayout() {
        return chatLayout;
    }

    private void setOnShowEvent() {
    }
}
