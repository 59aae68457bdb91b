/*
 * Wraps one breed object in a public, mutable field set by the constructor.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.common.model.bean.BreedDTO;

/**
 * 品种
 */

public class BreedHolder {
    public BreedDTO breed;

    public BreedHolder(BreedDTO breed) {
        this.breed = breed;
    }
}
