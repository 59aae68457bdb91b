/*
 * Defines six tag types, each with a three-colour palette returned by getColors, plus a check for
 * whether a string names one of them.
 */
package com.meldetra.huinongbao;

import android.graphics.Color;

public class TagColors {
    public static enum TagType {
        TAG001("TAG001"),
        TAG002("TAG002"),
        TAG003("TAG003"),
        TAG004("TAG004"),
        TAG005("TAG005"),
        TAG006("TAG006");

        private String tag;

        private TagType(String tag) {
            this.tag = tag;
        }

        public int[] getColors() {
            int[] colors = new int[3];
            // Each constant's tag string equals its own name, so valueOf always finds the constant
            // itself; a constant with no case would leave the array at zero.
            switch (TagType.valueOf(tag)) {
                // TAG001 returns three zeros, which as colour ints are fully transparent black.
                case TAG001:
                    break;
                // TAG002 and TAG003 share one palette.
                case TAG002:
                case TAG003:
                    colors[0] = Color.parseColor("#FF442F");
                    colors[1] = Color.parseColor("#FF442F");
                    colors[2] = Color.parseColor("#FFFFFF");
                    break;
                case TAG004:
                    colors[0] = Color.parseColor("#FFF3F3");
                    colors[1] = Color.parseColor("#FF968A");
                    colors[2] = Color.parseColor("#FF442F");
                    break;
                case TAG005:
                    colors[0] = Color.parseColor("#EFF4FB");
                    colors[1] = Color.parseColor("#8A9FCC");
                    colors[2] = Color.parseColor("#4869AF");
                    break;
                case TAG006:
                    colors[0] = Color.parseColor("#FFFFFF");
                    colors[1] = Color.parseColor("#DDDDDD");
                    colors[2] = Color.parseColor("#DDDDDD");
                    break;
            }
            return colors;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Exact, case-sensitive match against each tag: "TAG004" is valid, "tag004" is not, and a
         * null tag returns false.
         */
        public static boolean isValidTag(String tag) {
            TagType values[] = TagType.values();
            for (TagType value : values) {
                if (value.getTag().equals(tag)) return true;
            }
            return false;
        }
    }
}
