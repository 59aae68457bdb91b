package com.meldetra.huinongbao.core.event;

/**
 * An evaluation reason was picked in the chat recommendation panel.
 */
public class EvaluationReasonEvent {
}
