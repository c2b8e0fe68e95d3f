package common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.compose.invokeComposable
import app.ui2.IconTextButton
import app.ui2.SearchBar

/** The app's form controls (menu button, text field) for compiled-style callers that hold a Composer. */
@Suppress("UNCHECKED_CAST")
object FormControls {
    /**
     * A button with an icon before its label (app.ui2.IconTextButton), enabled unless [enabled] is false and not
     * defaulted (bit 3 of [default]); a container colour of 0 (or 16, unspecified) is the theme's.
     */
    @Suppress("UNUSED_PARAMETER")
    fun menuButton(
        text: String, modifier: Modifier?, icon: Int?, enabled: Boolean, extra: Any?, containerColor: Long, contentColor: Long,
        onClick: Function0<*>, composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        val color = if (containerColor == 0L || containerColor == 16L) null else Color(containerColor.toULong())
        IconTextButton(text, checkNotNull(icon), modifier ?: Modifier, color, default and 8 != 0 || enabled) { onClick() }
    }, composer)

    /**
     * material3 OutlinedTextField in the compiled parameter order; composable slots are compiled lambdas
     * (composer, changed) and the bits of [default] mark the defaulted parameters.
     */
    fun textField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?,
        colors: TextFieldColors?, composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) = invokeComposable({
        val single = if (default and 0x20000 != 0) false else singleLine
        OutlinedTextField(
            value, { (onValueChange as (String) -> Any?)(it) }, modifier ?: Modifier,
            if (default and 0x8 != 0) true else enabled, if (default and 0x10 != 0) false else readOnly,
            textStyle ?: LocalTextStyle.current, slot(label), slot(placeholder), slot(leadingIcon), slot(trailingIcon),
            slot(prefix), slot(suffix), slot(supportingText), if (default and 0x2000 != 0) false else isError,
            visualTransformation ?: VisualTransformation.None, keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions ?: KeyboardActions.Default, single,
            if (default and 0x40000 != 0) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            if (default and 0x80000 != 0) 1 else minLines, interactionSource,
            shape ?: OutlinedTextFieldDefaults.shape, colors ?: OutlinedTextFieldDefaults.colors(),
        )
    }, composer)

    /** The search field: [text] with [hint]; typing calls [onQueryChange], the keyboard's search calls [onSearch]. */
    fun searchBar(text: String, hint: String, onQueryChange: Function1<*, *>, onSearch: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int) =
        invokeComposable({
            SearchBar(text, { q: String -> (onQueryChange as (String) -> Any?)(q) }, { q: String -> (onSearch as (String) -> Any?)(q) }, hint)
        }, composer)

    private fun slot(content: Any?): (@Composable () -> Unit)? =
        (content as? (Composer, Int) -> Unit)?.let { f -> { f(currentComposer, 0) } }
}
