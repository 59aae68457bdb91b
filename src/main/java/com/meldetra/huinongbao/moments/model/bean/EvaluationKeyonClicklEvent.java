package com.meldetra.huinongbao.moments.model.bean;

/**
 * Posted when the comment input's back/close key is used: the details screens hide the keyboard and close.
 */
public class EvaluationKeyonClicklEvent {

    private String message;

    public EvaluationKeyonClicklEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
