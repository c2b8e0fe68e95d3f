package K7

import app.api.BaseEventViewModel

/** The custom operation screen's view model: runs the operation requests and sends their loading events. */
class CustomOperationViewModel : BaseEventViewModel()
