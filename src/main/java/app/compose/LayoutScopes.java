package app.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/** The column and row scopes of Compose layout (ColumnScopeInstance, RowScopeInstance), which Kotlin callers see as internal. */
public final class LayoutScopes {
    public static final ColumnScope COLUMN = ColumnScopeInstance.INSTANCE;
    public static final RowScope ROW = RowScopeInstance.INSTANCE;

    private LayoutScopes() {
    }
}
