package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Scratch-card commands: visible set uncovers the whole picture, pending set starts a new cover. */
class LoginState {
    @JvmField val visible: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val pending: MutableState<Boolean> = mutableStateOf(false)
}
