/*
 * Wraps a parsed DOM Document as a Result whose status is always Ok and which never has more data.
 * Success is decided by ResultChecks, and map wraps this object with the given function in a
 * ServerResult.
 */
package app.flow2;

import app.scan.ResultChecks;

import app.forms.Ok;
import app.forms.Result;
import app.forms.ServerResult;
import kotlin.jvm.functions.Function1;
import results.ResultBody;

import org.w3c.dom.Document;

public final class XmlDocumentSource implements Result {
   public final Document document;
   public final ResultBody status;

   @Override
   public final Document getValue() {
      return this.document;
   }

   @Override
   public final ResultBody getStatus() {
      return this.status;
   }

   @Override
   public final String getMessage() {
      // The message is read from the status object, not the document, and cast to String.
      return (String)this.getStatus().message;
   }

   @Override
   public final boolean hasMore() {
      return false;
   }

   @Override
   public final boolean isSuccessful() {
      return ResultChecks.isSuccessful(this);
   }

   @Override
   public final ServerResult map(Function1 consumer) {
      return new ServerResult(consumer, this);
   }

   public XmlDocumentSource(Document document) {
      this.document = document;
      this.status = Ok.INSTANCE;
   }
}
