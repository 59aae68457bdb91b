package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.entity.Entity;

/**
 * Subclasses Entity without adding members, so it carries only what Entity defines.
 */
public class EntityEvent extends Entity {
}
