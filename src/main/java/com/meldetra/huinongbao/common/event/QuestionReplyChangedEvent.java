package com.meldetra.huinongbao.common.event;

/**
 * Posted after a common question-reply entry was saved, so lists of them can reload.
 */
public class QuestionReplyChangedEvent {
}
