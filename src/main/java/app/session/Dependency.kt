/*
 * Pairs a mutex with an optional subscriber, with value equality over both.
 */
package app.session

import D5.l_2
import semaphore.d_2

class Dependency(
  val mutex: d_2,
) {
  /**
   * subscriber is part of equals and hashCode, so setting it changes the hash of an instance
   * already stored in a hash-based collection.
   */
  var subscriber: l_2? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Dependency) return false

    if (mutex != other.mutex) return false
    if (subscriber != other.subscriber) return false

    return true
  }

  override fun hashCode(): Int {
    var result = mutex.hashCode()
    result = 31 * result + (subscriber?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Dependency(mutex=$mutex, subscriber=$subscriber)"
  }
}
