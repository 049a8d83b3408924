/*
 * Loads the followed-posts community feed by sending the base paging request to the follow
 * endpoint.
 */
package com.renralia.ballworld.information.ui.community.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

public class CommunityFollowVM extends CommunityBaseVM{

    public CommunityFollowVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
      //关注
        api.getFollowCommunityPost(getParams(),getScopeCallback());
    }


}
