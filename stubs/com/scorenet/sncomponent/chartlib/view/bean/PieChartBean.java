// Stand-in for the maker's chart library fork com.scorenet.sncomponent.chartlib (not served by any registry): one
// slice of a PieChart.
package com.scorenet.sncomponent.chartlib.view.bean;

public class PieChartBean {
    private float num;
    private String name;

    public PieChartBean(float num, String name) {
        this.num = num;
        this.name = name;
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
