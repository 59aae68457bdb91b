package com.meldetra.huinongbao.im.event;

/**
 * Asks the one-to-one chat to toggle its evaluation panel (hide it when shown, otherwise load the
 * evaluation menus).
 */
public class EvaluationActionEvent {
}
