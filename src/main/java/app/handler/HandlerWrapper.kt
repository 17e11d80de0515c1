package app.handler

import android.os.Handler

// Holds the handler that runs work on its looper's thread.
class HandlerWrapper(val handler: Handler)
