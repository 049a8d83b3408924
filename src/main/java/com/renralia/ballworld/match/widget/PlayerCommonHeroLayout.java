/*
 * Shows a player's recent most-used list in a vertical RecyclerView, either weapons or heroes
 * depending on the match type passed to setData. The layout is inflated and given a linear layout
 * manager once, at construction. Each setData call then builds and attaches a new adapter and
 * picks the matching list from the data object. The whole view is hidden when that list is null or
 * empty. A non-empty list is cut to its first five entries, copied, and given one extra item at
 * index 0 before it reaches the adapter.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.ballworld.match.model.PlayerDetailHeroData;
import com.renralia.ballworld.match.model.PlayerDetailInfoData;
import com.renralia.ballworld.match.model.PlayerDetailWeaponData;
import com.renralia.ballworld.match.ui.adapter.PlayerCommonHeroAdapter;
import com.renralia.ballworld.match.ui.adapter.PlayerCommonWeaponAdapter;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页选手细节
 * 近期常用英雄
 */
public class PlayerCommonHeroLayout extends RelativeLayout {

    private RecyclerView rcv_common_hero;
    private TextView tv_common_type;

    public PlayerCommonHeroLayout(Context context) {
        super(context);
        init();
    }

    public PlayerCommonHeroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerCommonHeroLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_common_hero, this);
        tv_common_type = findViewById(R.id.tv_common_type);
        rcv_common_hero = findViewById(R.id.rcv_common_hero);
        rcv_common_hero.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * A null argument is replaced by a new PlayerDetailInfoData, so the list fields below can be
     * read without a null check on data.
     */
    public void setData(PlayerDetailInfoData data, int matchType) {
        if(data == null){
            data = new PlayerDetailInfoData();
        }
        // Only an exact match with MatchEnum.CS.code takes the weapon branch and relabels the
        // title; every other type uses the hero adapter and leaves the title text as it already
        // was.
        if(matchType == MatchEnum.CS.code){
            tv_common_type.setText("常用武器");
            PlayerCommonWeaponAdapter weaponAdapter = new PlayerCommonWeaponAdapter();
            rcv_common_hero.setAdapter(weaponAdapter);
            List<PlayerDetailWeaponData> weaponList = data.weaponList;
            if(weaponList == null || weaponList.isEmpty()){
                setVisibility(GONE);
            }else{
                setVisibility(VISIBLE);
                if(weaponList.size() > 5){
                    weaponList = weaponList.subList(0,5);
                }
                // The copy matters because subList is a view of the model's list, so inserting
                // into it would also add to data.weaponList. With eight weapons the adapter
                // receives six items: the extra one at index 0 followed by the first five.
                weaponList = new ArrayList<>(weaponList);
                weaponList.add(0,new PlayerDetailWeaponData(0));
                weaponAdapter.getData().clear();
                weaponAdapter.addData(weaponList);
            }
        }else{
            PlayerCommonHeroAdapter heroAdapter = new PlayerCommonHeroAdapter();
            rcv_common_hero.setAdapter(heroAdapter);
            List<PlayerDetailHeroData> heroList = data.heroList;
            if(heroList == null || heroList.isEmpty()){
                setVisibility(GONE);
            }else {
                setVisibility(VISIBLE);
                if(heroList.size() > 5){
                    heroList = heroList.subList(0,5);
                }
                heroList = new ArrayList<>(heroList);
                heroList.add(0,new PlayerDetailHeroData(0));
                heroAdapter.getData().clear();
                heroAdapter.addData(heroList);
            }
        }
    }
}
