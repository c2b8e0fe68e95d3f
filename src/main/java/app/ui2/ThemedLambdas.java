package app.ui2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Each field pairs a fixed integer key with one slot object. All four are built once when the
 * class loads and then shared.
 */
public abstract class ThemedLambdas {
    public static final ComposableLambdaImpl cardLambda;
    public static final ComposableLambdaImpl dialogLambda;
    public static final ComposableLambdaImpl sheetLambda;
    public static final ComposableLambdaImpl toolbarLambda;

    static {
        ComposeLambdaSwitch composeLambdaSwitch = ComposeLambdaSwitch.itemSlot;
        toolbarLambda = new ComposableLambdaImpl(-934880101, false, composeLambdaSwitch);
        ComposeLambdaSwitch composeLambdaSwitch2 = ComposeLambdaSwitch.unusedSlot;
        cardLambda = new ComposableLambdaImpl(978450417, false, composeLambdaSwitch2);
        ListItemSlot listItemSlot = ListItemSlot.spacerItem;
        dialogLambda = new ComposableLambdaImpl(653870394, false, listItemSlot);
        ListItemSlot listItemSlot2 = ListItemSlot.contentItem;
        sheetLambda = new ComposableLambdaImpl(680437200, false, listItemSlot2);
    }
}
