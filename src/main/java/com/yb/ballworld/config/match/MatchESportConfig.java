/*
 * Controls the esports game tabs and the per-game detail panels for DOTA, LOL, KOG and CSGO. Each
 * enabled item maps to its own ConfigId getter and returns what the inherited isShowById gives for
 * it, while the Live and Odds items return false with no lookup. The class is stateless, so
 * methods may be called in any order. The esports tab as a whole is switched by
 * MatchConfig.isShowEsport, not by anything in this class.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * 电竞相关配置
 */
public class MatchESportConfig extends BaseConfig {
    /**
     * 显示各项目 tab
     */
    public static boolean isShowDOTA2() {
        // The DOTA tab getter is named getMatchDOTA2, while every DOTA detail getter below uses
        // the DOTA prefix without the digit; search for both spellings when tracing DOTA switches.
        return isShowById(ConfigId.getMatchDOTA2());
    }
    public static boolean isShowLOL() {
        return isShowById(ConfigId.getMatchLOL());
    }
    public static boolean isShowKOG() {
        return isShowById(ConfigId.getMatchKOG());
    }
    public static boolean isShowCSGO() {
        return isShowById(ConfigId.getMatchCSGO());
    }

    /**
     * 比分
     */
    public static boolean isShowMatchDOTAOuts() {
        // Each detail panel reads only its own id, so a panel can be hidden without touching the
        // game tab above, and hiding the tab does not by itself change what these methods return.
        return isShowById(ConfigId.getMatchDOTAOuts());
    }
    public static boolean isShowMatchDOTAChat(){
        return isShowById(ConfigId.getMatchDOTAChat());
    }
    public static boolean isShowMatchDOTAZhengRong(){
        return isShowById(ConfigId.getMatchDOTAZhengRong());
    }
    public static boolean isShowMatchDOTAPlayer(){

        return isShowById(ConfigId.getMatchDOTAPlayer());
    }
    public static boolean isShowMatchDOTAData(){

        return isShowById(ConfigId.getMatchDOTAData());
    }
    public static boolean isShowMatchDOTALeague(){

        return isShowById(ConfigId.getMatchDOTALeague());
    }
    public static boolean isShowMatchDOTAVideo(){
        return isShowById(ConfigId.getMatchDOTAVideo());
    }
    public static boolean isShowMatchDOTAAima(){

        return isShowById(ConfigId.getMatchDOTAAima());
    }

    /**
     * LOL has the same eight panels as DOTA (Outs, Chat, ZhengRong, Player, Data, League, Video,
     * Aima), each with its own LOL-named id.
     */
    public static boolean isShowMatchLOLOuts() {
        return isShowById(ConfigId.getMatchLOLOuts());
    }
    public static boolean isShowMatchLOLChat(){
        return isShowById(ConfigId.getMatchLOLChat());
    }
    public static boolean isShowMatchLOLZhengRong(){

        return isShowById(ConfigId.getMatchLOLZhengRong());
    }
    public static boolean isShowMatchLOLPlayer(){
        return isShowById(ConfigId.getMatchLOLPlayer());
    }
    public static boolean isShowMatchLOLData(){
        return isShowById(ConfigId.getMatchLOLData());
    }
    public static boolean isShowMatchLOLLeague(){
        return isShowById(ConfigId.getMatchLOLLeague());
    }
    public static boolean isShowMatchLOLVideo(){
        return isShowById(ConfigId.getMatchLOLVideo());
    }
    public static boolean isShowMatchLOLAima(){

        return isShowById(ConfigId.getMatchLOLAima());
    }

    /**
     * KOG has six panels: there is no ZhengRong or Player switch, so callers wanting those have
     * nothing to query for KOG in this class.
     */
    public static boolean isShowMatchKOGOuts() {
        return isShowById(ConfigId.getMatchKOGOuts());
    }
    public static boolean isShowMatchKOGChat(){
        return isShowById(ConfigId.getMatchKOGChat());
    }

    public static boolean isShowMatchKOGData(){
        return isShowById(ConfigId.getMatchKOGData());
    }
    public static boolean isShowMatchKOGLeague(){
        return isShowById(ConfigId.getMatchKOGLeague());
    }
    public static boolean isShowMatchKOGVideo(){
        return isShowById(ConfigId.getMatchKOGVideo());
    }
    public static boolean isShowMatchKOGAima(){
        return isShowById(ConfigId.getMatchKOGAima());
    }

    /**
     * CSGO has nine panels: it adds Log and Maps, keeps Player, and has no ZhengRong switch.
     */
    public static boolean isShowMatchCSGOOuts() {
        return isShowById(ConfigId.getMatchCSGOOuts());
    }
    public static boolean isShowMatchCSGOChat(){
        return isShowById(ConfigId.getMatchCSGOChat());
    }
    public static boolean isShowMatchCSGOLog(){
        return isShowById(ConfigId.getMatchCSGOLog());
    }
    public static boolean isShowMatchCSGOMaps(){
        return isShowById(ConfigId.getMatchCSGOMaps());
    }
    public static boolean isShowMatchCSGOPlayer(){
        return isShowById(ConfigId.getMatchCSGOPlayer());
    }
    public static boolean isShowMatchCSGOData(){
        return isShowById(ConfigId.getMatchCSGOData());
    }
    public static boolean isShowMatchCSGOLeague(){
        return isShowById(ConfigId.getMatchCSGOLeague());
    }
    public static boolean isShowMatchCSGOVideo(){
        return isShowById(ConfigId.getMatchCSGOVideo());
    }
    public static boolean isShowMatchCSGOAima(){
        return isShowById(ConfigId.getMatchCSGOAima());
    }

    //未用配置
    public static boolean isShowMatchDOTALive(){
        return false;
    }
    public static boolean isShowMatchDOTAOdds(){
        return false;
    }

    public static boolean isShowMatchLOLLive(){
        return false;
    }
    public static boolean isShowMatchLOLOdds(){
        return false;
    }

    public static boolean isShowMatchKOGLive() {
        return false;
    }
    public static boolean isShowMatchKOGOdds() {
        return false;
    }

    public static boolean isShowMatchCSGOLive(){
        return false;
    }
    public static boolean isShowMatchCSGOOdds(){
        return false;
    }
}
