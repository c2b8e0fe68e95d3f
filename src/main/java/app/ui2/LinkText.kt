/*
 * Turns an HTML string into styled text with clickable links; every link shares one style and one
 * listener, so a tap on any link runs the same onClick.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/** HTML text whose links are drawn in linkColor; tapping a link calls onClick. */
@Composable
fun LinkText(text: String, modifier: Modifier = Modifier, style: TextStyle, color: Color, linkColor: Color, onClick: () -> Unit) {
    val links = TextLinkStyles(SpanStyle(color = linkColor))
    // Because a listener is given, tapping a link runs onClick in place of opening the link's own
    // url, and which link was tapped is not passed on.
    Text(AnnotatedString.fromHtml(text, links, LinkInteractionListener { onClick() }), modifier, color = color, style = style)
}
