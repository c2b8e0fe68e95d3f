/*
 * A scope object handed to subcomposed image content. It forwards every t_2 member to parentScope
 * through delegation and adds the painter and drawing settings used for the image. Equality and
 * hashing cover all constructor values.
 */
package app.image

import V0.d_2
import c1.l_2
import app.image.i_2
import r0.t_2
import s1.j

/** @suppress */
internal class SubcomposeImageScope(
  private val parentScope: t_2,
  private val painter: i_2,
  private val alignment: d_2,
  private val contentScale: j,
  private val alpha: Float,
  private val colorFilter: l_2?,
  private val clipToBounds: Boolean,
) : t_2 by parentScope {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubcomposeImageScope) return false

    if (parentScope != other.parentScope) return false
    if (painter != other.painter) return false
    if (alignment != other.alignment) return false
    if (contentScale != other.contentScale) return false
    // Float compareTo rather than == keeps equals in step with alpha.hashCode(), so NaN matches
    // NaN and 0.0 differs from -0.0.
    if (alpha.compareTo(other.alpha) != 0) return false
    if (colorFilter != other.colorFilter) return false

    return clipToBounds == other.clipToBounds
  }

  override fun hashCode(): Int {
    var result = parentScope.hashCode() * 31
    // 961 = 31 * 31: the content description slot is always null and adds 0
    result = (painter.hashCode() + result) * 961
    result = (alignment.hashCode() + result) * 31
    result = (contentScale.hashCode() + result) * 31
    result = (alpha.hashCode() + result) * 31
    result = (result + (colorFilter?.hashCode() ?: 0)) * 31
    return clipToBounds.hashCode() + result
  }

  override fun toString(): String {
    // The string always reports contentDescription as null, since this scope holds no such value.
    return "RealSubcomposeAsyncImageScope(parentScope=$parentScope, painter=$painter" +
        ", contentDescription=null, alignment=$alignment, contentScale=$contentScale, alpha=$alpha" +
        ", colorFilter=$colorFilter, clipToBounds=$clipToBounds)"
  }
}
