/*
 * Builds four shared R0.a_2 values once at class load, each from a fixed int key and false. Two
 * take ComposeLambdaSwitch constants and two take ListItemSlot constants.
 */
package app.ui2;

public abstract class ThemedLambdas {
    public static final R0.a_2 cardLambda;
    public static final R0.a_2 dialogLambda;
    public static final R0.a_2 sheetLambda;
    public static final R0.a_2 toolbarLambda;

    static {
        ComposeLambdaSwitch composeLambdaSwitch = ComposeLambdaSwitch.itemSlot;
        toolbarLambda = new R0.a_2(-934880101, composeLambdaSwitch, false);
        ComposeLambdaSwitch composeLambdaSwitch2 = ComposeLambdaSwitch.unusedSlot;
        cardLambda = new R0.a_2(978450417, composeLambdaSwitch2, false);
        // From here the second argument changes type, from ComposeLambdaSwitch to ListItemSlot.
        ListItemSlot listItemSlot = ListItemSlot.spacerItem;
        dialogLambda = new R0.a_2(653870394, listItemSlot, false);
        ListItemSlot listItemSlot2 = ListItemSlot.contentItem;
        sheetLambda = new R0.a_2(680437200, listItemSlot2, false);
    }
}
