// Part of the working replacement for an outside icon-request library (see RequestManager).
package com.request.manager;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/** One installed launcher app that the icon pack lacks. */
public class AppInfo {
    private final String label;
    private final ComponentName component;
    private final Drawable icon;
    private boolean selected;

    AppInfo(String label, ComponentName component, Drawable icon) {
        this.label = label;
        this.component = component;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public ComponentName getComponent() {
        return component;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
