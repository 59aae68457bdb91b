package com.dalvetro.widget.luckpicture.widget.longimage;

/**
 * Factory for image decoder instances.
 */
public interface DecoderFactory<T> {
    /**
     * Creating a decoder may fail with these reflection exceptions.
     */
    T make() throws IllegalAccessException, InstantiationException;
}
