/*
 * Maps a grade code from 0 to 3 to its label; any other code gives the same label as 0.
 */
package com.meldetra.huinongbao.live.util;

public class GradeLabel {

  public static String getGradeLabel(int grade){

    String label = "正常规格";
    switch (grade){
      case 0:
        label = "正常规格";
        break;
      case 1:
        label = "批发";
        break;
      case 2:
        label = "一件代发";
        break;
      case 3:
        label = "产地代办";
        break;
      default:
        break;
    }
    return label;
  }
}
