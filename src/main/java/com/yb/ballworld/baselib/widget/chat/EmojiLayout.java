/*
 * Shows emoji pages in a swipeable banner with a delete button. Taps go to caller listeners when
 * they are set, and otherwise act on whichever bound EditText has focus. The banner takes its
 * pages from EmojiDataProvider, and each page holder fills a 10-column grid. A grid tap inserts
 * the tapped string at the cursor, and the delete button removes one or two characters before it.
 * Both default actions find the focused field through the weak references collected by
 * bindEditText, so they do nothing until fields are bound. Once the first page's grid has a
 * measured height, it resizes the banner and places the delete button.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingerx.banner.BannerView;
import com.pingerx.banner.holder.BannerHolderCreator;
import com.pingerx.banner.holder.BaseBannerHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.base.recycler.decorate.GridItemSpaceDecoration;
import com.yb.ballworld.baselib.data.EmojiData;
import com.yb.ballworld.baselib.data.EmojiDataProvider;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 聊天-表情大视图，该视图包含banner
 */
public class EmojiLayout extends FrameLayout {
    public EmojiLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public EmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * When set, this receives every emoji tap and the default insertion into the focused field is
     * skipped; it is read at tap time, so it may be set or changed after construction.
     */
    private OnEmojiClickListener emojiClickListener;
    /**
     * When set, the delete button only calls this, and the default backspace on the focused field
     * is skipped.
     */
    private View.OnClickListener deletClickListner;
    private ImageView ivDelete;
    private BannerView<EmojiData> bannerView;
    /**
     * Weak references do not keep a bound EditText reachable; an entry whose field has been
     * collected stays in the list and is skipped by the lookups.
     */
    private List<WeakReference<EditText>> references = new ArrayList<>();

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_emoji, this, true);
        ivDelete = findViewById(R.id.emoji_delete);
        bannerView = findViewById(R.id.bannerView);
        // Each EmojiData becomes one banner page, bound by a new BannerHolder that fills that
        // page's grid.
        bannerView.setPages(EmojiDataProvider.providerEmojiData(), new BannerHolderCreator<EmojiData, BaseBannerHolder<? super EmojiData>>() {
            @NotNull
            @Override
            public BaseBannerHolder<? super EmojiData> onCreateBannerHolder() {
                return new BannerHolder();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deletClickListner != null) {
                    deletClickListner.onClick(v);
                } else {
                    EditText editText = getFocusEditText();
                    if (editText != null) {
                        try {
                            // Deletion works back from the selection start of the focused field;
                            // with no bound field focused, the tap does nothing.
                            int index = editText.getSelectionStart();
                            Editable editable = editText.getEditableText();
                            if (editable != null) {
                                // If the text SubStringUtil derives from the content and cursor
                                // ends in a known two-char emoji, both chars are removed, so an
                                // emoji stored as two chars goes whole; otherwise one char goes.
                                // Example: an emoji at 3..5 with the cursor at 5 deletes 3..5.
                                String str = SubStringUtil.subString(editable.toString(), index);
                                if (isEndWithEmoji(str)) {
                                    editable.delete(index - 2, index);
                                } else {
                                    editable.delete(index - 1, index);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置删除按钮监听
     */
    public void setOnEmojiDeleteClickListener(View.OnClickListener listener) {
        this.deletClickListner = listener;
    }

    /**
     * 设置整体表情的事件监听
     */
    public void setOnEmojiClickListener(OnEmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    /**
     * Adds each non-null field not already bound, compared by identity; a null array or element is
     * ignored, and repeated calls only add new fields.
     */
    public void bindEditText(EditText... editTexts) {
        if (references == null) {
            references = new ArrayList<>();
        }
        if (editTexts != null) {
            for (EditText editText : editTexts) {
                if (editText != null) {
                    if (!hasContain(editText)) {
                        references.add(new WeakReference<>(editText));
                    }
                }
            }
        }
    }

    /**
     * Returns the first live bound field that has focus, in bind order, or null when none does.
     */
    private EditText getFocusEditText() {
        if (references != null) {
            for (WeakReference<EditText> reference : references) {
                if (reference != null && reference.get() != null) {
                    if (reference.get().hasFocus()) {
                        return reference.get();
                    }
                }
            }
        }
        return null;
    }

    private boolean hasContain(EditText editText) {
        if (editText != null && references != null) {
            for (WeakReference<EditText> reference : references) {
                if (reference != null && reference.get() != null) {
                    if (editText == reference.get()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks only the last two chars of str against the provider's emoji list; a null string, or
     * one shorter than two chars, makes substring throw, and the catch turns that into false.
     */
    private boolean isEndWithEmoji(String str) {
        try {
            List<String> emojis = EmojiDataProvider.providerEmoji();
            if (emojis.contains(TextUtils.substring(str, str.length() - 2, str.length()))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Page holder that inflates the page layout and fills it with one EmojiData's strings.
     */
    class BannerHolder implements BaseBannerHolder<EmojiData> {
        BannerHolder() {
        }

        @Override
        public int getHolderResId() {
            return R.layout.holder_banner_emoji;
        }

        @Override
        public void onBindData(@NotNull View view, EmojiData data) {
            if (view != null && data != null) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                // Ten columns with 8dp spacing; the decoration is given the same column count.
                recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 10));
                recyclerView.addItemDecoration(new GridItemSpaceDecoration(10, ViewUtils.dp2px(8), ViewUtils.dp2px(8), ViewUtils.dp2px(8)));
                EmojiItemAdapter itemAdapter = new EmojiItemAdapter(view.getContext(), data.getData());
                recyclerView.setAdapter(itemAdapter);
                // Posted so it runs after layout, when recyclerView.getHeight() is known. The
                // null-tag check plus setTag(true) lets this run only for the first page that lays
                // out, so later pages do not resize again.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (ivDelete != null && ivDelete.getTag() == null) {
                                ivDelete.setTag(true);
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivDelete.getLayoutParams();
                                lp.gravity = Gravity.RIGHT;
                                // Places the delete button at the right with its bottom 7dp above
                                // the grid's bottom; e.g. a 300px grid, a 60px button and dp2px(7)
                                // of 21 give a top margin of 219. The banner is then made 30dp
                                // taller than the grid.
                                lp.topMargin = recyclerView.getHeight() - ivDelete.getHeight() - ViewUtils.dp2px(7);
                                ivDelete.setLayoutParams(lp);
                                ViewGroup.LayoutParams param = bannerView.getLayoutParams();
                                param.height = recyclerView.getHeight() + ViewUtils.dp2px(30);
                                bannerView.setLayoutParams(param);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void onPageClick(@NotNull View view, int i, EmojiData emojiData) {

        }
    }

    /**
     * Grid adapter for one page's emoji strings.
     */
    class EmojiItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private Context mContext;

        public EmojiItemAdapter(Context context, @Nullable List<String> data) {
            super(R.layout.holder_banner_emoji_item, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item, int position) {
            // A null entry is shown and inserted as an empty string instead of passing null on.
            String target = item;
            if (target == null) {
                target = "";
            }
            helper.setText(R.id.tvChatEmoji, target);
            final String data = target;
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emojiClickListener != null) {
                        emojiClickListener.onClick(data);
                    } else {
                        EditText editText = getFocusEditText();
                        if (editText != null) {
                            try {
                                // Inserts at the selection start of the focused field; any
                                // exception from insert is printed and ignored.
                                int index = editText.getSelectionStart();
                                Editable editable = editText.getEditableText();
                                if (editable != null) {
                                    editable.insert(index, data);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }


    }


    /**
     * Callback for emoji taps that receives the tapped string; setting one replaces the built-in
     * insertion.
     */
    public interface OnEmojiClickListener {
        void onClick(String object);
    }

}
