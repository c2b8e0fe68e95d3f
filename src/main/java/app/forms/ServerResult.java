/*
 * Wraps one server reply, either parsed from an XML Document or derived from another Result by
 * mapping its value. The XML constructor reads the first HostData and ApplicationData elements,
 * picks a status (ConnectionError, HostDataError, AppDataError or Ok), keeps the ApplicationData
 * element as value only on Ok, and computes hasMore from the block counters. The mapping
 * constructor copies status and hasMore from its source and replaces only the value with fn's
 * output, so map calls can be chained without changing the status.
 */
package app.forms;

import app.R;
import app.scan.ResultChecks;

import app.flow2.Logger;
import app.flow2.UtilsKt;
import app.flow2.XmlUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ServerResult implements Result {
    public final Object value;

    public final results.ResultBody status;
    public final boolean hasMore;
    /**
     * 0 marks a mapped result and 1 one parsed from XML; every accessor returns the same field in
     * both cases, and for type 1 getValue yields the ApplicationData element or null.
     */
    public final int type;

    /**
     * fn is invoked here, once, on the source's value, so any exception it throws propagates out
     * of map.
     */
    public ServerResult(kotlin.jvm.functions.Function1 fn, Result result) {
        type = 0;
        value = fn.invoke(result.getValue());
        hasMore = result.hasMore();
        status = result.getStatus();
    }

    public Object getValue() {
        switch (type) {
            case 0:
                return value;
            default:
                return (Element) value;
        }
    }

    public results.ResultBody getStatus() {
        switch (type) {
            case 0:
                return status;
            default:
                return status;
        }
    }

    public String getMessage() {
        switch (type) {
            case 0:
                return (String) getStatus().message;
            default:
                return (String) getStatus().message;
        }
    }

    public boolean hasMore() {
        switch (type) {
            case 0:
                return hasMore;
            default:
                return hasMore;
        }
    }

    public boolean isSuccessful() {
        switch (type) {
            case 0:
                return ResultChecks.isSuccessful(this);
            default:
                return ResultChecks.isSuccessful(this);
        }
    }

    @Override
    public ServerResult map(kotlin.jvm.functions.Function1 fn) {
        switch (type) {
            case 0:
                return new ServerResult(fn, this);
            default:
                return new ServerResult(fn, this);
        }
    }

    public ServerResult(Document document) {
        results.ResultBody resultBody;

        Element tag_hostData = null;
        Element tag_appData = null;

        type = 1;
        // Stays true only when ApplicationData exists and its block number is below the block
        // total.
        boolean hasMoreBlocks = true;
        Element element = document.getDocumentElement();
        if (element != null) {
            XmlUtils xmlUtils = XmlUtils.instance;
            // Only the first HostData element anywhere under the root is used; item(0) returns
            // null when there is none, and the instanceof check also leaves null.
            Node item = element.getElementsByTagName("HostData").item(0);
            tag_hostData = item instanceof Element ? (Element) item : null;
        }
        if (element != null) {
            XmlUtils xmlUtils = XmlUtils.instance;
            Node item = element.getElementsByTagName("ApplicationData").item(0);
            tag_appData = item instanceof Element ? (Element) item : null;
        } else {
            tag_appData = null;
        }
        XmlUtils xmlUtils = XmlUtils.instance;
        // Checks run in a fixed order: no HostData gives ConnectionError; HD_stato other than "0"
        // gives HostDataError with HD_descr; no ApplicationData gives HostDataError with the
        // no_app_data string; AD_stato other than "0" gives AppDataError with AD_descr; otherwise
        // Ok. Example: HD_stato "0" and AD_stato "3" give AppDataError.
        if (tag_hostData == null) {
            Logger.logDebug(
                UtilsKt.simpleClassName(xmlUtils), "hostData was null", null
            );
            resultBody = ConnectionError.INSTANCE;
        } else {
            if (!XmlUtils.getTagText(tag_hostData, "HD_stato", "").equals("0")) {
                Logger.logWarning(UtilsKt.simpleClassName(xmlUtils), "HD error [" + XmlUtils.getTagText(tag_hostData, "HD_stato", "") + "] - " + XmlUtils.getTagText(tag_hostData, "HD_descr", ""), null);
                resultBody = new HostDataError(XmlUtils.getTagText(tag_hostData, "HD_descr", ""));
            } else if (tag_appData == null) {
                Logger.logWarning(UtilsKt.simpleClassName(xmlUtils), "appData was null", null);
                resultBody = new HostDataError(UtilsKt.getAppString(R.string.no_app_data));
            } else if (!XmlUtils.getTagText(tag_appData, "AD_stato", "").equals("0")) {
                Logger.logDebug(UtilsKt.simpleClassName(xmlUtils), "AD error [" + XmlUtils.getTagText(tag_appData, "AD_stato", "") + "]: " + XmlUtils.getTagText(tag_appData, "AD_descr", ""), null);
                resultBody = new AppDataError(XmlUtils.getTagText(tag_appData, "AD_descr", ""));
            } else {
               resultBody = Ok.INSTANCE;
            }
        }

        status = resultBody;
        // Any error status leaves value null even when the ApplicationData element exists.
        value = status instanceof Ok ? tag_appData : null;
        // Paging is read whenever ApplicationData exists, even for error statuses. Example:
        // AD_numblocco 2 with AD_numblocchitot 3 keeps hasMore true, while 3 of 3 sets it false; a
        // non-numeric counter makes parseInt throw NumberFormatException out of the constructor.
        if (tag_appData != null) {
            int totalBlocks = Integer.parseInt(XmlUtils.getTagText(tag_appData, "AD_numblocchitot", "1"));
            if (Integer.parseInt(XmlUtils.getTagText(tag_appData, "AD_numblocco", "1")) >= totalBlocks) {
                hasMoreBlocks = false;
            }
        } else {
            hasMoreBlocks = false;
        }
        this.hasMore = hasMoreBlocks;
    }
}
