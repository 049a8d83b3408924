package com.yb.ballworld.anchor;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchors broadcasting a match: the ones live now and the ones who booked it.
 */
public class MatchAnchorGroup {
    private List<AnchorInfo> liveAnchors = new ArrayList<>();
    private List<AnchorInfo> bookAnchors = new ArrayList<>();

    public List<AnchorInfo> getLiveAnchors() {
        return liveAnchors;
    }

    public void setLiveAnchors(List<AnchorInfo> liveAnchors) {
        this.liveAnchors = liveAnchors;
    }

    public List<AnchorInfo> getBookAnchors() {
        return bookAnchors;
    }

    public void setBookAnchors(List<AnchorInfo> bookAnchors) {
        this.bookAnchors = bookAnchors;
    }
}
