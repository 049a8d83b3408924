package com.yb.ballworld.baselib.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the chat emoji: the whole list, or split into pages for the paged picker.
 */
public class EmojiDataProvider {
    /** Emoji on one page of the paged picker. */
    public static final int PAGE_SIZE = 20;
    /** Emoji on one page of the landscape picker: two rows of 13. */
    public static final int LANDSCAPE_PAGE_SIZE = 26;

    public static List<String> providerEmoji() {
        return SystemEmoji.getEmojis();
    }

    public static List<EmojiData> providerEmojiData() {
        List<String> all = providerEmoji();
        List<EmojiData> pages = new ArrayList<>();
        for (int i = 0; i < all.size(); i += PAGE_SIZE) {
            EmojiData page = new EmojiData();
            page.setData(new ArrayList<>(all.subList(i, Math.min(all.size(), i + PAGE_SIZE))));
            pages.add(page);
        }
        return pages;
    }

    public static List<EmojiData> providerLandscapeEmojiData() {
        List<String> all = providerEmoji();
        List<EmojiData> pages = new ArrayList<>();
        for (int i = 0; i < all.size(); i += LANDSCAPE_PAGE_SIZE) {
            EmojiData page = new EmojiData();
            page.setData(new ArrayList<>(all.subList(i, Math.min(all.size(), i + LANDSCAPE_PAGE_SIZE))));
            pages.add(page);
        }
        return pages;
    }
}
