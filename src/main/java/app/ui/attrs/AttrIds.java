package app.ui.attrs;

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

    public static final int[] fourthAttrIds = new int[]
            {
                    2130904036, 2130904037, 2130904038
            };

}
