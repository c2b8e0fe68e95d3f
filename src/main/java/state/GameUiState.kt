package state

/** The texts of the game screen and whether a play is being sent. */
data class GameUiState(
    val title: String,
    val headerText: String,
    val subtitleText: String,
    val descriptionText: String,
    val infoText: String,
    val hintText: String,
    val labelText: String,
    val messageText: String,
    val isLoading: Boolean,
)
