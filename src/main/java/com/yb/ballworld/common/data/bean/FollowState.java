/*
 * Carries a follow or unfollow of one user over a LiveEventBus channel. postFollowChangeEvent
 * wraps the flag and user id in a FollowState with no setters and posts it.
 * registerFollowChangeEvent binds an observer to a LifecycleOwner's lifecycle so it receives these
 * posts.
 */
package com.yb.ballworld.common.data.bean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * A change of following a user, sent to every screen that shows that user.
 */
public class FollowState {
    /**
     * Both methods use this key with the FollowState type, so poster and observer meet on the same
     * channel.
     */
    public static final String KEY_FOLLOW_STATE_CHANGE = "KEY_FOLLOW_STATE_CHANGE";

    private boolean follow;
    private String userId;

    public FollowState(boolean follow, String userId) {
        this.follow = follow;
        this.userId = userId;
    }

    public boolean isFollow() {
        return follow;
    }

    public String getUserId() {
        return userId;
    }

    public static void postFollowChangeEvent(boolean follow, String userId) {
        LiveEventBus.get(KEY_FOLLOW_STATE_CHANGE, FollowState.class).post(new FollowState(follow, userId));
    }

    public static void registerFollowChangeEvent(LifecycleOwner owner, Observer<FollowState> observer) {
        LiveEventBus.get(KEY_FOLLOW_STATE_CHANGE, FollowState.class).observe(owner, observer);
    }
}
