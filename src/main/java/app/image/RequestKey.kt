/*
 * Builds a key for an image request from the request, a scope and a config, with equality and
 * hashing that ignore the scope. Requests of type t3.i_2 are compared and hashed field by field
 * over a fixed set of properties. Any other request falls back to its own equals and hashCode.
 */
package app.image

import container.k_2
import app.image.r_2
import java.util.Arrays

internal class RequestKey(
  val request: Any?,
  val scope: r_2,
  val config: k_2,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    // scope is left out, so two keys that differ only in scope are equal, and hashCode leaves it
    // out as well, which keeps the two consistent.
    return other is RequestKey &&
        isEqual(request, other.request) &&
        config == other.config
  }

  override fun hashCode(): Int {
    return hashCode(request) * 31 + config.hashCode()
  }

  private fun hashCode(request: Any?): Int {
    // Requests that are not t3.i_2 use their own hash, and a null request hashes to 0.
    if (request !is t3.i_2) return request?.hashCode() ?: 0

    // The larger factors (31^4, 31^2) step over slots that only ever hold null
    var result = request.a.hashCode() * 31
    result = (request.b.hashCode() + result) * 923521
    result = (request.d.hashCode() + result) * 961
    result = (request.f.hashCode() + result) * 31
    result = (Arrays.hashCode(request.h.V) + result) * 31
    result = (request.j.hashCode() + result) * 31
    result = (request.k.hashCode() + result) * 31
    result = (request.l.hashCode() + result) * 31
    result = (request.m.hashCode() + result) * 31
    result = (request.n.hashCode() + result) * 31
    result = (request.o.hashCode() + result) * 31
    result = (request.p.hashCode() + result) * 31
    result = (request.v.hashCode() + result) * 31
    result = (request.w.hashCode() + result) * 31
    result = (request.e.hashCode() + result) * 31
    return request.x.V.hashCode() + result
  }

  private fun isEqual(a: Any?, b: Any?): Boolean {
    if (a === b) return true
    // When only one side is t3.i_2, the comparison falls back to a plain == check.
    if (a !is t3.i_2 || b !is t3.i_2) return a == b

    return a.a == b.a &&
        a.b == b.b &&
        a.d == b.d &&
        a.f == b.f &&
        a.h == b.h &&
        a.j == b.j &&
        a.k == b.k &&
        a.l == b.l &&
        a.m == b.m &&
        a.n == b.n &&
        a.o == b.o &&
        a.p == b.p &&
        a.v == b.v &&
        a.w == b.w &&
        a.e == b.e &&
        a.x == b.x
  }
}
