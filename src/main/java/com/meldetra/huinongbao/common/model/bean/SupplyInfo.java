/*
 * Holds a supply being published together with its draft state: the supply data, a JSON list of
 * chosen media, a main picture, an edit time, a supply type and display flags. setMainPic turns
 * the main picture into a URI string. Two converters turn the draft into list-item beans for the
 * user's supply list, using mainPic and a generated title when the supply lacks a picture URL or a
 * title. Both converters read supply directly, so it must be set before either is called.
 */
package com.meldetra.huinongbao.common.model.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meldetra.huinongbao.home.model.bean.SupplyNewDTO;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.supply.bean.MineSupplyListResponseDto;
import com.meldetra.huinongbao.transaction.model.bean.FreightTemplate;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* 发布的供应信息
*/

public class SupplyInfo implements Serializable {

    private static final long serialVersionUID = -6076816537449847343L;

    private SupplyNewDTO supply;

    /**
     * JSON text of a LocalMedia list; getMainPictureUrl parses it again on each call.
     */
    private String imgList;     //图片列表json
    private String mainPic;     //主图片
    /**
     * Copied into userLastRefreshTime by toMySupplyItemBeanNew.
     */
    public long editTime;       //编辑的时间
    private int supplyType;     //类型

    private boolean showServiceArea;    //显示服务区域
    private boolean isRequirSpec;   //是否必填规格
    private boolean isShowSpec; //规格的切换

    public boolean white;

    public SupplyInfo() {
    }


    /**
     * Returns the path of the first entry whose isPicture() is true. It returns null when imgList
     * is null or empty, parses to null, or holds no picture. The local list shadows the field,
     * which is why the parse call reads this.imgList.
     */
    private String getMainPictureUrl() {
        String url = null;
        if (!TextUtils.isEmpty(imgList)) {
            List<LocalMedia> imgList = JSON.parseObject(this.imgList, new TypeReference<List<LocalMedia>>() {
            });
            if (imgList != null) {
                for (LocalMedia temp : imgList) {
                    if (temp.isPicture()) {
                        url = temp.getPath();
                        break;
                    }
                }
            }
        }
        return url;

    }

    public String getImgList() {
        return imgList;
    }

    public SupplyNewDTO getSupply() {
        return supply;
    }

    public int getSupplyType() {
        return supplyType;
    }

    public boolean isRequirSpec() {
        return isRequirSpec;
    }

    public boolean isShowServiceArea() {
        return showServiceArea;
    }

