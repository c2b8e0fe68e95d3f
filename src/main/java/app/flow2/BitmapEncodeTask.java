/*
 * Turns a bitmap into Base64 JPEG text, first shrinking it and then lowering the quality to bound
 * the byte size. As a coroutine body, create builds a fresh task bound to the given scope and
 * invoke starts it. invokeSuspend does all the work in one pass without suspending. The scope is
 * used only to tag debug log lines.
 */
package app.flow2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.io.ByteArrayOutputStream;

public final class BitmapEncodeTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final Bitmap bitmap;

   @Override
   public final Continuation create(Object value, Continuation completion) {
      BitmapEncodeTask task = new BitmapEncodeTask(this.bitmap, completion);
      task.scope = value;
      return task;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((BitmapEncodeTask)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      CoroutineScope scope = (CoroutineScope)this.scope;
      Bitmap bitmap = this.bitmap;
      int ow = bitmap.getWidth();
      int oh = bitmap.getHeight();
      int maxImageSize = 600;
      // Scale so that the shorter side becomes maxImageSize
      if (oh > ow) {
         // Integer division truncates. A 1000x1500 portrait gives nh = 1500*600/1000 = 900, so the
         // target size is 600x900.
         int nh = oh * maxImageSize / ow;
         int nw = maxImageSize;
         oh = nh;
         ow = nw;
      } else {
         // This branch also handles square images: 800x800 gives 800*600/800 = 600, so the target
         // is 600x600.
         int nw = ow * maxImageSize / oh;
         int nh = maxImageSize;
         oh = nh;
         ow = nw;
      }

      Bitmap resizedBitmap;
      // If scaling throws, the error is logged and the original, unscaled bitmap is compressed
      // instead.
      try {
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         Matrix matrix = new Matrix();
         float scaleWidth = (float)ow / (float)width;
         float scaleHeight = (float)oh / (float)height;
         matrix.postScale(scaleWidth, scaleHeight);
         // Scale factors are target over source, for example 600/1000 = 0.6 and 900/1500 = 0.6.
         // Images whose shorter side is under 600 get enlarged.
         resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
         bitmap = resizedBitmap;
      } catch (Exception e) {
         Logger.logException("Bitmap - resize", e, LogLevel.ERROR);
      }

      int quality = 100;

      // Lower the JPEG quality until the image is below 150000 bytes or the quality reaches 25
      byte[] byteArrayImage;
      do {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         // Quality drops before each compress, so the first attempt uses 99 rather than 100.
         --quality;
         bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
         byteArrayImage = stream.toByteArray();
         Logger.logDebug(UtilsKt.simpleClassName(scope), "compression quality=[" + quality + "] byteArrayImage.length=[" + byteArrayImage.length + ']', null);
         // The loop stops at the first output under the limit. Otherwise it ends after the attempt
         // at quality 25 and keeps that output, even if it is larger.
         if (byteArrayImage.length < 150000) {
            break;
         }
      } while(quality > 25);

      Logger.logDebug(UtilsKt.simpleClassName(scope), "final quality: " + quality, null);
      // Flag 0 is Base64.DEFAULT, whose output includes line breaks.
      String encoded = Base64.encodeToString(byteArrayImage, 0);
      return encoded;
   }

   public BitmapEncodeTask(Bitmap bitmap, Continuation completion) {
      super(2, completion);
      this.bitmap = bitmap;
   }
}
