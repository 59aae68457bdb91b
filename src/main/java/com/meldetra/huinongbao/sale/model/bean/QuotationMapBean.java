/*
 * Packs one page of quotation results: the page number and page count, the state and read filters,
 * and the list of MyQuotationBean rows.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.MyQuotationBean;

import java.util.List;

public class QuotationMapBean {

   /**
    * Leaves both page counters at 0 and the filters and list null until they are set.
    */
   public QuotationMapBean(){}

   @Override
   public String toString() {
       // Prints the list through its own toString, so every row's MyQuotationBean text ends up in
       // the output.
       return "QuotationMapBean{" +
               "currentPage=" + currentPage +
               ", totalPage=" + totalPage +
               ", state='" + state + '\'' +
               ", isRead='" + isRead + '\'' +
               ", list=" + list +
               '}';
   }

   /**
    * The arguments come in the order state, isRead, list, currentPage, totalPage, which differs
    * from the field order. The list is kept by reference, so later changes to the caller's list
    * show up here.
    */
   public QuotationMapBean(String state, String isRead, List<MyQuotationBean> list,int currentPage,int totalPage) {
      this.currentPage = currentPage;
      this.totalPage = totalPage;
      this.state = state;
      this.isRead = isRead;
      this.list = list;
   }

   public int getCurrentPage() {
      return currentPage;
   }

   public String getIsRead() {
      return isRead;
   }

   public List<MyQuotationBean> getList() {
      return list;
   }

   public String getState() {
      return state;
   }

   public int getTotalPage() {
      return totalPage;
   }

   public void setCurrentPage(int currentPage) {
      this.currentPage = currentPage;
   }

   public void setIsRead(String isRead) {
      this.isRead = isRead;
   }

   public void setList(List<MyQuotationBean> list) {
      this.list = list;
   }

   public void setState(String state) {
      this.state = state;
   }

   public void setTotalPage(int totalPage) {
      this.totalPage = totalPage;
   }

   private int currentPage;
   private int totalPage;
   private String state;
   private String isRead;

   private List<MyQuotationBean> list;

}
