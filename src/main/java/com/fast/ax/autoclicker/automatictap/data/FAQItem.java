package com.fast.ax.autoclicker.automatictap.data;

/**
 * One entry of assets/faq.json: the names of the string resources that hold its question and its
 * answer.
 */
public class FAQItem {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
