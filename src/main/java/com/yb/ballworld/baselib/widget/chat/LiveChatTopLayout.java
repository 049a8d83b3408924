/*
 * Builds the tool row above a live chat input: it inflates a fixed layout, wires a horizontal
 * color picker list, and switches between plain text, colored text, horn and barrage modes by
 * swapping icons and visibility. Each mode setter first calls reSetSelectState to clear the shared
 * icons, then resets the color or barrage state it does not own, so the last setter called decides
 * what is shown. txtColors is the list handed to the color adapter, and setTextColors refills that
 * same list object in place. lastSelectPos carries the picked color across refills until
 * resetTextColor clears it. Owners attach click handlers through the setOn... methods and hear
 * color picks through OnChatColorItemSelectListener.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.base.adapter.LiveChatColorAdapter;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveChatTopLayout extends LinearLayout {
    private RelativeLayout rlTextColor;
    private RecyclerView rvTextColor;
    private LiveChatColorAdapter colorAdapter;

    private ImageView ivText, ivColor, ivHorn;
    private TextView tvHornShow;
    private TextView tvBarrage;
    private View vBarrage;
    private LinearLayout llImgBarrage;
    private TextView tvBarrageLevel;

    private TextView tvBarrageName;
    private ImageView ivBarrageLeft, ivBarrageMid, ivBarrageRight;
    private View divider1, divider2;

    /**
     * Passed to the adapter at construction; setTextColors clears and refills this same object,
     * and the item click handler indexes into it by adapter position.
     */
    private List<ChatTxtColor.ColorList> txtColors = new ArrayList<>();
    /**
     * Set true once any delivered color carries a nobility value and never set back to false in
     * this class; forwarded to the adapter on each non-empty setTextColors.
     */
    protected boolean isVip = false;

    public LiveChatTopLayout(Context context) {
        this(context, null);
    }

    public LiveChatTopLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatTopLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the findViewById calls below resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_chat_top, this, true);
        rlTextColor = findViewById(R.id.rlTextColor);
        rvTextColor = findViewById(R.id.rvTextColor);
        ivText = findViewById(R.id.ivText);
        ivColor = findViewById(R.id.ivColor);
        ivHorn = findViewById(R.id.ivHorn);
        tvHornShow = findViewById(R.id.tvHornShow);
        tvBarrage = findViewById(R.id.tvBarrage);
        divider1 = findViewById(R.id.divider1);
        vBarrage = findViewById(R.id.vBarrage);
        llImgBarrage = findViewById(R.id.llImgBarrage);
        tvBarrageName = findViewById(R.id.tvBarrageName);
        ivBarrageLeft = findViewById(R.id.ivBarrageLeft);
        ivBarrageMid = findViewById(R.id.ivBarrageMid);
        ivBarrageRight = findViewById(R.id.ivBarrageRight);
        tvBarrageLevel = findViewById(R.id.tvBarrageLevel);
        divider2 = findViewById(R.id.divider2);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvTextColor.setLayoutManager(manager);
        colorAdapter = new LiveChatColorAdapter(txtColors);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click position past the end of txtColors, for example one left over
                // after the list was refilled with fewer items.
                if (position < txtColors.size()) {
                    ChatTxtColor.ColorList item = txtColors.get(position);
                    String nobility = item.getNobility();
                    if ("1".equals(item.getStatus())) {//已拥有的可以选择
                        // The listener is told first, then the local row updates: setColorSelected
                        // clears the text and horn icons and any barrage preview and tints the
                        // color icon.
                        if (onChatColorItemSelectListener != null) {
                            onChatColorItemSelectListener.onItemSelect(item);
                        }
                        setColorSelected(item.getValue(), nobility);
                        // Every click flag is cleared before the tapped item is marked, so exactly
                        // one item shows as picked.
                        for (ChatTxtColor.ColorList colorItem : txtColors) {
                            colorItem.setClick(false);
                        }
                        txtColors.get(position).setClick(true);
                        // Kept so a later setTextColors can mark the same position again.
                        lastSelectPos = position;
                        colorAdapter.notifyDataSetChanged();
                        hideTextColor();
                    } else {//未拥有的直接给出权限不足的提示
                        // Items with no nobility value give no feedback at all; otherwise the
                        // toast is the nobility text followed by a string resource.
                        if (!TextUtils.isEmpty(nobility)) {
                            ToastUtils.showToast(nobility + getContext().getString(R.string.caise_dumu));
                        }
                    }
                }
            }
        });
        rvTextColor.setAdapter(colorAdapter);
        setTextSelected();
    }

    /**
     * -1 means no color is picked; resetTextColor sets it back to -1.
     */
    private int lastSelectPos = -1;

    public void setTextColors(List<ChatTxtColor.ColorList> itemList) {
        // Null or empty input leaves the current list, VIP flag and selection untouched.
        if (itemList == null || itemList.isEmpty()) return;
        for (int i = 0; i < itemList.size(); i++) {//判断是否有贵族等级
            if (!TextUtils.isEmpty(itemList.get(i).getNobility())) {
                isVip = true;
                break;
            }
        }
        colorAdapter.setVip(isVip);
        // Incoming flags are cleared, then the remembered position is marked again; with
        // lastSelectPos 2, a list of 5 items marks index 2, while a list of 2 marks none but
        // lastSelectPos stays 2.
        for (ChatTxtColor.ColorList item : itemList) {
            item.setClick(false);
        }
        try {
            if (lastSelectPos != -1 && lastSelectPos < itemList.size()) {//保留最后的彩色字体选中状态
                itemList.get(lastSelectPos).setClick(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared list is only refilled while an adapter is attached, which init sets up at
        // construction.
        if (rvTextColor != null && rvTextColor.getAdapter() != null) {
            if (txtColors == null) {
                txtColors = new ArrayList<>();
            } else {
                txtColors.clear();
            }
            txtColors.addAll(itemList);
            rvTextColor.getAdapter().notifyDataSetChanged();
        }
    }

    public void showTextColor() {
        // The picker panel stays hidden while there are no colors to show.
        if (txtColors == null || txtColors.size() <= 0) return;
        if (rlTextColor != null) rlTextColor.setVisibility(VISIBLE);
    }

    public void hideTextColor() {
        if (rlTextColor != null) rlTextColor.setVisibility(GONE);
    }

    /**
     * colorValue is parsed as a color string such as "#FF0000"; if parsing throws, the tint is
     * left as it was and the icon image is chosen by nobility through LiveChatInputUtils instead.
     */
    public void setColorSelected(String colorValue, String nobility) {
        reSetSelectState();
        resetBarrage();
        if (ivColor != null) {
            try {
                ivColor.setColorFilter(Color.parseColor(colorValue));
                ivColor.setImageResource(R.drawable.ic_chat_text_color_un_select);
            } catch (Exception e) {
                ivColor.setImageResource(LiveChatInputUtils.getChatColorImg(nobility));
            }
        }
    }

    /**
     * Puts the text and horn icons in their unselected state and hides the horn hint and the color
     * panel; ivColor and the barrage preview are left to each caller.
     */
    public void reSetSelectState() {
        if (ivText != null)
            ivText.setImageResource(R.drawable.ic_chat_text_un_select);
        if (ivHorn != null)
            ivHorn.setImageResource(R.drawable.ic_chat_horn_un_select);
        if (tvHornShow != null)
            tvHornShow.setVisibility(View.GONE);
        hideTextColor();
    }

    /**
     * Default mode, applied from init: color icon tinted grey "#999999", color selection and
     * barrage preview cleared, text icon selected.
     */
    public void setTextSelected() {
        reSetSelectState();
        if (ivColor != null) {
            ivColor.setColorFilter(Color.parseColor("#999999"));
            ivColor.setImageResource(R.drawable.ic_chat_text_color_un_select);
        }
        resetTextColor();
        resetBarrage();
        if (ivText != null) {
            ivText.setImageResource(R.drawable.ic_chat_text_select);
        }
    }

    /**
     * This overload only opens the picker and changes no icon; the two-argument overload applies a
     * chosen color.
     */
    public void setColorSelected() {
        showTextColor();
    }

    /**
     * Same reset steps as setTextSelected, but selects the horn icon and also shows the horn hint.
     */
    public void setHornSelected() {
        reSetSelectState();
        if (ivColor != null) {
            ivColor.setColorFilter(Color.parseColor("#999999"));
            ivColor.setImageResource(R.drawable.ic_chat_text_color_un_select);
        }
        resetTextColor();
        resetBarrage();
        if (ivHorn != null) {
            ivHorn.setImageResource(R.drawable.ic_chat_horn_select);
        }
        if (tvHornShow != null) tvHornShow.setVisibility(View.VISIBLE);
    }

    public void showHornSHowView() {
        if (tvHornShow != null) tvHornShow.setVisibility(View.VISIBLE);
    }


    /**
     * Unlike the other mode setters, this keeps any barrage preview and selects no icon of its
     * own.
     */
    public void setBarrageSelected() {
        reSetSelectState();
        if (ivColor != null) {
            ivColor.setColorFilter(Color.parseColor("#999999"));
            ivColor.setImageResource(R.drawable.ic_chat_text_color_un_select);
        }
        resetTextColor();
    }

    /**
     * Level label is "V" plus the sorted value, so sorted 3 gives "V3". A name over 8 chars is
     * cut: "ABCDEFGHIJ" with count 2 becomes "ABCDEFGH...x2".
     */
    public void setSelectBarrage(LivePackData item) {
        String name = item.getName();
        String level = "V" + item.getSorted();
        if (tvBarrageLevel != null) {
            tvBarrageLevel.setText(level);
            tvBarrageLevel.setVisibility(VISIBLE);
        }
        // The middle image is as wide as the larger of dp_40 and the measured label width, so the
        // left and right images frame the label at either size.
        float defaultWidth = getResources().getDimension(R.dimen.dp_40);
        int finalWidth = (int) defaultWidth;
        if (tvBarrageName != null) {
            String nickName = name;
            if (!TextUtils.isEmpty(name) && name.length() > 8) {
                nickName = name.substring(0, 8) + "...";
            }
            nickName = nickName + "x" + item.getCount();
            tvBarrageName.setText(nickName);
            tvBarrageName.setVisibility(VISIBLE);

            // measureText gives the label's width in pixels at the view's current text size.
            float faceW = tvBarrageName.getPaint().measureText(nickName);
            if (faceW > finalWidth) {
                finalWidth = (int) faceW;
            }
        }

        if (ivBarrageLeft != null) {
            ImgLoadUtil.loadOrigin(getContext(), item.getColorBarrageLeftUrl(), ivBarrageLeft);
        }
        if (ivBarrageMid != null) {
            ViewGroup.LayoutParams param = ivBarrageMid.getLayoutParams();
            param.width = finalWidth;
            ivBarrageMid.setLayoutParams(param);
            ImgLoadUtil.loadOrigin(getContext(), item.getColorBarrageBottomUrl(), ivBarrageMid);
        }
        if (ivBarrageRight != null) {
            ImgLoadUtil.loadOrigin(getContext(), item.getColorBarrageRightUrl(), ivBarrageRight);
        }
        if (llImgBarrage != null) {
            llImgBarrage.setVisibility(VISIBLE);
        }
        // Swaps the plain barrage label and divider1 for the preview row and divider2;
        // resetBarrage reverses each of these visibility changes.
        if (divider2 != null) {
            divider2.setVisibility(VISIBLE);
        }
        if (divider1 != null) {
            divider1.setVisibility(GONE);
        }
        if (tvBarrage != null) {
            tvBarrage.setVisibility(GONE);
        }
    }

    /**
     * Inverse of setSelectBarrage: empties both labels, gives each of the three images an empty
     * url, hides the preview row and divider2, and shows divider1 and the plain barrage label
     * again.
     */
    public void resetBarrage() {
        if (tvBarrageLevel != null) {
            tvBarrageLevel.setText("");
            tvBarrageLevel.setVisibility(GONE);
        }
        if (tvBarrageName != null) {
            tvBarrageName.setText("");
            tvBarrageName.setVisibility(GONE);
        }
        if (ivBarrageLeft != null) {
            ImgLoadUtil.loadOrigin(getContext(), "", ivBarrageLeft);
        }
        if (ivBarrageMid != null) {
            ImgLoadUtil.loadOrigin(getContext(), "", ivBarrageMid);
        }
        if (ivBarrageRight != null) {
            ImgLoadUtil.loadOrigin(getContext(), "", ivBarrageRight);
        }
        if (llImgBarrage != null) {
            llImgBarrage.setVisibility(GONE);
        }
        if (divider2 != null) {
            divider2.setVisibility(GONE);
        }
        if (divider1 != null) {
            divider1.setVisibility(VISIBLE);
        }
        if (tvBarrage != null) {
            tvBarrage.setVisibility(VISIBLE);
        }
    }

    public void resetTextColor() {
        // Cleared before the empty check, so even with no colors loaded the next setTextColors
        // marks nothing.
        lastSelectPos = -1;
        if (colorAdapter == null || colorAdapter.getData() == null || colorAdapter.getData().isEmpty()) {
            return;
        }
        // Works on the adapter's getData list rather than txtColors directly, then redraws.
        List<ChatTxtColor.ColorList> dataList = colorAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setClick(false);
        }
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * Null listeners are ignored, so passing null cannot remove a listener already set; the other
     * setOn... methods below follow the same rule.
     */
    public void setOnTextClickListener(OnClickListener listener) {
        if (ivText != null && listener != null) ivText.setOnClickListener(listener);
    }

    public void setOnColorClickListener(OnClickListener listener) {
        if (ivColor != null && listener != null) ivColor.setOnClickListener(listener);
    }

    public void setOnHornClickListener(OnClickListener listener) {
        if (ivHorn != null && listener != null) ivHorn.setOnClickListener(listener);
    }

    public void setOnHornShowClickListener(OnClickListener listener) {
        if (tvHornShow != null && listener != null) tvHornShow.setOnClickListener(listener);
    }

    public void setOnBarrageClickListener(OnClickListener listener) {
        if (vBarrage != null && listener != null) vBarrage.setOnClickListener(listener);
    }

    /**
     * Optional; the item click handler checks it for null before calling it.
     */
    private OnChatColorItemSelectListener onChatColorItemSelectListener;

    public void setOnChatColorItemSelectListener(OnChatColorItemSelectListener listener) {
        this.onChatColorItemSelectListener = listener;
    }

    public void setHornShowSelected() {
    }

    /**
     * Called only for colors with status "1", before the row's icons and the picker's marks
     * update.
     */
    public interface OnChatColorItemSelectListener {
        public void onItemSelect(ChatTxtColor.ColorList item);
    }
}
