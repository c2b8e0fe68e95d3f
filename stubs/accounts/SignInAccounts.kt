// Stand-in for the accounts of the sign-in services (Google, Facebook) that can't run here: the accounts
// a device would be signed in with, read from the stand-in backend's data file (<signin><account>), each
// with the token the stand-in backend issued for one of its users.
package accounts

import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/** One signed-in account of a sign-in service: its id (e-mail or user id), names and the issued token. */
class SignInAccount(val id: String, val token: String, val givenName: String, val familyName: String)

object SignInAccounts {
    /** The first account of [service] ("google", "facebook") in the data file, or null. */
    fun first(service: String): SignInAccount? {
        val data = SignInAccounts::class.java.getResourceAsStream("/standin/backend-data.xml") ?: return null
        val root = data.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement }
        val accounts = root.getElementsByTagName("account")
        for (i in 0 until accounts.length) {
            val a = accounts.item(i) as Element
            if (a.getAttribute("service") == service)
                return SignInAccount(a.getAttribute("id"), a.getAttribute("token"), a.getAttribute("givenname"), a.getAttribute("familyname"))
        }
        return null
    }
}
