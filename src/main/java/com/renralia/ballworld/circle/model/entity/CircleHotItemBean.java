/*
 * Data holder for a circle, with public fields for its id, name, icon, post count and follow
 * count.
 */
package com.renralia.ballworld.circle.model.entity;

/**
 * 圈子 (最热圈子列表项/圈子信息)
 */
public class CircleHotItemBean {

    public long id;
    public String circleName;
    public String circleIcon;
    //帖子数
    public int postCount;
    //关注数
    public int followCount;
}
