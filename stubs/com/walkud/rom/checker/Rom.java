// Stand-in for com.walkud.rom.checker (rom-checker, not served by any registry): the known Android ROMs and the
// manufacturer each belongs to.
package com.walkud.rom.checker;

public enum Rom {
    MIUI("xiaomi"), EMUI("huawei"), Flyme("meizu"), ColorOS("oppo"), FuntouchOS("vivo"), SmartisanOS("smartisan"),
    EUI("letv"), Sense("htc"), AmigoOS("amigo"), _360OS("360"), NubiaUI("nubia"), H2OS("oneplus"), YunOS("alibaba"),
    YuLong("yulong"), SamSung("samsung"), Sony("sony"), Lenovo("lenovo"), LG("lg"), Google("google"), Other("unknown");

    private final String manufacturer;
    private String versionName;

    Rom(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getVersionName() {
        return versionName;
    }

    void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
