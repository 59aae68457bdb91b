/*
 * Holds the image reference and text for one weather display entry as five public String fields,
 * each with a getter and setter. Because the fields are public, code can also read or set them
 * directly without the accessors.
 */
package com.meldetra.huinongbao.bean;

public class WeatherInfo{
    public String Imageitem; 
    public String dataTxt; 
    public String weekTxt; 
    public String tempTxt; 
    public String detailTxt;
    
    public String getImageitem() {
        return Imageitem;
    }
    
    /**
     * The parameter differs from the field only in case, so the field is reached without a this
     * qualifier.
     */
    public void setImageitem(String imageitem) {
        Imageitem = imageitem;
    }
    
    public String getDataTxt() {
        return dataTxt;
    }
    
    public void setDataTxt(String dataTxt) {
        this.dataTxt = dataTxt;
    }
    
    public String getWeekTxt() {
        return weekTxt;
    }
    
    public void setWeekTxt(String weekTxt) {
        this.weekTxt = weekTxt;
    }
    
    public String getTempTxt() {
        return tempTxt;
    }
    
    public void setTempTxt(String tempTxt) {
        this.tempTxt = tempTxt;
    }
    
    public String getDetailTxt() {
        return detailTxt;
    }
    
    public void setDetailTxt(String detailTxt) {
        this.detailTxt = detailTxt;
    }
    
}
