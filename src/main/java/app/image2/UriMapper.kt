/*
 * Picks a conversion by t. 0 wraps bytes, 1 maps file-path URIs to File, 2 returns n_2.h, 3 makes
 * an android.resource URI from a resource id, 4 rewrites named android.resource URIs to numeric
 * ids, and any other t parses a string.
 */
package app.image2

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import t3.m_2
import t8.n_2
import x3.e_2
import java.io.File
import java.nio.ByteBuffer

class UriMapper(val t: Int) {
	fun map(data: Any, options: m_2): Any? {
		return when (t) {
			0 -> ByteBuffer.wrap(data as ByteArray)
			1 -> {
				val uri = data as Uri
				if (e_2.c(uri)) {
					null
				} else {
					val scheme = uri.scheme
					// Needs a path that starts with '/' and has a segment. A file: URI then gives
					// File(path), and a URI with no scheme gives File of the whole URI string.
					if (scheme == null || scheme == ContentResolver.SCHEME_FILE) {
						val firstSegment = uri.path.orEmpty()
						    .takeIf { it.firstOrNull() == '/' }
						    ?.run { uri.pathSegments.firstOrNull() }
						when {
							firstSegment == null -> null
							uri.scheme == ContentResolver.SCHEME_FILE -> uri.path?.let(::File)
							else -> File(uri.toString())
						}
					} else {
						null
					}
				}
			}

			2 -> (data as n_2).h
			3 -> {
				val context = options.a
				val resId = (data as Number).toInt()
				try {
					val name = context.resources.getResourceEntryName(resId)
					if (name == null) null
					else Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
				} catch (e: Resources.NotFoundException) {
					null
				}
			}
			4 -> {
				var result: Any? = null
				val uri = data as Uri
				if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
					val host = uri.authority
					if (!host.isNullOrBlank() && uri.pathSegments.size == 2) {
						val resources = options
							.a
							.packageManager
							.getResourcesForApplication(host)
						val pathSegments = uri.pathSegments
						val key = resources.getIdentifier(
							pathSegments[1],
							pathSegments[0],
							host,
						)
						if (key != 0) {
							result = Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$host/$key")
						} else {
							error("Invalid android.resource URI: $uri")
						}
					}
				}
				result
			}

			else -> return Uri.parse(data as String)
		}
	}

}
