package app.auth

/** Outcome of a Credential Manager sign-in: the credentials read, a cancel, or a failure. */
sealed class SignInResult

class SignedIn(val credentials: GoogleCredentials) : SignInResult()

object Canceled : SignInResult()

object Failure : SignInResult()
