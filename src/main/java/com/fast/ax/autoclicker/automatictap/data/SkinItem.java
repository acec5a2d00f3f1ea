package com.fast.ax.autoclicker.automatictap.data;

/**
 * One point skin of the skin screen: its index (0..23, the value stored as "custom_skin_selected")
 * and whether it still needs VIP. The list is saved as JSON under "custom_skins".
 */
public class SkinItem {
    public int index;
    public boolean locked;
}
