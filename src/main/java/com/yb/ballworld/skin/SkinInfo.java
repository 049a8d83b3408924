package com.yb.ballworld.skin;

/**
 * 服务端下发的皮肤包: 开关 skinSwitch ("1" 开), 类型 skinType ("1" 世界杯, "2" 电竞), 包名和下载地址;
 * isOpen 是用户自己的开关, 存在本地。
 */
public class SkinInfo {
    public int id;
    public String skinName;
    public String skinUrl;
    public String skinType;
    public String skinSwitch;
    public boolean isOpen = true;
}
