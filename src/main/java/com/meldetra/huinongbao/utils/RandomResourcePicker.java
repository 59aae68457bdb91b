/*
 * Picks a random drawable id from one of two fixed icon arrays: twelve fruit icons and ten like
 * icons.
 */
package com.meldetra.huinongbao.utils;

import com.meldetra.huinongbao.R;

/**
 * Description: 随机资源选择器
 */

public class RandomResourcePicker {

    private static int[] fruitIconIds = new int[] {
            R.drawable.icon_animapple, R.drawable.icon_animcantaloupe,
            R.drawable.icon_animgrape, R.drawable.icon_animkiwifruit,
            R.drawable.icon_animlemon, R.drawable.icon_animmango,
            R.drawable.icon_animorange, R.drawable.icon_animpeach,
            R.drawable.icon_animpear, R.drawable.icon_animpitaya,
            R.drawable.icon_animpumpkin, R.drawable.icon_animwatrmelon
    };

    private static int[] likeIconIds = new int[] {
            R.drawable.ic_like_one, R.drawable.ic_like_two, R.drawable.ic_like_three,
            R.drawable.ic_like_four, R.drawable.ic_like_five, R.drawable.ic_like_six,
            R.drawable.ic_like_seven, R.drawable.ic_like_eight, R.drawable.ic_like_nine,
            R.drawable.ic_like_ten
    };

    /**
     * 随机获取一个水果图标
     * @return 图标资源id
     */
    public static int randomFruitIcon(){
        // Math.random() is in [0,1), so the index stays between 0 and 11. For example, 0.99 * 12 =
        // 11.88 truncates to 11.
        return fruitIconIds[(int) (Math.random()*fruitIconIds.length)];
    }

    public static int randomLikeIcon(){
        // The same scheme gives indices 0 to 9 for the ten like icons.
        return likeIconIds[(int) (Math.random() * likeIconIds.length)];
    }

}
