/*
 * Packs three actions into one function object whose nine fields are stored untyped and cast only
 * inside invoke, so a wrong type surfaces as a ClassCastException when the lambda runs rather than
 * when it is built. The kind fixed at construction picks the branch. List filling and filter
 * application return Unit, while text validation returns an error key or an empty string. Any kind
 * other than 0 or 1 takes the filter branch.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.booking.item.FormElementData
import app.config2.AppSettings
import app.flow3.ImagePicker
import app.premi.ScreenContent
import app.flow2.FieldValidators
import app.flow2.SequenceCounter
import app.forms.ContactRecord
import app.forms.FilterState
import app.forms.ItemGroups
import app.forms.ItemListState
import app.compose.ui.checkSideEffects
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat

// One lambda class for three call sites, chosen by [kind]:
// 0 fills the drawer list, 1 validates a text field value, 2 applies the selected filter.
class DrawerActionLambda(
    private val items: Any,
    private val itemsState: Any,
    private val provider: Any,
    private val config: Any,
    private val onSelect: Any,
    private val onItem: Any,
    private val scope: Any,
    private val onClose: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Used for the filter action: it maps its typed arguments onto the untyped fields and fixes
     * kind to 2.
     */
    constructor(
        config: MutableState<Any?>,
        onItem: MutableState<Any?>,
        onClose: MutableState<Any?>,
        items: FilterState,
        itemsState: ItemListState,
        scope: CoroutineScope,
        onSelect: SequenceCounter,
        provider: ImagePicker,
    ) : this(items, itemsState, provider, config, onSelect, onItem, scope, onClose, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // LazyListScope
            0 -> {
                // count equals the list size, so every index handed to lazyItemContent is in
                // range.
                val list = items as ArrayList<*>
                (p1 as LazyListScope).items(
                    count = list.size,
                    itemContent = lazyItemContent(
                        list, itemsState as ItemGroups,
                        provider as AppSettings, config as ContactRecord,
                        onSelect as (Any?) -> Unit, onItem as (Any?) -> Unit,
                        scope as CoroutineScope, onClose as DrawerState,
                    ),
                )
                Unit
            }

            1 -> {
                val value = p1 as TextFieldValue
                val text = value.annotatedString
                val field = items as FormElementData

                // Length is checked before FieldValidators, so a value failing both checks reports
                // the itemsState key.
                val key = when {
                    !field.isLengthValid(text.text) -> {
                        itemsState as String
                    }

                    !FieldValidators.check(text.text) -> {
                        provider as String
                    }

                    else -> {
                        checkSideEffects(
                            config as SimpleDateFormat,
                            onSelect as State<List<FormElementData>>,
                            onItem as MutableState<Boolean>,
                            scope as MutableState<Boolean>,
                            onClose as MutableState<Boolean>,
                            field,
                            text.text,
                        )
                        // Side effects run on the text first, then the field stores the whole
                        // TextFieldValue, and the empty string is returned in place of an error
                        // key.
                        field.updateValue(value); ""
                    }
                }
                key
            }

            else -> {
                // This is only a type check: the string itself is not used, and a non-String
                // argument throws.
                p1 as String
                val selectedFilter = (items as FilterState).selectedFilter
                // Reads the selected filter at call time, so each invocation applies whatever
                // filter is selected then, with a final false flag.
                ScreenContent.applyFilter(
                    scope as CoroutineScope, itemsState as ItemListState,
                    provider as ImagePicker, config as MutableState<Boolean>,
                    onSelect as SequenceCounter, onItem as MutableState<String>,
                    onClose as MutableState<String>, selectedFilter,
                    false,
                )
                Unit
            }
        }
    }
}
