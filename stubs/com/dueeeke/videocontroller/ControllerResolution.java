// Stand-in for the DKPlayer fork's (com.dueeeke) ControllerResolution: one definition name offered by
// the resolution options view.
package com.dueeeke.videocontroller;

public class ControllerResolution {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
