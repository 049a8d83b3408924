/*
 * Factory called for each banner page as it is instantiated, returning a new holder.
 */
package com.yb.ballworld.common.widget.banner.holder;

/**
 * 为轮播的每一页建 MZViewHolder。
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
