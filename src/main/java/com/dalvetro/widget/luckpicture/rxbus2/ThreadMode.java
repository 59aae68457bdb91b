package com.dalvetro.widget.luckpicture.rxbus2;

/** Where RxBus delivers an event: on the posting thread or on the main thread. */
public enum ThreadMode {
    CURRENT_THREAD, MAIN
}
