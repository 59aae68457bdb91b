/*
 * Declares one action with no arguments or result, run through execute.
 */
package com.dalvetro.common.utils;

public interface Callback {

    void execute();

}
