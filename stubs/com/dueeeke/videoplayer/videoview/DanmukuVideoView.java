// Stand-in for the DKPlayer fork's (com.dueeeke) danmaku video view: the player stand-in plus a
// danmaku list (text, colour, bubble) that it keeps instead of drawing, the definition name and a
// mask view laid over the video.
package com.dueeeke.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

public class DanmukuVideoView extends SuperPlayerView {
    private final List<String> danmuList = new ArrayList<>();
    private final List<Integer> danmuColors = new ArrayList<>();
    private boolean danmuShown = true;
    private String definitionName;
    private View maskView;

    public DanmukuVideoView(Context context) {
        super(context);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDanmu(String text, int color) {
        if (danmuShown && text != null) {
            danmuList.add(text);
            danmuColors.add(color);
        }
    }

    public void addBubbleDanma(String text, Bitmap left, Bitmap center, Bitmap right) {
        if (danmuShown && text != null) {
            danmuList.add(text);
        }
    }

    public List<String> getDanmuList() {
        return danmuList;
    }

    /**
     * The colours of the plain danmaku in getDanmuList, in order (bubbles have none).
     */
    public List<Integer> getDanmuColors() {
        return danmuColors;
    }

    public void clearDanmuOnScreen() {
        danmuList.clear();
        danmuColors.clear();
    }

    public void showDanmu() {
        danmuShown = true;
    }

    public void hideDanmu() {
        danmuShown = false;
        danmuList.clear();
        danmuColors.clear();
    }

    public boolean isDanmuShown() {
        return danmuShown;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public void addMask(View mask) {
        removeMask();
        if (mask != null) {
            if (mask.getParent() instanceof ViewGroup) {
                ((ViewGroup) mask.getParent()).removeView(mask);
            }
            maskView = mask;
            addView(mask);
        }
    }

    public void removeMask() {
        if (maskView != null) {
            removeView(maskView);
            maskView = null;
        }
    }
}
