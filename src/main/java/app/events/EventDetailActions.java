/*
 * Click handler for the event detail screen that always returns Unit: mode 0 opens a map at the
 * event's coordinates and location, mode 1 opens the event URI, and any other mode acts on the
 * booking type.
 */
package app.events;

import kotlin.Unit;

import android.content.Intent;

import app.params.FormParams;
import app.flow2.LogLevel;
import app.flow2.Logger;
import app.flow2.UtilsKt;
import app.booking.item.EventDetailData;

import it.nbf.galvebex.view.booking.BookingFormActivity;
import it.nbf.galvebex.view.events.EventDetailActivity;

public final class EventDetailActions implements kotlin.jvm.functions.Function0<Object> {
    public final int m;
    public final EventDetailActivity activity;
    public final EventDetailData params;
    
    public EventDetailActions(EventDetailActivity activity, EventDetailData params, int m) {
        this.m = m;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;

        // Both fields are read once into locals; every branch only calls methods on the activity.
        EventDetailData kr = params;
        EventDetailActivity baseActivity = activity;
        
        switch (m){
            case 0 -> {
                baseActivity.openMap(kr.getLat(), kr.getLon(), kr.getLocation());
            }

            case 1 -> {
                baseActivity.openUrl(
                        kr.getUri()
                );
            }

            default -> {
                // "01" and "02" open the link, "03" opens the booking form
                switch (kr.getBookingType()) {
                    case "01", "02" -> baseActivity.openUrl(kr.getActionParam());
                    case "03" -> {
                        try {
                            // Passes the action parameter and the event code inside FormParams
                            // under the BOOKINGFORM_PARAM extra; if building or starting the
                            // Intent throws, the exception is logged at error level under the
                            // activity's simple class name and is not propagated.
                            baseActivity.startActivity(new Intent(baseActivity, BookingFormActivity.class)
                                    .putExtra("BOOKINGFORM_PARAM", new FormParams(0, 12, kr.getActionParam(), kr.getCode())));
                        } catch (Exception e) {
                            Logger.logException(UtilsKt.simpleClassName(baseActivity), e, LogLevel.ERROR);
                        }
                    }
                    // Any other booking type does nothing, and Unit is still returned.
                    default -> {
                    }
                }
            }
        }
        
        return unit;
    }
}
