/*
 * Static table of column headers and tip texts for match statistics tables, keyed by the integer
 * ids below. A static block builds one list of StyleString per id when the class loads.
 * getHeaderList looks a list up by id and passes it through DefaultV.listV. getTip returns a fixed
 * Chinese tip for ids 1 to 7, and "" for any other id.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.widget.StyleString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchDataParamsUtils {


    /**
     * The values 1 to 13 are the keys used by getHeaderList and getTip. The map keys are taken
     * from these values when the class initializes, so reassigning one of these non-final fields
     * later would no longer match its header list. Ids 11, 12 and 13 have neither a header list
     * nor a tip.
     */
    public static int ID_OuZhi = 1, ID_RangQiu = 2, ID_DaXiao = 3, ID_JinQiu_Num = 4, ID_jinQiu_Time = 5, ID_FaPai = 6, ID_PanLu = 7, ID_SaiGuo = 8, ID_FenCha = 9, ID_DanJie = 10, ID_BanQuanChang = 11, ID_JiaoQiuShu = 12, ID_HongHuangPai = 13;
    /**
     * Despite its name, this map also holds the basketball lists under ids 9 and 10.
     */
    private static Map<Integer, List<StyleString>> footBallHeaderMap = new HashMap<Integer,List<StyleString>>();

    static {
        // Each list is one table's header row in column order. Most rows begin with the "赛"
        // column, and their lengths differ: 4 columns for id 8 up to 10 for id 4.
        List<StyleString> ouZhi = new ArrayList<StyleString>();
        ouZhi.add(new StyleString("赛"));
        ouZhi.add(new StyleString("首赔"));
        ouZhi.add(new StyleString("次赔"));
        ouZhi.add(new StyleString("末赔"));
        ouZhi.add(new StyleString("爆冷率"));
        footBallHeaderMap.put(ID_OuZhi, ouZhi);

        List<StyleString> rangQiu = new ArrayList<StyleString>();
        rangQiu.add(new StyleString("赛"));
        rangQiu.add(new StyleString("上盘"));
        rangQiu.add(new StyleString("下盘"));
        rangQiu.add(new StyleString("主赢"));
        rangQiu.add(new StyleString("主输"));
        rangQiu.add(new StyleString("走"));
        footBallHeaderMap.put(ID_RangQiu, rangQiu);

        List<StyleString> daXiao = new ArrayList<StyleString>();
        daXiao.add(new StyleString("赛"));
        daXiao.add(new StyleString("大"));
        daXiao.add(new StyleString("小"));
        daXiao.add(new StyleString("≤2"));
        daXiao.add(new StyleString("≥3"));
        footBallHeaderMap.put(ID_DaXiao, daXiao);

        List<StyleString> jinQiuNum = new ArrayList<StyleString>();
        jinQiuNum.add(new StyleString("赛"));
        // Unlike its neighbours, this header is given an explicit colour argument; the same is
        // done for the "总" header of id 5.
        jinQiuNum.add(new StyleString("场均", 0xff333333));
        // The goal-count columns run 0 to 6 and then "7+", so together with "赛" and "场均" the row
        // has 10 columns.
        jinQiuNum.add(new StyleString("0球"));
        jinQiuNum.add(new StyleString("1球"));
        jinQiuNum.add(new StyleString("2球"));
        jinQiuNum.add(new StyleString("3球"));
        jinQiuNum.add(new StyleString("4球"));
        jinQiuNum.add(new StyleString("5球"));
        jinQiuNum.add(new StyleString("6球"));
        jinQiuNum.add(new StyleString("7+"));
        footBallHeaderMap.put(ID_JinQiu_Num, jinQiuNum);

        List<StyleString> jinqiuTime = new ArrayList<StyleString>();
        jinqiuTime.add(new StyleString("赛"));
        jinqiuTime.add(new StyleString("总", 0xff333333));
        // Six 15-minute buckets from 0 to 90. The tip for id 5 notes that the first bucket
        // excludes 15′00″.
        jinqiuTime.add(new StyleString("0-15"));
        jinqiuTime.add(new StyleString("16-30"));
        jinqiuTime.add(new StyleString("31-45"));
        jinqiuTime.add(new StyleString("46-60"));
        jinqiuTime.add(new StyleString("61-75"));
        jinqiuTime.add(new StyleString("76-90"));
        footBallHeaderMap.put(ID_jinQiu_Time, jinqiuTime);

        List<StyleString> faPai = new ArrayList<StyleString>();
        faPai.add(new StyleString("赛"));
        faPai.add(new StyleString("角球"));
        faPai.add(new StyleString("场均"));
        faPai.add(new StyleString("罚牌"));
        faPai.add(new StyleString("场均"));
        footBallHeaderMap.put(ID_FaPai, faPai);

        List<StyleString> panLu = new ArrayList<StyleString>();
        panLu.add(new StyleString("赛"));
        panLu.add(new StyleString("赢盘"));
        panLu.add(new StyleString("输盘"));
        panLu.add(new StyleString("大"));
        panLu.add(new StyleString("小"));
        footBallHeaderMap.put(ID_PanLu, panLu);

        // Four columns: "赛" followed by three "-" headers.
        List<StyleString> saiGuo = new ArrayList<StyleString>();
        saiGuo.add(new StyleString("赛"));
        saiGuo.add(new StyleString("-"));
        saiGuo.add(new StyleString("-"));
        saiGuo.add(new StyleString("-"));
        footBallHeaderMap.put(ID_SaiGuo, saiGuo);

        //篮球专用
        List<StyleString> fenCha = new ArrayList<StyleString>();
        fenCha.add(new StyleString("赛"));
        fenCha.add(new StyleString("≤5"));
        fenCha.add(new StyleString("6-10"));
        fenCha.add(new StyleString("11-15"));
        fenCha.add(new StyleString("16-20"));
        fenCha.add(new StyleString("21-25"));
        fenCha.add(new StyleString("≥26"));
        footBallHeaderMap.put(ID_FenCha, fenCha);

        List<StyleString> danJie = new ArrayList<StyleString>();
        danJie.add(new StyleString("场均"));
        danJie.add(new StyleString("1节"));
        danJie.add(new StyleString("2节"));
        danJie.add(new StyleString("3节"));
        danJie.add(new StyleString("4节"));
        danJie.add(new StyleString("加时"));
        footBallHeaderMap.put(ID_DanJie, danJie);
    }

    public static List<StyleString> getHeaderList(int id) {
        // For an id with no list, such as 11, the map returns null, and that null is what
        // DefaultV.listV receives.
        return DefaultV.listV(footBallHeaderMap.get(id));
    }

    /**
     * Returns the tip for ids 1 to 7, some containing "\n" line breaks. Id 8 reaches the empty
     * branch and, like any unknown id, falls through to "".
     */
    public static String getTip(int id) {
        if (id == ID_OuZhi) {
            return "指数参考365初盘,一场比赛的三项赔率值，\n由低到高对应首次末赔";
        } else if (id == ID_RangQiu) {
            return "指数参考bet365初盘,让球一方赢盘为上盘\n，输盘为下盘";
        } else if (id == ID_DaXiao) {
            return "指数参考bet365初盘,对应数值均为场次";
        } else if (id == ID_JinQiu_Num) {
            return "统计球队单场比赛进球个数,进球数=主队进\n球+客队进球";
        } else if (id == ID_jinQiu_Time) {
            return "统计不同时间段的得失球,00′-15′不含15′00′′";
        } else if (id == ID_FaPai) {
            return "黄牌计为1,红牌计为2，两黄加1红计为3";
        } else if (id == ID_PanLu) {
            return "指数参考365初盘,统计对应均为场次";
        } else if (id == ID_SaiGuo) {

        }
        return "";
    }
}
