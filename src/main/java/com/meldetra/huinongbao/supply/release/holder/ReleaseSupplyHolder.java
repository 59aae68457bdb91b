/*
 * Declares an empty class with no declared members.
 */
package com.meldetra.huinongbao.supply.release.holder;

public class ReleaseSupplyHolder{

}
