package widgets

import androidx.compose.runtime.Composable

/** The given content, or none (null) when hide is set: for optional slots such as a text field's trailing icon. */
fun optionalContent(hide: Boolean, content: @Composable () -> Unit): (@Composable () -> Unit)? = if (hide) null else content
