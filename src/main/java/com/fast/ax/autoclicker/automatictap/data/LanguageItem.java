package com.fast.ax.autoclicker.automatictap.data;

/**
 * One choice of the language lists: its code as stored under "settings.language" (empty for the
 * system language), its name in that language, and whether it is the selected one.
 */
public class LanguageItem {
    private String locale;
    private String name;
    private boolean select;

    public LanguageItem(String locale, String name) {
        this.locale = locale;
        this.name = name;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
