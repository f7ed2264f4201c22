/* Stand-in for the ZH band SDK's DrinkInfo: the band's drink reminder. */
package com.zjw.zhbraceletsdk.bean;

public class DrinkInfo {
    private boolean drinkEnable;
    private int drinkStartHour, drinkStartMin, drinkEndHour, drinkEndMin, drinkPeriod;

    public DrinkInfo copy() {
        DrinkInfo c = new DrinkInfo();
        c.drinkEnable = drinkEnable;
        c.drinkStartHour = drinkStartHour;
        c.drinkStartMin = drinkStartMin;
        c.drinkEndHour = drinkEndHour;
        c.drinkEndMin = drinkEndMin;
        c.drinkPeriod = drinkPeriod;
        return c;
    }

    public boolean getDrinkEnable() {
        return drinkEnable;
    }

    public void setDrinkEnable(boolean enable) {
        drinkEnable = enable;
    }

    public int getDrinkStartHour() {
        return drinkStartHour;
    }

    public void setDrinkStartHour(int hour) {
        drinkStartHour = hour;
    }

    public int getDrinkStartMin() {
        return drinkStartMin;
    }

    public void setDrinkStartMin(int min) {
        drinkStartMin = min;
    }

    public int getDrinkEndHour() {
        return drinkEndHour;
    }

    public void setDrinkEndHour(int hour) {
        drinkEndHour = hour;
    }

    public int getDrinkEndMin() {
        return drinkEndMin;
    }

    public void setDrinkEndMin(int min) {
        drinkEndMin = min;
    }

    public int getDrinkPeriod() {
        return drinkPeriod;
    }

    public void setDrinkPeriod(int hours) {
        drinkPeriod = hours;
    }
}
