package com.meldetra.huinongbao.live.util;

/**
 * Maps a supply style code to its display label; codes 1 to 3 use the same labels as the cases in
 * GoodsPriceHelper.
 */
public class GradeLabel {

  public static String getGradeLabel(int grade){

    String str = "正常规格";
    switch (grade){
      case 0:
        str = "正常规格";
        break;
      case 1:
        str = "批发";
        break;
      case 2:
        str = "一件代发";
        break;
      case 3:
        str = "产地代办";
        break;
      // Any unknown code keeps the label of code 0.
      default:
        break;
    }
    return str;
  }
}
