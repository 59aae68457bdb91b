package com.meldetra.huinongbao.chat.uikit.session.emoji;

/**
 * Told what the user picks in the emoji panel: an emoji key ("/DEL" for the delete key) or a sticker.
 */
public interface EmojiActionListener {

    void onEmojiSelected(String key);

    void onStickerSelected(String category, String item);

    default void onCategoryChanged(String category) {
    }
}
