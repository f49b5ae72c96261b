package app.ui.attrs;

import tv.goodtv.rpg.R;

/*
    Attribute id arrays of styleable declarations.
 */
public final class AttrIds {

    /**
     * These arrays are public and mutable, so writing into one changes it for every reader. Ids
     * stay ascending.
     */
    public static final int[] firstAttrIds = new int[]
            {
                    2130903090, 2130903091
            };

    public static final int[] secondAttrIds = new int[]
            {
                    2130903092, 2130903093
            };

    public static final int[] thirdAttrIds = new int[]
            {
                    2130903912, 2130903913
            };

    // TextInputView's start icon, end icon and hint: res/values/public.xml pins these ids
    // (0x7f0103e4-e6; aapt makes attr the first type, so the old 0x7f0303e4-e6 cannot be kept)
    public static final int[] textInputViewAttrIds = new int[]
            {
                    R.attr.startIcon, R.attr.endIcon, R.attr.hint
            };

}
