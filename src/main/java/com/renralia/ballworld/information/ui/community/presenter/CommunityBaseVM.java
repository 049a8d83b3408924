/*
 * Base paging view model for community post lists: its load is empty and subclasses override it to
 * send their own request through the shared api. ifShowCircleJc strips guessing-circle posts from
 * a loaded list when the index config hides them.
 */
package com.renralia.ballworld.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renralia.ballworld.information.ui.community.CommunityHttpApi;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.Iterator;
import java.util.List;

public class CommunityBaseVM extends LoadMoreVM<CommunityPost> {

    /**
     * Shared with subclasses, which issue their page requests through it in load.
     */
    protected CommunityHttpApi api = new CommunityHttpApi();

    public CommunityBaseVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {

    }

    /**
     * Filters in place: when the config hides guessing circles, each post whose circleName
     * contains the info_guess string is removed. The list must be mutable; a null list or a failed
     * removal throws, the exception is printed and the list keeps the posts not yet checked.
     */
    public void ifShowCircleJc(List<CommunityPost> list){
        if(!IndexCommunityConfig.isShowCircleJc()){
            try {
                Iterator<CommunityPost> iterator = list.iterator();
                while (iterator.hasNext()) {
                    CommunityPost next = iterator.next();
                    //圈子是竞猜的不显示
                    if(next != null && !TextUtils.isEmpty(next.circleName)
                            && next.circleName.contains(AppUtils.getString(R.string.info_guess))){
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
