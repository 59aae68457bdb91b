/*
 * Serializable data for one supply offered for delivery: the supply and shop, price bounds,
 * pictures, specs and freight templates.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;

import java.io.Serializable;
import java.util.List;

public class GenerationDeliveryBean implements Serializable{
   public SupplyBean supply;
   public HnUserBean shopInfo;
   public double   minPrice;
   public double   maxPrice;
   public long   pieceId;
   public List<GenerationDeliveryPicBean> pictures;
   public String unit;
   public List<GenerationDeliverySpecBean> specs;
   /** 运费模板 */
   public List<FreightDetailBean> freightTemplates;
   public String forwardDesc;
   public long supplyId;
   public long hnUserId;



   /**
    * Computes the lowest suggestPrice over specs instead of returning the minPrice field, starting
    * from Double.MAX_VALUE; a null or empty specs list leaves that start value, so 0 is returned,
    * and specs with suggested prices 12.5 and 9.8 give 9.8.
    */
   public double getMinPrice(){
      double minPrice=Double.MAX_VALUE;
      if(specs!=null){
         for (GenerationDeliverySpecBean specBean:specs){
            minPrice= Math.min(minPrice,specBean.suggestPrice);
         }
      }
      return minPrice==Double.MAX_VALUE?0:minPrice;
   }
}
