/*
 * Process-wide holder for two lists of league beans; each list is kept in memory and also written
 * as JSON to shared preferences when it is set. Lookups match a league name exactly. Only the
 * materials list is read back from preferences, lazily, while its field is still null.
 */
package com.yb.ballworld.baselib.api;

import android.text.TextUtils;

import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class WorldCupDataManager {

    private static WorldCupDataManager worldCupDataManager = new WorldCupDataManager();
    private List<WorldCupBean> worldCupBeans;
    private List<WorldCupBean> worldCupBeanMaterials;
    public static WorldCupDataManager getInstance() {
        return worldCupDataManager;
    }

    private WorldCupDataManager() {
    }

    /**
     * Searches only the in-memory list, so it returns null until setWorldCupBeans has been called.
     */
    public WorldCupBean containsName(String name) {
        if (worldCupBeans != null) {
            for (WorldCupBean bean : worldCupBeans) {
                if (bean.getLeagueName().equals(name)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Returns a new empty list on each call, not the stored beans.
     */
    public List<WorldCupBean> getWorldCupBeans() {
        return new ArrayList<>();
    }

    /**
     * The field is set before persisting, so a failed write leaves memory updated and only logs
     * the error.
     */
    public void setWorldCupBeans(List<WorldCupBean> worldCupBeans) {
        this.worldCupBeans = worldCupBeans;
        try{
            SpUtil.put("WorldCupDatas",JsonUtil.toJsonStr(worldCupBeans));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the field directly, so it finds nothing until the list has been set or loaded through
     * getWorldCupBeanMaterials.
     */
    public WorldCupBean containsMaterialName(String name) {
        if (worldCupBeanMaterials != null) {
            for (WorldCupBean bean : worldCupBeanMaterials) {
                if (bean.getLeagueName().equals(name)) {
                    return bean;
                }
            }
        }
        return null;
    }

    public void setWorldCupBeanMaterials(List<WorldCupBean> beans){
        this.worldCupBeanMaterials = beans;
        try{
            SpUtil.put("WorldCupDataMaterials",JsonUtil.toJsonStr(worldCupBeanMaterials));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A missing or empty stored string, or a parse failure, leaves the field null, and null is
     * returned. A successful load is cached for later calls.
     */
    public List<WorldCupBean> getWorldCupBeanMaterials() {
        if(worldCupBeanMaterials == null){
            String json = SpUtil.getString("WorldCupDataMaterials");
            try{
                if(!TextUtils.isEmpty(json)){
                    worldCupBeanMaterials = JsonUtil.jsonToList(json,WorldCupBean.class);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return worldCupBeanMaterials;
    }
}
