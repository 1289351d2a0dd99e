package com.qq.e.o.minigame.adapter;

/**
 * Holds one selectable label: an int state, a display name, and a checked flag that is the only
 * field that can change after construction.
 */
public class StateBean {
    private int state;
    private String name;
    private boolean isChecked;

    public StateBean(int state,String name,boolean isChecked){
        this.state = state;
        this.name = name;
        this.isChecked = isChecked;
    }

    public String getName() {
        return name;
    }
    public int getState(){
        return state;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public String toString() {
        return "StateBean{" +
                "state=" + state +
                ", name='" + name + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
    /**
     * StateAdapter reads this flag in bindItem to choose the checked or unchecked style, so a
     * change shows only after the adapter rebinds.
     */
    public void setChecked(boolean isChecked){
        this.isChecked = isChecked;
    }
}
