/*
 * Carries an int progress value that the setter can change.
 */
package com.meldetra.huinongbao.event;

public class ProgressEvent {

    private int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
