// ActionRunner kind 14 as first written: a decompiled copy of coil.decode.BitmapFactoryDecoder.decode (Coil 2.7.0, served).
// Kept out of the build (pom exclude list); ActionRunner calls the served BitmapFactoryDecoder.decode() instead.
package app.galvebex.callbacks

internal fun bitmapFactoryDecodeCopy(target: Any?): Any? {
    return run {
                val options = BitmapFactory.Options()
                val decoder = target as l3.e_2
                val imageSource = decoder.a
                val rawSource = imageSource.g()
                val safeSource = l3.b_2(rawSource)
                val bufferedSource = G0_2.b(safeSource)

                // Read only the bounds first
                options.inJustDecodeBounds = true
                val boundsSource = G0_2.b(y_2(bufferedSource))
                BitmapFactory.decodeStream(G8.g_2(boundsSource, 1), null, options)
                // An error held in safeSource.W is rethrown after each pass, so a failed read is
                // not mistaken for an image.
                val boundsError = safeSource.W
                if (boundsError != null) {
                    throw boundsError
                }
                // Bounds mode must be switched off, or the final decode would return no bitmap.
                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                // Ordinal 0 never reads EXIF and ordinal 2 always does. Ordinal 1 reads it only
                // when the MIME type from the bounds pass is in l_2.a.
                val readExif = when (decoder.d.ordinal) {
                    0 -> false
                    1 -> outMimeType != null && l_2.a.contains(outMimeType)
                    2 -> true
                    else -> throw K2.v_2(0)
                }
                val exifData: l3.h_2
                if (readExif) {
                    val exifSource = G0_2.b(y_2(bufferedSource))
                    val exifInterface = I2.g_2(l3.i_2(G8.g_2(exifSource, 1)))
                    val orientation = exifInterface.c("Orientation", 1)
                    // These are the standard EXIF orientations: 2, 4, 5 and 7 are mirrored. A
                    // missing tag defaults to 1, which means no flip and 0 degrees. For example, 7
                    // gives a flip plus 90 degrees.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = when (exifInterface.c("Orientation", 1)) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    exifData = l3.h_2(degrees, flipped)
                } else {
                    exifData = l3.h_2.c
                }
                val exifError = safeSource.W
                if (exifError != null) {
                    throw exifError
                }

                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val requestOptions = decoder.b
                // The color space is set only on API 26 and later.
                if (sdkInt >= 26) {
                    val colorSpace = requestOptions.c
                    if (colorSpace != null) {
                        app.config.L_2.p(options, colorSpace)
                    }
                }
                options.inPremultiplied = requestOptions.h
                val rotation = exifData.b
                var config = requestOptions.b
                val isFlipped = exifData.a
                // A flip or rotation redraws the image through a Canvas, so a null config, or one
                // for which e5.c_2.b is true, is replaced by ARGB_8888.
                if ((isFlipped || rotation > 0) && (config == null || e5.c_2.b(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG carries no alpha, so when requestOptions.g is set, RGB_565 uses 2 bytes per
                // pixel instead of 4.
                if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A source reported as RGBA_F16 by the bounds pass stays RGBA_F16 unless HARDWARE
                // was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config

                val metadata = imageSource.f()
                val isResourceMetadata = metadata is o_2
                val context = requestOptions.a
                val size = requestOptions.d
                // The density path is taken only for o_2 metadata when size equals u3.g_2.c. Every
                // other case samples from the decoded bounds.
                if (!isResourceMetadata || size != u3.g_2.c) {
                    val outWidth = options.outWidth
                    if (outWidth > 0 && options.outHeight > 0) {
                        val outHeight = options.outHeight
                        // A 90 or 270 degree rotation turns the decoded width into the displayed
                        // height, so the sides are swapped before being compared with the target.
                        val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                        val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                        val originalSize = u3.g_2.c
                        val scale = requestOptions.e
                        val dstWidth = if (size == originalSize) srcWidth else x3.e_2.d(size.a, scale)
                        val dstHeight = if (size == originalSize) srcHeight else x3.e_2.d(size.b, scale)
                        // For example, a 4000x3000 source with a 1000x1000 target gives width 4
                        // and height highestOneBit(3) = 2. Ordinal 0 then takes 2 and ordinal 1
                        // takes 4. highestOneBit rounds down to a power of two.
                        val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (scale.ordinal) {
                            0 -> Math.min(widthSample, heightSample)
                            1 -> Math.max(widthSample, heightSample)
                            else -> throw K2.v_2(0)
                        }
                        // A target larger than the source makes the quotient 0, so the sample size
                        // is clamped to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        // Continuing the example with sample 2, the ratios are 1000/2000 = 0.5 and
                        // 1000/1500 ≈ 0.67, and ordinal 0 keeps 0.67. With sample 4 they are 1.0
                        // and 1.33, and ordinal 1 keeps 1.0.
                        val widthRatio = dstWidth / (srcWidth / sample)
                        val heightRatio = dstHeight / (srcHeight / sample)
                        var ratio = when (scale.ordinal) {
                            0 -> Math.max(widthRatio, heightRatio)
                            1 -> Math.min(widthRatio, heightRatio)
                            else -> throw K2.v_2(0)
                        }
                        // When requestOptions.f is set, the image is never enlarged.
                        if (requestOptions.f && ratio > 1.0) {
                            ratio = 1.0
                        }
                        val isUnscaled = ratio == 1.0
                        options.inScaled = !isUnscaled
                        if (!isUnscaled) {
                            if (ratio > 1.0) {
                                // BitmapFactory scales by inTargetDensity/inDensity. Putting one
                                // side at Int.MAX_VALUE keeps the ratio precise. For example, 0.5
                                // gives a target of about half of Int.MAX_VALUE.
                                options.inDensity = b8.a_2.c(Int.MAX_VALUE / ratio)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = b8.a_2.c(Int.MAX_VALUE * ratio)
                            }
                        }
                    } else {
                        // Unknown bounds (zero or negative) decode at full size without scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = (metadata as o_2).a
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                }

                val decoded: Bitmap? = try {
                    BitmapFactory.decodeStream(G8.g_2(bufferedSource, 1), null, options)
                } catch (error: Throwable) {
                    B6_2.a(bufferedSource, error)
                    throw error
                }
                B6_2.a(bufferedSource, null)
                val decodeError = safeSource.W
                if (decodeError != null) {
                    throw decodeError
                }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var bitmap: Bitmap = decoded
                // Matching the display density makes the drawable's intrinsic size equal its pixel
                // size.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        // The flip is applied before the rotation, which is how the mirrored
                        // orientations (for example 5 = flip then 270) are built.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // Rotating about the centre can move the mapped bounds to negative
                    // coordinates. The translation brings them back to the origin so the image
                    // lands inside the new bitmap.
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    val transformed: Bitmap
                    // A 90 or 270 degree rotation needs a canvas with the sides swapped.
                    if (rotation != 90 && rotation != 270) {
                        val width = bitmap.width
                        val height = bitmap.height
                        val bitmapConfig = bitmap.config
                        transformed = Bitmap.createBitmap(width, height, bitmapConfig ?: Bitmap.Config.ARGB_8888)
                    } else {
                        val height = bitmap.height
                        val width = bitmap.width
                        val bitmapConfig = bitmap.config
                        transformed = Bitmap.createBitmap(height, width, bitmapConfig ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, l3.k_2.a)
                    // The source bitmap is recycled once it has been drawn into the new bitmap.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is true when sampling or density scaling applied.
                l3.g_2(drawable, options.inSampleSize > 1 || options.inScaled)    }
}