    public boolean isShowSpec() {
        return isShowSpec;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public void setMainPic(String mainPic) {
        // The raw value is stored first, so it stays in place when the file conversion below
        // throws.
        this.mainPic = mainPic;
        if (!TextUtils.isEmpty(mainPic)) {
            String picPath = mainPic.toLowerCase();
            // 如果本地图片路径，需要转换为uri(文件访问路径)
            if (picPath.startsWith("http://")
                || picPath.startsWith("https://")
                || picPath.startsWith("file://")) {
                this.mainPic = mainPic;
            } else {
                try {
                    File file = new File(mainPic);
                    Uri uriPath = Uri.fromFile(file);
                    this.mainPic = uriPath.toString();
                } catch (Exception e) {
                }
            }
        }
    }

    public void setRequirSpec(boolean requirSpec) {
        isRequirSpec = requirSpec;
    }

    public void setShowServiceArea(boolean showServiceArea) {
        this.showServiceArea = showServiceArea;
    }

    public void setShowSpec(boolean showSpec) {
        isShowSpec = showSpec;
    }

    public void setSupply(SupplyNewDTO supply) {
        this.supply = supply;
    }

    public void setSupplyType(int supplyType) {
        this.supplyType = supplyType;
    }

    public MineSupplyListResponseDto toMySupplyItemBean() {
        // Builds a draft entry with fixed state 5, supplyId 0 and isDraft true; a null sellType is
        // read as 0.
        MineSupplyListResponseDto myself = new MineSupplyListResponseDto();
        myself.setSellType(supply.getSellType() != null ? supply.getSellType() : 0);
        myself.setCateId(supply.getCateId());
        myself.setState(5);
        myself.setSupplyId(0L);
        myself.setIsDraft(true);
        myself.setMainPicUrl(supply.getProductPicUrl());
        // The product picture URL comes first, and mainPic is used only when that URL is null or
        // empty; the title falls back to genearteTitle the same way.
        if(TextUtils.isEmpty(myself.getMainPicUrl())){
            myself.setMainPicUrl(mainPic);
        }
        myself.setTitle(supply.getTitle());
        if(TextUtils.isEmpty(myself.getTitle())){
            myself.setTitle(supply.genearteTitle());
        }
        myself.setUnit(supply.getUnit());
        // Only the first price tier is shown; with no tiers the price is left unset.
        if(supply.getPrices() != null && supply.getPrices().size()>0){
            myself.setPrice(supply.getPrices().get(0).getPrice());
        }
        List<MineSupplyListResponseDto.ButtonsBean> mButtonsBeans = new ArrayList<>();
        MineSupplyListResponseDto.ButtonsBean updateButton = new MineSupplyListResponseDto.ButtonsBean();
        // The button keys are the enum values in upper case: one button to continue publishing and
        // one to delete, in that order.
        updateButton.setKey(MineSupplyListResponseDto.ButtonEnum.UPDATE_SUPPLY.getValue().toUpperCase());
        updateButton.setEnabled(true);
        updateButton.setTitle("继续发布");
        mButtonsBeans.add(updateButton);

        MineSupplyListResponseDto.ButtonsBean deleteButton = new MineSupplyListResponseDto.ButtonsBean();
        deleteButton.setKey(MineSupplyListResponseDto.ButtonEnum.DELETE.getValue().toUpperCase());
        deleteButton.setEnabled(true);
        deleteButton.setTitle("删除");
        mButtonsBeans.add(deleteButton);

        myself.setButtons(mButtonsBeans);
        return myself;
    }

    public MySupplyItemBeanNew toMySupplyItemBeanNew() {
        MySupplyItemBeanNew myself = new MySupplyItemBeanNew();
        // Follows the same fallbacks as toMySupplyItemBean for the newer bean, and adds the supply
        // type, formatted category id, edit time, agency flag, postage and specifications.
        myself.simpleSupplyResponseDto = null;
        myself.type = supplyType;
        myself.sellType = supply.getSellType() != null ? supply.getSellType() : 0;
        myself.cateId = StringUtils.formatCateId(supply.getCateId());
        myself.state = 5;
        myself.isUncomplete = false;
        myself.userLastRefreshTime = editTime;
        // agencySell is copied only when non-null; otherwise the bean's field is left untouched.
        if (supply.getAgencySell() != null){
            myself.agencySell = supply.getAgencySell();
        }
        if(supply.getFreightTemplate() != null){
            // Only the postage is carried into a new FreightTemplate; the template's other fields
            // are not copied.
            myself.freightTemplateInfo = new FreightTemplate();
            myself.freightTemplateInfo.setPostage(supply.getFreightTemplate().getPostage());
        }


        myself.mainPicUrl = supply.getProductPicUrl();
        if(TextUtils.isEmpty(myself.mainPicUrl)){
            myself.mainPicUrl = mainPic;
        }
        myself.title = supply.getTitle();
        if(TextUtils.isEmpty(myself.title)){
            myself.title = supply.genearteTitle();
        }
        myself.setSpecs(supply.getSpecifications());
        myself.unit = supply.getUnit();
        if(supply.getPrices() != null && supply.getPrices().size()>0){
            // The first tier's price passes through formatPrice and then parseDouble into the
            // bean's numeric price; with no tiers it stays unset.
            myself.price = StringUtils.parseDouble(StringUtils.formatPrice(supply.getPrices().get(0).getPrice()));
        }

        return myself;
    }
}
