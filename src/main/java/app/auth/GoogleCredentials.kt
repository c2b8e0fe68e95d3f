/*
 * Holds the identity data returned by a sign-in: either Google profile fields plus an ID token, or
 * a login and password. Equality covers every field, including the mutable tokenId.
 */
package app.auth

class GoogleCredentials(
  val email: String,
  val password: String = "",
  val name: String = "",
  val surname: String = "",
  val profilePicture: String = ""
) {

  /**
   * The Google ID token of a Google sign-in (set by CredentialRepository); empty for a password credential.
   */
  var tokenId: String = ""

  /**
   * tokenId is compared too, so credentials that differ only in token are unequal, and changing
   * tokenId after an instance goes into a hash set or map changes its hash.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GoogleCredentials) return false

    if (tokenId != other.tokenId) return false
    if (email != other.email) return false
    if (password != other.password) return false
    if (name != other.name) return false
    if (surname != other.surname) return false
    if (profilePicture != other.profilePicture) return false

    return true
  }

  override fun hashCode(): Int {
    var result = tokenId.hashCode()
    result = 31 * result + email.hashCode()
    result = 31 * result + password.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + surname.hashCode()
    result = 31 * result + profilePicture.hashCode()
    return result
  }

  override fun toString(): String {
    return "GoogleCredentials(tokenID=$tokenId, email=$email, password=$password, name=$name, surname=$surname, profilePicture=$profilePicture)"
  }

}
