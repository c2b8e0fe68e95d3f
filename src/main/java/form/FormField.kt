package form

import androidx.compose.runtime.MutableState

/** A form field's validation state: [error] holds the message shown under the field, blank while it is valid. */
class FormField(val error: MutableState<String>)
