/*
 * Binds editable key/value rows into a list, keeps a map of rows whose key clashes with another
 * row's key or with a preset name, and paints the names of clashing rows red. Each manual row gets
 * text watchers that write typed text back into its bean and re-run the clash check over the rows,
 * while other rows expose their value field as a click target instead. Preset names come from
 * setSpecifics and are used only for clash checks. Touching a manual field drops focus from the
 * last focused field and, after a short delay, focuses the touched one and opens the soft
 * keyboard, so one field at a time is focusable.
 */
package com.meldetra.huinongbao.supply.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.supply.bean.AdvancedEditBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.widget.misc.HnMarkColorEditText;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvancedEditAdapter extends BaseQuickAdapter2<AdvancedEditBean,BaseViewHolder2> {


    //重复的key，按条目id记录
    private Map<Integer,String> errorKeys;

    //tag数据
    private List<AdvancedEditBean> presetBeans;

    //记录当前焦点位置
    private EditText focusedEdit;


    private Context context;

    public AdvancedEditAdapter(Context context) {
        super(R.layout.item_supply_advanced_edit);
        errorKeys = new HashMap<>();
        presetBeans = new ArrayList<>();
        this.context = context;
    }

    public boolean hasErrors(){
        return errorKeys.size() != 0;
    }

    public boolean isNoFocusedEdit() {
        return focusedEdit == null;
    }

    /**
     *  查找是否key 重复
     * @param key
     * @return
     */
    private boolean isDuplicateKey(String key,int id){
        // Adapter rows and presets are merged so one loop checks both sources; the row asking is
        // skipped by id, so a row never clashes with itself, and other rows with an empty key
        // never count. Example: rows id 1 and id 2 both keyed "color" make isDuplicateKey("color",
        // 2) true.
        List<AdvancedEditBean> allData = new ArrayList<>();
        allData.addAll(getData());
        if(presetBeans != null && !presetBeans.isEmpty())
            allData.addAll(presetBeans);
        for(AdvancedEditBean item : allData){
            //不能跟自定义相同,名字不能和预设参数相同
            if(!TextUtils.isEmpty(item.editKey) && item.id != id && item.editKey.equals(key)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, final AdvancedEditBean item) {
        final HnMarkColorEditText nameEt = helper.getView(R.id.et_edit_name);
        final HnMarkColorEditText valueEt = helper.getView(R.id.et_edit_value);
        final TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The bean is updated before the checks so that they, and the loop below, see the
                // new text.
                item.editKey = s.toString();
                if(isDuplicateKey(s.toString(),item.id)){
                    // Only the first mark stores a key, so later edits that still clash leave the
                    // recorded text as it was.
                    if(!errorKeys.containsKey(item.id)){
                        //尚未记录，添加错误key
                        errorKeys.put(item.id,item.editKey);
                    }
                    nameEt.setTextColor(Color.RED);
                }else{
                    if(errorKeys.containsKey(item.id)){
                        //合法key，清除错误key
                        errorKeys.remove(item.id);
                    }
                    nameEt.setTextColor(Color.parseColor("#444444"));
                }
                // Other rows marked for this row's old name are cleared once they clash no more.
                for (int i = 0; i < getData().size(); i++) {
                    AdvancedEditBean other = getData().get(i);
                    // Example: rows 1 and 2 are both "size" and both marked; row 2 is edited to
                    // "sizes", so its own check unmarks it and this loop finds row 1 no longer
                    // clashes, unmarks it and redraws it at its adapter position, offset by the
                    // header count.
                    if (errorKeys.containsKey(other.id) && !isDuplicateKey(other.editKey, other.id)) {
                        errorKeys.remove(other.id);
                        notifyItemChanged(i + getHeaderLayoutCount());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        final TextWatcher valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.editValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // The tag holds the watcher added in an earlier bind of this recycled view; removing it
        // before the setText calls below keeps those calls from writing this row's text into the
        // bean of the row the view showed before.
        nameEt.removeTextChangedListener((TextWatcher) nameEt.getTag());
        valueEt.removeTextChangedListener((TextWatcher) valueEt.getTag());

        // Empty keys and values are set to "" so a recycled view does not keep the previous row's
        // text.
        if(!TextUtils.isEmpty(item.editKey)){
            helper.setText(R.id.et_edit_name,item.editKey);
        }else{
            helper.setText(R.id.et_edit_name,"");
        }
        if(!TextUtils.isEmpty(item.editValue)){
            helper.setText(R.id.et_edit_value,item.editValue);
        }else{
            helper.setText(R.id.et_edit_value,"");
        }

        // Color is taken from the map here, since no watcher is attached while the text is being
        // set.
        if(errorKeys.containsKey(item.id)){
            nameEt.setTextColor(Color.RED);
        }else{
            nameEt.setTextColor(Color.parseColor("#444444"));
        }

        // Watchers are attached only after the text is set, so binding itself never triggers a
        // clash check.
        if(item.isManual){
            // Returning false lets the touch continue to the field; the 200 ms delay places the
            // new focus after clearFocus has made the old field unfocusable.
            nameEt.setOnTouchListener((v, event) -> {
                clearFocus();
                nameEt.postDelayed(() ->{
                    focusEdit(nameEt);
                },200);
                return false;
            });
            nameEt.addTextChangedListener(nameWatcher);
            nameEt.setTag(nameWatcher);

            valueEt.setOnTouchListener((v,event) -> {
                clearFocus();
                valueEt.postDelayed(() -> {
                    focusEdit(valueEt);
                },200);
                return false;
            });

            valueEt.addTextChangedListener(valueWatcher);
            valueEt.setTag(valueWatcher);
            //移除value的事件监听
            helper.removeClickListener(R.id.et_edit_value);
        }else{
            // Touch listeners are cleared because a recycled view may come from a manual row; no
            // watcher is added either, and value taps are reported through the adapter's child
            // click listener.
            nameEt.setOnTouchListener(null);
            valueEt.setOnTouchListener(null);
            helper.addOnClickListener(R.id.et_edit_value);
        }
        // The delete icon is reported for every row, manual or not.
        helper.addOnClickListener(R.id.iv_edit_delete);

        List<String> patterns = item.keywords;
        // Keyword marking runs only when the item has at least one keyword.
        if(patterns != null && patterns.size() > 0){
            nameEt.addPatterns(item.keywords);
            nameEt.applyMarks();
            valueEt.addPatterns(item.keywords);
            valueEt.applyMarks();
        }
    }

    /**
     * Records the field so clearFocus can later make it unfocusable again.
     */
    private void focusEdit(EditText editText) {
        focusedEdit = editText;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //获取焦点
        editText.requestFocus();
        //打开软键盘
        UiUtil.showSoftInput(editText);
    }

    /**
     * After this, isNoFocusedEdit returns true; the field keeps its text but can no longer take
     * focus until touched again.
     */
    public void clearFocus() {
        if(focusedEdit != null) {
            disableFocus(focusedEdit);
            focusedEdit = null;
        }
    }

    /**
     * If thisId is marked, it is simply unmarked. Otherwise the other adapter rows (presets are
     * not checked) whose non-empty key equals key are counted, and if exactly one such row exists
     * and it is marked, it is unmarked, since two or more would still clash among themselves.
     * Example: row 3 "weight" is marked and refreshKeyError("weight", 5) is called for unmarked
     * row 5, so the count is 1, fixId is 3 and row 3 is unmarked. No row is redrawn here.
     */
    public void refreshKeyError(String key,int thisId) {
        if(errorKeys.containsKey(thisId)){
            errorKeys.remove(thisId);
        }else{
            int sameKeyCount = 0;//重复key计数
            int fixId = -1; //重复key对应的id
            List<AdvancedEditBean> allData = getData();
            for(AdvancedEditBean item : allData){
                //不能跟自定义相同,名字不能和预设参数相同
                if(!TextUtils.isEmpty(item.editKey) && item.id != thisId && item.editKey.equals(key)){
                    sameKeyCount += 1;
                    fixId = item.id;
                }
            }
            if(sameKeyCount == 1 && fixId != -1 && errorKeys.containsKey(fixId)){
                errorKeys.remove(fixId);  //没有去掉的，直接去掉
            }
        }
    }

    /**
     * Checks against both adapter rows and presets; it only ever adds a mark and never redraws a
     * row.
     */
    public void markKeyError(String key,int thisId) {
        if(isDuplicateKey(key,thisId)){
            if(!errorKeys.containsKey(thisId)){
                //尚未记录，添加错误key
                errorKeys.put(thisId,key);
            }
        }
    }

    private void disableFocus(EditText editText){
        editText.setFocusable(false);
    }

    /**
     * 设置预设参数
     * @param specifics 高级编辑参数
     */
    public void setSpecifics(List<SupplySpecificDTO> specifics) {
        // A null or empty list leaves no presets. Each preset carries the specific id and its name
        // as editKey, the field isDuplicateKey compares.
        presetBeans = new ArrayList<>();
        if(specifics != null && !specifics.isEmpty()){
            for(SupplySpecificDTO specific : specifics){
                AdvancedEditBean bean = new AdvancedEditBean();
                bean.specificId = specific.getSpecificId();
                bean.editKey = specific.getSpecificName();
                presetBeans.add(bean);
            }
        }
    }
}
