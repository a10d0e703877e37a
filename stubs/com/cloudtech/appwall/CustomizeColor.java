// Stand-in for the CloudTech app wall: its colours.
package com.cloudtech.appwall;

public class CustomizeColor {
    int mainThemeColor;

    public void setMainThemeColor(int color) {
        mainThemeColor = color;
    }
}
