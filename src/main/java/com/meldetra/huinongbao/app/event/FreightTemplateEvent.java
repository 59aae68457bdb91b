package com.meldetra.huinongbao.app.event;

/**
 * The freight templates changed.
 */
public class FreightTemplateEvent {
}
